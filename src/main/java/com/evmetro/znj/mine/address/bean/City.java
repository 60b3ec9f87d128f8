package com.evmetro.znj.mine.address.bean;

/**
 * A city picked in the AddressSelector.
 */
public class City {

    public int id;
    public String name;

    public City(AdressBean bean) {
        id = bean.getId();
        name = bean.getName();
    }
}
