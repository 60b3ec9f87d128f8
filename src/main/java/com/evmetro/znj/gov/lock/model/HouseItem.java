/*
 * Carries one house entry: a string id, communityName and houseDesc, an int ownerTypeCode, and the
 * text fields auditStateStr, isdefaultFlag, isauditFlag and ownermemPkno, each with a plain getter
 * and setter.
 */
package com.evmetro.znj.gov.lock.model;

public class HouseItem {

	private String id;
	private String communityName;
	private String houseDesc;
	/**
	 * Unlike the other fields, ownerTypeCode is an int, so an unset value reads as 0 rather than
	 * null.
	 */
	private int ownerTypeCode;
	/**
	 * auditStateStr and isauditFlag are independent fields. Setting one leaves the other as it
	 * was.
	 */
	private String auditStateStr;

	private String isdefaultFlag;

	private String isauditFlag;
	private String ownermemPkno;

	public String getIsdefaultFlag() {
		return isdefaultFlag;
	}

	public void setIsdefaultFlag(String isdefaultFlag) {
		this.isdefaultFlag = isdefaultFlag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getHouseDesc() {
		return houseDesc;
	}

	public void setHouseDesc(String houseDesc) {
		this.houseDesc = houseDesc;
	}

	public int getOwnerTypeCode() {
		return ownerTypeCode;
	}

	public void setOwnerTypeCode(int ownerTypeCode) {
		this.ownerTypeCode = ownerTypeCode;
	}

	public String getAuditStateStr() {
		return auditStateStr;
	}

	public String getIsauditFlag() {
		return isauditFlag;
	}

	public void setIsauditFlag(String isauditFlag) {
		this.isauditFlag = isauditFlag;
	}

	public void setAuditStateStr(String auditStateStr) {
		this.auditStateStr = auditStateStr;
	}

	public String getOwnermemPkno() {
		return ownermemPkno;
	}

	public void setOwnermemPkno(String ownermemPkno) {
		this.ownermemPkno = ownermemPkno;
	}
}
