package com.evmetro.znj.gov.lock.model;

import java.io.Serializable;
import java.util.List;

/**
 * A part (区/期) of a community with its buildings. Serializable because the list of parts travels
 * in a fragment's arguments.
 */
public class PartItem implements Serializable {

	private String partPkno;
	private String partName;
	private List<BuildingInfo> buildings;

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

	public List<BuildingInfo> getBuildings() {
		return buildings;
	}

	public void setBuildings(List<BuildingInfo> buildings) {
		this.buildings = buildings;
	}
}
