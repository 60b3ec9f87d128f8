/*
 * Shared presenter helpers that turn a bind-style reply into either a success callback or an error
 * message built from its first result.
 */
package com.evmetro.znj.gov.citizenCard.presenter;

import com.evmetro.znj.gov.citizenCard.model.CardBindResponse;
import com.evmetro.znj.main.presenter.BasePresenter;

public class CitizenBasePresenter extends BasePresenter {
    protected void showError(int errorCode, CardBindResponse.BindResult result) {
        // With no errmessage, errorCode -99 shows "发生错误[-99]".
        ServerMessage message = new ServerMessage(result.errmessage != null ? result.errmessage : "发生错误[" + errorCode + "]");
        showError(message);
    }

    protected void handleSuccess(CardBindResponse response, Runnable runnable) {
        CardBindResponse.BindResult result = response.getBindResult();
        int statusCode;
        try {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric errcode,
            // which maps to -99. The result itself must be non-null.
            statusCode = Integer.parseInt(result.errcode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            statusCode = -99;
        }
        if (statusCode == 0) {
            runnable.run();
        } else {
            showError(statusCode, result);
        }
    }
}
