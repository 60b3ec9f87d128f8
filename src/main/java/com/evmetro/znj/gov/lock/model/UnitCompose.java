package com.evmetro.znj.gov.lock.model;

import java.util.List;

/**
 * One entry of the floor picker: a building, or one unit of it, with the houses to choose from.
 * composeId numbers the entries of one list from 1.
 */
public class UnitCompose {

	public int composeId;
	private String buildingName;
	private String buildingPkno;
	private String unitId;
	private String unitName;
	private List<HousesInfo> compose_houses;

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public String getBuildingPkno() {
		return buildingPkno;
	}

	public void setBuildingPkno(String buildingPkno) {
		this.buildingPkno = buildingPkno;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public List<HousesInfo> getCompose_houses() {
		return compose_houses;
	}

	public void setCompose_houses(List<HousesInfo> compose_houses) {
		this.compose_houses = compose_houses;
	}

	/**
	 * The building name followed by the unit name when the entry is a unit, e.g. "1幢2单元".
	 */
	public String getComposeName() {
		String name = buildingName == null ? "" : buildingName;
		return unitName == null ? name : name + unitName;
	}
}
