package com.evmetro.znj.login.entity;

import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;

import java.util.List;

/**
 * The logged-in user's profile: account, avatar and nickname, real-name state, medal level and
 * the forums the user may post in. Bit 0 of hasSetPaypassword tells whether a payment password
 * is set.
 */
public class UserInfo {

    private int uid;
    private String phone;
    private int hasSetPaypassword;
    private String headImg;
    private String nickName;
    private int gender;
    private String authenticationName;
    private String identityId;
    private AuthenticationBean authInfo;
    private List<Integer> sqForumIdList;
    private List<Integer> forumIdList;
    private int medalLevel;

    /**
     * The profile kept on the device from the last login; empty when none is kept.
     */
    public UserInfo(DbUserInfo dbUserInfo) {
        if (dbUserInfo == null) {
            return;
        }
        uid = dbUserInfo.getUid();
        phone = dbUserInfo.getPhone();
        hasSetPaypassword = dbUserInfo.getHasSetPaypassword();
        headImg = dbUserInfo.getHeadImg();
        nickName = dbUserInfo.getNickName();
        gender = dbUserInfo.getGender();
        authenticationName = dbUserInfo.getAuthenticationName();
        identityId = dbUserInfo.getIdentityId();
        authInfo = dbUserInfo.getAuthInfo();
        sqForumIdList = dbUserInfo.getSqForumIdList();
        forumIdList = dbUserInfo.getForumIdList();
        medalLevel = dbUserInfo.getMedalLevel();
    }

    public int getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getHasSetPaypassword() {
        return hasSetPaypassword;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getGender() {
        return gender;
    }

    public String getAuthenticationName() {
        return authenticationName;
    }

    public String getIdentityId() {
        return identityId;
    }

    public AuthenticationBean getAuthInfo() {
        return authInfo;
    }

    /**
     * Community forums the user may post in.
     */
    public List<Integer> getSqForumIdList() {
        return sqForumIdList;
    }

    /**
     * Radio forums the user may post in.
     */
    public List<Integer> getForumIdList() {
        return forumIdList;
    }

    public int getMedalLevel() {
        return medalLevel;
    }
}
