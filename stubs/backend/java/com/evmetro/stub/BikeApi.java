package com.evmetro.stub;

/** Public bike. */
public final class BikeApi implements Area {

    @Override
    public void register(Router router) {
    }
}
