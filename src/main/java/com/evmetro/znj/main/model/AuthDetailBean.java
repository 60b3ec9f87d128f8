/*
 * Plain data holder for one authentication entry, carrying an integer type, two integer usage
 * values and a message; CommonCountBean keeps a list of these, and each accessor only reads or
 * writes its field.
 */
package com.evmetro.znj.main.model;

public class AuthDetailBean {

    private int type;
    private int canUse;
    private int canUseTimes;
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCanUse() {
        return canUse;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    public int getCanUseTimes() {
        return canUseTimes;
    }

    public void setCanUseTimes(int canUseTimes) {
        this.canUseTimes = canUseTimes;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
