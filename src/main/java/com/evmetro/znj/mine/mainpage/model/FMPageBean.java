package com.evmetro.znj.mine.mainpage.model;

import java.util.List;

/**
 * One page of a user's radio-forum posts or replies, with how many there are in all.
 */
public class FMPageBean<T> {

    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
