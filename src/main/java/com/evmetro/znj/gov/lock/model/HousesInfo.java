/*
 * Pairs a housePkno with its houseNo, both strings. Being Serializable lets it sit inside
 * BuildingInfo's serialized houses list.
 */
package com.evmetro.znj.gov.lock.model;

import java.io.Serializable;

public class HousesInfo implements Serializable{

	private String housePkno;
	private String houseNo;

	public String getHousePkno() {
		return housePkno;
	}

	public void setHousePkno(String housePkno) {
		this.housePkno = housePkno;
	}

	public String getHouseNo() {
		return houseNo;
	}

	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}
}
