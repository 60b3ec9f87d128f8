/*
 * Gson record for one personal credit entry. The annotations map the short JSON keys onto readable
 * field names, while zbflid and zbmxid are matched by their own names.
 */
package com.evmetro.znj.gov.credit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditInfo implements Serializable {
    public String zbflid;
    public String zbmxid;
    @SerializedName("xm") public String name;
    @SerializedName("sfzjhm") public String idNumber;
    @SerializedName("xydj") public String level;
    @SerializedName("pdfs") public String currentScore;
    @SerializedName("zblxid") public String desc;
    @SerializedName("zbfztype") public String scoreRecord;
}
