package com.evmetro.znj.mine.address;

import java.io.Serializable;

/**
 * One delivery address of the user. Bit 0 of isDefault marks the default address.
 */
public class AddressItemBean implements Serializable {

    private String userAddressId;
    private int isDefault;
    private String regionId;
    private String regionName;
    private String addressName;
    private String consignee;
    private String phone;

    public String getUserAddressId() {
        return userAddressId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * Id of the most specific region picked (district, else city, else province).
     */
    public String getRegionId() {
        return regionId;
    }

    /**
     * Province, city and district, separated by spaces.
     */
    public String getRegionName() {
        return regionName;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }
}
