package com.evmetro.stub;

/** Citizen card, one-card, credit and provident fund. */
public final class CardApi implements Area {

    @Override
    public void register(Router router) {
    }
}
