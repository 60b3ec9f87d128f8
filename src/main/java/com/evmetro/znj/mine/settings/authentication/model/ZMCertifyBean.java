package com.evmetro.znj.mine.settings.authentication.model;

/**
 * A Zhima certification order: its number and the page Alipay opens for it.
 */
public class ZMCertifyBean {

    private String bizNo;
    private String url;

    public String getBizNo() {
        return bizNo;
    }

    public String getUrl() {
        return url;
    }
}
