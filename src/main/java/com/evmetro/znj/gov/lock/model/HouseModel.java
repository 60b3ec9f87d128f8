/*
 * Wraps a list of HouseItem under addressList, which stays null until set and is returned by
 * reference.
 */
package com.evmetro.znj.gov.lock.model;

import java.util.List;

public class HouseModel {

	private List<HouseItem> addressList;

	public List<HouseItem> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<HouseItem> addressList) {
		this.addressList = addressList;
	}
}
