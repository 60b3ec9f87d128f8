package com.evmetro.znj.mine.reward.bean;

/**
 * How many food stamps ("cat food") the user holds.
 */
public class FoodstampCountBean {

    private int catFood;

    public int getCatFood() {
        return catFood;
    }
}
