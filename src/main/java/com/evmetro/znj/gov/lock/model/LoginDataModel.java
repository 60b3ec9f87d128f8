/*
 * Pairs a token string with a UserInfoModel. getUserinfo returns null until setUserinfo runs, so
 * callers must check it before reading membersPkno.
 */
package com.evmetro.znj.gov.lock.model;

public class LoginDataModel {

	private String token;
	private UserInfoModel userinfo;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public UserInfoModel getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(UserInfoModel userinfo) {
		this.userinfo = userinfo;
	}
}
