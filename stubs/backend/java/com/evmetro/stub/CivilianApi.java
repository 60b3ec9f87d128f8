package com.evmetro.stub;

/** Civilian services: stores, orders, ratings. */
public final class CivilianApi implements Area {

    @Override
    public void register(Router router) {
    }
}
