/*
 * Holds one phone number string, readable through its getter and included in toString output.
 */
package com.evmetro.znj.login.entity;

public class PhoneInfo {

    private String phoneNum;

    public String getPhoneNum() {
        return phoneNum;
    }

    @Override
    public String toString() {
        return "PhoneInfo{"
                + "phoneNum='" + phoneNum + '\''
                + '}';
    }
}
