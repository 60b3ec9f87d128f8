/*
 * Holds a shop's display data for a map: logo and image addresses, shop name and address, kept in
 * private fields with getters and setters.
 */
package com.evmetro.znj.gov.civilianpeople.model;

public class MapItem {
    private String Imagelog;
    private String ImageUrl;
    private String shopName;
    private String address;



    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImagelog() {
        return Imagelog;
    }

    public void setImagelog(String imagelog) {
        Imagelog = imagelog;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

}
