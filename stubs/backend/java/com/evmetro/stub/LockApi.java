package com.evmetro.stub;

/** House binding and door keys (city portal, https). */
public final class LockApi implements Area {

    @Override
    public void register(Router router) {
    }
}
