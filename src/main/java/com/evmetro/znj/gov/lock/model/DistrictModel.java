/*
 * Wraps a list of DistrictItem under communities. The list stays null until setCommunities is
 * called.
 */
package com.evmetro.znj.gov.lock.model;

import java.util.List;

public class DistrictModel {

	private List<DistrictItem> communities;

	public List<DistrictItem> getCommunities() {
		return communities;
	}

	public void setCommunities(List<DistrictItem> communities) {
		this.communities = communities;
	}
}
