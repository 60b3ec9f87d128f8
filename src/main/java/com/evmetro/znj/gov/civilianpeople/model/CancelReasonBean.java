/*
 * Holds one order cancellation reason, its id and its text, as listed by the cancel-reason
 * request, with getters and setters.
 */
package com.evmetro.znj.gov.civilianpeople.model;

public class CancelReasonBean {
    private String id;// 取消服务原因ID
    private String cancelReason;// 取消服务原因

    public String getId() {
        return id;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
