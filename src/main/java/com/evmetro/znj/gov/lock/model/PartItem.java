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

	public String getPartName() {
		return partName;
	}

	public List<BuildingInfo> getBuildings() {
		return buildings;
	}
}
