/*
 * Host callbacks that ask for the region dialog to open and that receive the chosen address text,
 * region id and levels.
 */
package com.evmetro.znj.mine.address;

import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;

public interface AddressSelectImpl {

    public void showAddressDialog();

    public void showSelectAddress(String address, String region);

    public void showSelectAddress(String address, String region, Province province, City city, County county);
}
