/*
 * Holds one area as an integer areaPkno paired with its areaName, read and written through plain
 * getters and setters.
 */
package com.evmetro.znj.gov.lock.model;

public class AreaItem {

	private int areaPkno;
	private String areaName;

	public int getAreaPkno() {
		return areaPkno;
	}

	public void setAreaPkno(int areaPkno) {
		this.areaPkno = areaPkno;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
