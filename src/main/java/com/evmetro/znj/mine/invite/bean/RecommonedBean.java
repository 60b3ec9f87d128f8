package com.evmetro.znj.mine.invite.bean;

/**
 * One person who registered through the user's invitation: nickname, phone and date.
 */
public class RecommonedBean {

    private String nickName;
    private String phone;
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }
}
