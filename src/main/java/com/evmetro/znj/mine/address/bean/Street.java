package com.evmetro.znj.mine.address.bean;

/**
 * A street picked in the AddressSelector.
 */
public class Street {

    public String name;

    public Street(AdressBean bean) {
        name = bean.getName();
    }
}
