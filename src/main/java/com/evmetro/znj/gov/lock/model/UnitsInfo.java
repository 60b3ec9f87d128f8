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

	public String getUnitName() {
		return unitName;
	}

	public List<HousesInfo> getHouses() {
		return houses;
	}
}
