package com.evmetro.znj.mine.address.bean;

/**
 * A street picked in the AddressSelector.
 */
public class Street {

    public int id;
    public String name;

    public Street(AdressBean bean) {
        id = bean.getId();
        name = bean.getName();
    }
}
