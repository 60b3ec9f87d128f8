package com.evmetro.lib.pay;

/**
 * Outcome of a payment started through PayFactory. Override the outcomes the caller acts on; the
 * pay flow has already told the user about a failure or cancel.
 */
public class SimplePayCallback {
    public void onSuccess() {
    }

    public void onFailure(String msg) {
    }

    public void onCancel() {
    }
}
