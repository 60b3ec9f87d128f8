package com.evmetro.stub;

/** Government services: home grid, site pages, departments, weather, traffic. */
public final class GovApi implements Area {

    @Override
    public void register(Router router) {
    }
}
