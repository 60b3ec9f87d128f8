/*
 * Holds one string, membersPkno, with a getter and setter.
 */
package com.evmetro.znj.gov.lock.model;

public class UserInfoModel {

	private String membersPkno;

	public String getMembersPkno() {
		return membersPkno;
	}

	public void setMembersPkno(String membersPkno) {
		this.membersPkno = membersPkno;
	}
}
