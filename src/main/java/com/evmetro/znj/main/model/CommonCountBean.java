/*
 * Holds shared counters together with authentication status, exposing two flag fields as booleans
 * while letting callers set them in their raw int or string form.
 */
package com.evmetro.znj.main.model;

import java.util.List;

/**
 * 公用计数
 */
public class CommonCountBean {

    private int count;
    private double total;
    private int totalNum;
    private int hasNewComment;

    private String hasAuthentication;//是否已经认证 0 没有    1 已经认证

    private List<AuthDetailBean> authenticationList;//认证列表

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * True only when the stored value is exactly 1; the default 0 and any other number read as
     * false.
     */
    public boolean getHasNewComment() {
        return hasNewComment == 1 ? true : false;
    }

    public void setHasNewComment(int hasNewComment) {
        this.hasNewComment = hasNewComment;
    }

    /**
     * Calling equals on the literal means a null or never-set value yields false instead of
     * throwing; only the exact string "1" counts as authenticated.
     */
    public boolean getHasAuthentication() {
        return "1".equals(hasAuthentication) ? true : false;
    }

    public List<AuthDetailBean> getAuthenticationList() {
        return authenticationList;
    }

    public void setAuthenticationList(List<AuthDetailBean> authenticationList) {
        this.authenticationList = authenticationList;
    }

    public void setHasAuthentication(String hasAuthentication) {
        this.hasAuthentication = hasAuthentication;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
