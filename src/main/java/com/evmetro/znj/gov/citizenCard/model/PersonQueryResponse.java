/*
 * Wraps the person-query reply, whose data is a pipe-separated record. getStatus reads its leading
 * code, and buildApproveParams copies fields 3 to 10, 12 and 13 into a new pipe-separated approval
 * message that ApproveRequest sends.
 */
package com.evmetro.znj.gov.citizenCard.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PersonQueryResponse {
    public int error;
    public String data;
    public String msg;

    /**
     * Split of data, filled on first use and then reused. Data must be set before the first field
     * read, and later changes to data are not seen.
     */
    private String[] params;

    private String[] getParams() {
        if (params == null) {
            params = data.split("\\|");
        }
        return params;
    }

    /**
     * Needs at least 14 fields, since index 13 is read. The message puts field 13 and the
     * approvals text first, then fields 7, 8 and 3, the caller's aac002, fields 4 to 6, fixed
     * literals, phone, time, three empty slots, isOnline as "1" or "0", the time again, fields 9
     * and 10, an empty slot and field 12, each followed by "|".
     */
    public String buildApproveParams(String approvals, String aac002, String phone, boolean isOnline) {
        // Formats in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        // Fourteen ASCII digits. The same value fills both time slots.
        String time = simpleDateFormat.format(new Date());
        // 以 | 分隔的审批报文
        return new StringBuilder()
                .append(getJoinedProvinceId()).append("|")
                .append(approvals).append("|")
                .append(getParams()[7]).append("|")
                .append(getParams()[8]).append("|")
                .append(getParams()[3]).append("|")
                .append("APP平台|")
                .append(aac002).append("|")
                .append(getParams()[4]).append("|")
                .append(getParams()[5]).append("|")
                .append(getParams()[6]).append("|")
                .append("11|")
                .append("3|")
                .append("J11.101|")
                .append("流行性感冒|")
                .append("APP异地住址|")
                .append("214000|")
                .append(phone).append("|")
                .append(time).append("|")
                .append("20990101000000||||")
                .append(isOnline ? "1" : "0").append("|")
                .append("微信|")
                .append(time).append("|")
                .append(getParams()[9]).append("|")
                .append(getParams()[10]).append("|")
                .append("|")
                .append(getParams()[12]).append("|")
                .toString();
    }

    private String getJoinedProvinceId() {
        return getParams()[13];
    }

    public enum Status {
        NOT_OPEN,
        OPENED,
        INVALID,
    }

    /**
     * "0|…" gives NOT_OPEN and "-1|01…" gives OPENED; null, "-1|02…" or any other prefix gives
     * INVALID.
     */
    public Status getStatus() {
        if (data == null) {
            return Status.INVALID;
        }
        if (data.startsWith("0|")) {
            return Status.NOT_OPEN;
        }
        if (data.startsWith("-1|01")) {
            return Status.OPENED;
        }

        return Status.INVALID;
    }

    public String getProvinceMemberId() {
        return getParams()[10];
    }
}
