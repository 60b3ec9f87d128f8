// Stand-in for the China Mobile one-tap sign-in wrapper's ResultInfo: the outcome of a sign-in step.
package com.njgdmm.lib.cmccauth;

public class ResultInfo {

    private final boolean success;
    private final int resultCode;
    private final String resultDesc;
    private final String token;

    ResultInfo(boolean success, int resultCode, String resultDesc, String token) {
        this.success = success;
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.token = token;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getToken() {
        return token;
    }
}
