package com.evmetro.znj.mine.address.widget;

import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;
import com.evmetro.znj.mine.address.bean.Street;

/**
 * Told the region picked in an AddressSelector; levels the region has no entries for are null.
 */
public interface OnAddressSelectedListener {

    void onAddressSelected(Province province, City city, County county, Street street);
}
