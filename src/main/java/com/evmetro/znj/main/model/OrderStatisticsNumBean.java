package com.evmetro.znj.main.model;

/**
 * The user's order counts per state.
 */
public class OrderStatisticsNumBean {

    private int waitForShipping;
    private int waitForReceive;
    private int haveComplete;

    public int getWaitForShipping() {
        return waitForShipping;
    }

    public int getWaitForReceive() {
        return waitForReceive;
    }

    /**
     * Completed orders still waiting for the user's evaluation.
     */
    public int getHaveComplete() {
        return haveComplete;
    }
}
