package com.evmetro.znj.mine.balance.entity;

/**
 * The user's account balance, in yuan.
 */
public class BalanceInfo {

    private double totalAmount;

    public double getTotalAmount() {
        return totalAmount;
    }
}
