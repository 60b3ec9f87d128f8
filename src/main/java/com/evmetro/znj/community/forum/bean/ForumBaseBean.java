package com.evmetro.znj.community.forum.bean;

/**
 * What forum modules and posts share: their id and the four browse restrictions (a flag of 1
 * means browsing needs a label, real-name certification, signing in, or a user level).
 */
public class ForumBaseBean {

    private int id;
    private int isLabelBrowse;
    private int isCertificationBrowse;
    private int isSignInBrowse;
    private int userLevelBrowse;

    public int getId() {
        return id;
    }

    public int getIsLabelBrowse() {
        return isLabelBrowse;
    }

    public int getIsCertificationBrowse() {
        return isCertificationBrowse;
    }

    public int getIsSignInBrowse() {
        return isSignInBrowse;
    }

    public int getUserLevelBrowse() {
        return userLevelBrowse;
    }
}
