/*
 * Builds approve-endpoint bodies: jylx 1 with a message from a person query, and jylx 0 with a
 * cancel message from an approve-query record.
 */
package com.evmetro.znj.gov.citizenCard.model;

import com.google.gson.annotations.Expose;

public class ApproveRequest {
    public String reqmsg;
    public String aac002;
    @Expose
    public String phone;
    public int jylx;

    public static ApproveRequest buildApproveRequest(String aac002, String approvals, String phone, PersonQueryResponse personQueryResponse) {
        ApproveRequest request = new ApproveRequest();
        request.aac002 = aac002;
        request.jylx = 1;
        // The final true is passed as isOnline, which PersonQueryResponse writes as "1" in its
        // online slot.
        request.reqmsg = personQueryResponse.buildApproveParams(approvals, aac002, phone, true);
        request.phone = phone;
        return request;
    }

    public static ApproveRequest buildCancelRequest(String aac002, String phone, ApproveQueryResponse queryResponse) {
        ApproveRequest request = new ApproveRequest();
        request.aac002 = aac002; // 身份证号
        request.jylx = 0; // 0代表取消 1代表申请
        request.reqmsg = queryResponse.buildCancelParams();
        request.phone = phone;
        return request;
    }
}
