package com.evmetro.znj.mine.address.bean;

/**
 * A county picked in the AddressSelector.
 */
public class County {

    public int id;
    public String name;

    public County(AdressBean bean) {
        id = bean.getId();
        name = bean.getName();
    }
}
