/*
 * Gson record for the photo query. headImgBase64 holds the photo as base64 text, the form that
 * showHeadImg turns into a data URI.
 */
package com.evmetro.znj.gov.credit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditPhotoInfo implements Serializable {
    @SerializedName("xp") public String headImgBase64;
    @SerializedName("xm") public String name;
    @SerializedName("sfzjhm") public String idNumber;
    @SerializedName("xydj") public String level;
    @SerializedName("pdfs") public String currentScore;
}
