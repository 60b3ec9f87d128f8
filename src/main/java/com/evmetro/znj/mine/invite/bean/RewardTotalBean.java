package com.evmetro.znj.mine.invite.bean;

/**
 * How many people the user has invited.
 */
public class RewardTotalBean {

    private String invitationNum;

    public String getInvitationNum() {
        return invitationNum;
    }
}
