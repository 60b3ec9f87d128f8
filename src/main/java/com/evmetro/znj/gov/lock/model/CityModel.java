package com.evmetro.znj.gov.lock.model;

import java.util.List;

public class CityModel {

	/**
	 * Each city carries its province and its areas. The list is null until set.
	 */
	private List<CityItem> cities;

	public List<CityItem> getCities() {
		return cities;
	}
}
