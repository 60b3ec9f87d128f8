/*
 * Holds the approve-query reply, whose data is one pipe-separated record read by field index.
 */
package com.evmetro.znj.gov.citizenCard.model;

public class ApproveQueryResponse {
    public int error;
    public String data;
    public String msg;

    /**
     * Drops the first two fields, replaces field 24 with "0" and ends every kept field with "|",
     * so fields f0..f30 become "f2|…|f23|0|f25|…|f30|". Data needs at least 25 fields.
     */
    public String buildCancelParams() {
        String[] split = data.split("\\|");
        split[24] = "0";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            if (i == 0 || i == 1) {
                continue;
            }
            builder.append(split[i]);
            builder.append("|");
        }
        return builder.toString();
    }

    public String patientAreaId() {
        String[] split = data.split("\\|");
        return split[3];
    }

    public String getProvinceMemberId() {
        String[] split = data.split("\\|");
        return split[28];
    }
}
