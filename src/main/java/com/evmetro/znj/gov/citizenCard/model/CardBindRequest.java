/*
 * Builds one bind request with fixed transaction and business codes, wrapped in a single-element
 * immutable list.
 */
package com.evmetro.znj.gov.citizenCard.model;

import java.util.Collections;
import java.util.List;

public class CardBindRequest {
    public String certno;
    public String trcode;
    public String name;
    public String operid;
    public String bizid;
    public String phone;
    public String deviceid;

    /**
     * An instance method that ignores its receiver's fields; operid stays null on the new object.
     */
    public List<CardBindRequest> newRequest(String certno, String name, String phone, String deviceId) {
        CardBindRequest request = new CardBindRequest();
        request.trcode = "LF002";
        request.bizid = "100101100000930";
        request.certno = certno;
        request.name = name;
        request.phone = phone;
        request.deviceid = deviceId;
        return Collections.singletonList(request);
    }
}
