package com.evmetro.znj.mine.address.bean;

/**
 * A province picked in the AddressSelector.
 */
public class Province {

    public int id;
    public String name;

    public Province(AdressBean bean) {
        id = bean.getId();
        name = bean.getName();
    }
}
