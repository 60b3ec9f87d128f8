package com.evmetro.lib.base;

/**
 * View side of every contract.
 */
public interface BaseView<P> {
    void setPresenter(P presenter);

    void showLoading();

    void hideLoading();

    void showErrorCallback(Throwable throwable);
}
