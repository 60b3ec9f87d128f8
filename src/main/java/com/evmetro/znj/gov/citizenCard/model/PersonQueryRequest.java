/*
 * Request body carrying just the ID card number, serialized by Gson under the key aac002.
 */
package com.evmetro.znj.gov.citizenCard.model;

import com.google.gson.annotations.SerializedName;

public class PersonQueryRequest {
    @SerializedName("aac002")
    public String idCard;

    public static PersonQueryRequest get(String idCard) {
        PersonQueryRequest request = new PersonQueryRequest();
        request.idCard = idCard;
        return request;
    }
}
