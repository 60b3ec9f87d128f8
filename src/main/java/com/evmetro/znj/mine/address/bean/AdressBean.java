/*
 * Holds one region entry: its id, the id of its parent region and its display name.
 * AddressDictManager links entries into levels by matching parentId to id.
 */
package com.evmetro.znj.mine.address.bean;

/**
 * One region (province, city, district or street); parentId 0 marks a province.
 */
public class AdressBean {

    private int id;
    private int parentId;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
