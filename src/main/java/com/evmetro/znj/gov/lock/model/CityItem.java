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

	public void setProvincePkno(int provincePkno) {
		this.provincePkno = provincePkno;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public int getCityPkno() {
		return cityPkno;
	}

	public void setCityPkno(int cityPkno) {
		this.cityPkno = cityPkno;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public List<AreaItem> getAreas() {
		return areas;
	}

	public void setAreas(List<AreaItem> areas) {
		this.areas = areas;
	}
}
