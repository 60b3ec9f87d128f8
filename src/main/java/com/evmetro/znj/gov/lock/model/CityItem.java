package com.evmetro.znj.gov.lock.model;

import java.util.List;

/**
 * One city with its province. The keys are ints, like AreaItem's.
 */
public class CityItem {

	private int provincePkno;
	private String provinceName;
	private int cityPkno;
	private String cityName;
	private List<AreaItem> areas;

	public int getProvincePkno() {
		return provincePkno;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public int getCityPkno() {
		return cityPkno;
	}

	public String getCityName() {
		return cityName;
	}

	public List<AreaItem> getAreas() {
		return areas;
	}
}
