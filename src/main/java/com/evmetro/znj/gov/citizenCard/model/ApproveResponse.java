/*
 * Wraps the approve reply; data that is null or starts with "-1" counts as an error.
 */
package com.evmetro.znj.gov.citizenCard.model;

public class ApproveResponse {
    public int error;
    public String data;
    public String msg;

    public boolean isError() {
        return data == null || data.startsWith("-1");
    }

    public String errorMessage() {
        if (isError()) {
            try {
                String[] split = data.split("\\|");
                // "-1|reason" yields "reason"; a bare "-1" has no second field, so the index fails
                // and "" is returned.
                return split[1];
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }
}
