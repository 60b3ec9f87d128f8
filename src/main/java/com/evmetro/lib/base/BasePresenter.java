package com.evmetro.lib.base;

/**
 * Presenter side of every contract.
 */
public interface BasePresenter {
    void getData();

    /**
     * Drops every subscription the presenter still holds.
     */
    void unSubscribe();
}
