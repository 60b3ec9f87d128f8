package com.evmetro.znj.gov.lock.model;

import java.io.Serializable;
import java.util.List;

/**
 * A unit of a building with its houses.
 */
public class UnitsInfo implements Serializable {

	private String unitId;
	private String unitName;
	private List<HousesInfo> houses;

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public List<HousesInfo> getHouses() {
		return houses;
	}

	public void setHouses(List<HousesInfo> houses) {
		this.houses = houses;
	}
}
