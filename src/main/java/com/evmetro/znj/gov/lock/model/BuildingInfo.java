/*
 * Describes one building by its string buildingPkno and buildingName, a partPkno and partName, and
 * two lists of HousesInfo and UnitsInfo. Being Serializable lets it go through Java serialization,
 * for example as an Intent extra. That works only if the list elements are serializable too, as
 * HousesInfo is.
 */
package com.evmetro.znj.gov.lock.model;

import java.io.Serializable;
import java.util.List;

/**
 * 楼宇信息
 */

public class BuildingInfo implements Serializable{

	private String buildingPkno;
	private String buildingName;
	private String partPkno;
	private String partName;
	/**
	 * The getters return these list references as they are, so a caller that changes a returned
	 * list changes this object.
	 */
	private List<HousesInfo> houses;
	private List<UnitsInfo> units;

	public String getBuildingPkno() {
		return buildingPkno;
	}

	public void setBuildingPkno(String buildingPkno) {
		this.buildingPkno = buildingPkno;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public String getPartPkno() {
		return partPkno;
	}

	public void setPartPkno(String partPkno) {
		this.partPkno = partPkno;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public List<HousesInfo> getHouses() {
		return houses;
	}

	public void setHouses(List<HousesInfo> houses) {
		this.houses = houses;
	}

	public List<UnitsInfo> getUnits() {
		return units;
	}

	public void setUnits(List<UnitsInfo> units) {
		this.units = units;
	}


}
