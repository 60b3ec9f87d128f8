// Stand-in for the Baidu location SDK's BDLocation: one fixed position (bd09ll) with its address.
package com.baidu.location;

public class BDLocation {

    private final double latitude = 31.90;
    private final double longitude = 120.28;
    private final float radius = 30f;
    private final String province;
    private final String city;
    private final String district;
    private final String street;

    /**
     * The fixed position, with its address. The search stand-in (GeoCoder) answers from it too.
     */
    public BDLocation() {
        this(true);
    }

    BDLocation(boolean withAddress) {
        province = withAddress ? "江苏省" : null;
        city = withAddress ? "无锡市" : null;
        district = withAddress ? "江阴市" : null;
        street = withAddress ? "人民路" : null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
