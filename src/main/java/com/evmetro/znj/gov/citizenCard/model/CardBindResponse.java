/*
 * Holds the reply of the easy-service endpoint, whose data is a JSON array string. Each getter
 * parses data again with a fresh Gson into the element type that call needs and looks only at the
 * first element, so one reply can be read as card info, bind result, status, balance or
 * report-loss result. Gson skips JSON keys a class lacks and leaves missing fields null.
 */
package com.evmetro.znj.gov.citizenCard.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class CardBindResponse {
    /**
     * JSON array text. Null, empty text or an empty array makes the getters fall back to null,
     * false or "0", while malformed JSON makes Gson throw.
     */
    public String data;
    public int error;
    public String msg;

    public CardInfo getCardInfo() {
        // The anonymous TypeToken subclass keeps the List<CardInfo> generic type available to Gson
        // at runtime.
        List<CardInfo> infos = new Gson().fromJson(data, new TypeToken<List<CardInfo>>() {
        }.getType());
        return infos != null && infos.size() > 0 ? infos.get(0) : null;
    }

    public BindResult getBindResult() {
        List<BindResult> result = new Gson().fromJson(data, new TypeToken<List<BindResult>>() {
        }.getType());
        return result != null && result.size() > 0 ? result.get(0) : null;
    }

    public boolean isBind() {
        List<StatusInfo> result = new Gson().fromJson(data, new TypeToken<List<StatusInfo>>() {
        }.getType());
        // True only when the first element's state is exactly "1"; any other value, a missing
        // state or no element gives false.
        return result != null && result.size() > 0 && "1".equals(result.get(0).state);
    }

    public String getMoney() {
        List<BalanceInfo> result = new Gson().fromJson(data, new TypeToken<List<BalanceInfo>>() {
        }.getType());
        // The amount stays a string, and "0" is returned when there is no element. A present
        // element with no money returns null.
        return result != null && result.size() > 0 ? result.get(0).money : "0";
    }

    public static class BindResult {
        public String bizid;
        public String certno;
        public String deviceid;
        public String errcode;
        public String errmessage;
        public String name;
        public String operid;
        public String phone;
        public String trcode;
    }

    public static class CardInfo implements Serializable {
        public String address;
        public String bankcardno;
        public String birthday;
        public String bizid;
        public String cardno;
        public String certno;
        public String certtype;
        public String compname;
        public String deviceid;
        public String errcode;
        public String errmessage;
        public String name;
        public String nation;
        public String operid;
        public String personid;
        public String phone;
        public String qq;
        public String sex;
        public String subcardno;
        public String telno;
        public String trcode;
        /**
         * Gson matches JSON keys to field names as written, so this field takes the upper-case key
         * BANK_CARD_NO.
         */
        public String BANK_CARD_NO;
    }

    public static class StatusInfo {
        public String bizid;
        public String certno;
        public String deviceid;
        public String errcode;
        public String errmessage;
        public String name;
        public String operid;
        public String phone;
        public String trcode;
        public String state;
    }

    public static class BalanceInfo {
        public String money;
    }

    public ReportLostResult getReportLostResult() {
        List<ReportLostResult> result = new Gson().fromJson(data, new TypeToken<List<ReportLostResult>>(){}.getType());
        return result != null && result.size() > 0 ? result.get(0) : null;
    }

    public static class ReportLostResult {
        public String bizid;
        public String certno;
        public String deviceid;
        public String errcode;
        public String errmessage;
        public String phone;
        public String psw;
        public String trcode;
        public String flag;
        public String operid;
    }
}
