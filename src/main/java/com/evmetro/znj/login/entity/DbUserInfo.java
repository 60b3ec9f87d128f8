/*
 * Holds the same twelve profile fields as UserInfo. cloneUserInfo fills them from a UserInfo, and
 * UserInfo's constructor reads them back through these getters, so the field lists of the two
 * classes must change together. After the copy, phone is the only field with its own setter.
 */
package com.evmetro.znj.login.entity;

import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;

import java.util.List;

/**
 * The logged-in user's profile as kept on the device by RealmHelper.
 */
public class DbUserInfo {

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
     * Copies every field of the profile.
     */
    public void cloneUserInfo(UserInfo userInfo) {
        // userInfo must not be null. authInfo and both lists are assigned by reference, so this
        // object and the source share them.
        uid = userInfo.getUid();
        phone = userInfo.getPhone();
        hasSetPaypassword = userInfo.getHasSetPaypassword();
        headImg = userInfo.getHeadImg();
        nickName = userInfo.getNickName();
        gender = userInfo.getGender();
        authenticationName = userInfo.getAuthenticationName();
        identityId = userInfo.getIdentityId();
        authInfo = userInfo.getAuthInfo();
        sqForumIdList = userInfo.getSqForumIdList();
        forumIdList = userInfo.getForumIdList();
        medalLevel = userInfo.getMedalLevel();
    }

    public int getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Phone is the one field that can be changed without copying a whole UserInfo.
     */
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

    public List<Integer> getSqForumIdList() {
        return sqForumIdList;
    }

    public List<Integer> getForumIdList() {
        return forumIdList;
    }

    public int getMedalLevel() {
        return medalLevel;
    }
}
