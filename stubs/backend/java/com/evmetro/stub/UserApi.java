package com.evmetro.stub;

/** Accounts, verification codes, login sessions, user centre. */
public final class UserApi implements Area {

    @Override
    public void register(Router router) {
    }
}
