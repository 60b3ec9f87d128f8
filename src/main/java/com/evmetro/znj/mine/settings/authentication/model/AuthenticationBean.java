/*
 * Holds a real-name record as plain strings with getters and setters; the presenter both stores it
 * and hands it to the result and photo screens.
 */
package com.evmetro.znj.mine.settings.authentication.model;

/**
 * The user's real-name record: name, ID number and when it was verified.
 */
public class AuthenticationBean {

    private String name;
    private String identityId;
    /**
     * Kept as text; nothing here parses it into a date.
     */
    private String createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
