/*
 * Wraps a single nested House, reached through getCurrentBinding. House is a plain holder of
 * string fields with names such as housePkno, buildingName, partsName, communityCode, statusDesc
 * and houseDesc. Every field is a String, flags and codes included, and nothing here parses or
 * validates them.
 */
package com.evmetro.znj.gov.lock.model;

public class CurrentBindHouseModel {



    /**
     * This stays null until setCurrentBinding runs. Callers must check it before chaining a House
     * getter onto getCurrentBinding, or they get a NullPointerException.
     */
    private House currentBinding;

    public House getCurrentBinding() {
	return currentBinding;
    }

    public void setCurrentBinding(House currentBinding) {
	this.currentBinding = currentBinding;
    }

    /**
     * House is a static nested class, so it can be created on its own without an enclosing
     * CurrentBindHouseModel instance, which a non-static inner class would need.
     */
    public static class House{

	    private String areaPkno;

	    /**
	     * buildingCode and buildingPkno are separate fields. Setting one leaves the other
	     * unchanged.
	     */
	    private String buildingCode;
	    private String partsPkno;
	    private String communityPkno;
	    private String ownermemPkno;
	    private String buildingName;
	    /**
	     * oldCommunityName is kept apart from communityName, and nothing here links the two
	     * values.
	     */
	    private String oldCommunityName;
	    private String memPkno;
	    private String houseNo;
	    /**
	     * isdefaultFlag and isauditFlag are Strings, not booleans. A test must compare text, and
	     * null means the field was never set.
	     */
	    private String isdefaultFlag;
	    private String communityName;
	    /**
	     * HouseItem has a similar owner type field, but there it is the int ownerTypeCode with
	     * different capitalisation. Converting between the two types needs parsing, and fails on
	     * non-numeric text.
	     */
	    private String ownertypeCode;
	    private String communityCode;
	    private String isauditFlag;
	    /**
	     * statusCode and statusDesc are independent. Setting one does not update the other.
	     */
	    private String statusCode;
	    private String buildingPkno;
	    private String partsName;
	    private String statusDesc;
	    private String housePkno;
	    private String houseDesc;

	    public String getStatusDesc() {
		    return statusDesc;
	    }

	    public void setStatusDesc(String statusDesc) {
		    this.statusDesc = statusDesc;
	    }

	    public String getHouseDesc() {
		    return houseDesc;
	    }

	    public void setHouseDesc(String houseDesc) {
		    this.houseDesc = houseDesc;
	    }

	    public String getAreaPkno() {
		    return areaPkno;
	    }

	    public void setAreaPkno(String areaPkno) {
		    this.areaPkno = areaPkno;
	    }

	    public String getHousePkno() {
		    return housePkno;
	    }

	    public void setHousePkno(String housePkno) {
		    this.housePkno = housePkno;
	    }

	    public String getBuildingCode() {
		    return buildingCode;
	    }

	    public void setBuildingCode(String buildingCode) {
		    this.buildingCode = buildingCode;
	    }

	    public String getPartsPkno() {
		    return partsPkno;
	    }

	    public void setPartsPkno(String partsPkno) {
		    this.partsPkno = partsPkno;
	    }

	    public String getCommunityPkno() {
		    return communityPkno;
	    }

	    public void setCommunityPkno(String communityPkno) {
		    this.communityPkno = communityPkno;
	    }

	    public String getOwnermemPkno() {
		    return ownermemPkno;
	    }

	    public void setOwnermemPkno(String ownermemPkno) {
		    this.ownermemPkno = ownermemPkno;
	    }

	    public String getBuildingName() {
		    return buildingName;
	    }

	    public void setBuildingName(String buildingName) {
		    this.buildingName = buildingName;
	    }

	    public String getOldCommunityName() {
		    return oldCommunityName;
	    }

	    public void setOldCommunityName(String oldCommunityName) {
		    this.oldCommunityName = oldCommunityName;
	    }

	    public String getMemPkno() {
		    return memPkno;
	    }

	    public void setMemPkno(String memPkno) {
		    this.memPkno = memPkno;
	    }

	    public String getHouseNo() {
		    return houseNo;
	    }

	    public void setHouseNo(String houseNo) {
		    this.houseNo = houseNo;
	    }

	    public String getIsdefaultFlag() {
		    return isdefaultFlag;
	    }

	    public void setIsdefaultFlag(String isdefaultFlag) {
		    this.isdefaultFlag = isdefaultFlag;
	    }

	    public String getCommunityName() {
		    return communityName;
	    }

	    public void setCommunityName(String communityName) {
		    this.communityName = communityName;
	    }

	    public String getOwnertypeCode() {
		    return ownertypeCode;
	    }

	    public void setOwnertypeCode(String ownertypeCode) {
		    this.ownertypeCode = ownertypeCode;
	    }

	    public String getCommunityCode() {
		    return communityCode;
	    }

	    public void setCommunityCode(String communityCode) {
		    this.communityCode = communityCode;
	    }

	    public String getIsauditFlag() {
		    return isauditFlag;
	    }

	    public void setIsauditFlag(String isauditFlag) {
		    this.isauditFlag = isauditFlag;
	    }

	    public String getStatusCode() {
		    return statusCode;
	    }

	    public void setStatusCode(String statusCode) {
		    this.statusCode = statusCode;
	    }

	    public String getBuildingPkno() {
		    return buildingPkno;
	    }

	    public void setBuildingPkno(String buildingPkno) {
		    this.buildingPkno = buildingPkno;
	    }

	    public String getPartsName() {
		    return partsName;
	    }

	    public void setPartsName(String partsName) {
		    this.partsName = partsName;
	    }
    }

}
