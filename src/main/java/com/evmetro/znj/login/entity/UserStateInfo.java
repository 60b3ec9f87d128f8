package com.evmetro.znj.login.entity;

/**
 * Answer to a login code request: newUser is 1 when the phone has no account yet.
 */
public class UserStateInfo {

    private int newUser;

    public boolean isNewUser() {
        return newUser == 1;
    }
}
