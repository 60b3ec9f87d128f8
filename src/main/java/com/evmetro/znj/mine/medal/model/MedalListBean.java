package com.evmetro.znj.mine.medal.model;

/**
 * canReceive is 1 when a medal is waiting to be collected.
 */
public class MedalListBean {

    private int canReceive;

    public int getCanReceive() {
        return canReceive;
    }
}
