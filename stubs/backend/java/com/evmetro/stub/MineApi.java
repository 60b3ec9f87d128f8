package com.evmetro.stub;

/** The Mine tab: user data, counts, orders, settings. */
public final class MineApi implements Area {

    @Override
    public void register(Router router) {
    }
}
