/*
 * Defines a content category as a numeric id plus a display name, with seven shared constants
 * numbered 1 to 7.
 */
package com.evmetro.znj.gov.home.model;

import java.io.Serializable;

public class Category implements Serializable {

    public static final Category CATEGORY_LIFE = new Category(1, "生活");
    public static final Category CATEGORY_CREDIT = new Category(2, "诚信");
    public static final Category CATEGORY_TRAFFIC = new Category(3, "交通");
    public static final Category CATEGORY_HEALTH = new Category(4, "健康");
    public static final Category CATEGORY_CULTURE = new Category(5, "文娱");
    public static final Category CATEGORY_GOV = new Category(6, "政务");
    public static final Category CATEGORY_PUB_BENEFIT = new Category(7, "公益");

    /**
     * Public and non-final, so the shared constants' id and name can be reassigned by any caller.
     */
    public int id;
    public String name;

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
