package com.evmetro.znj.main.model;

/**
 * Ad places: the module and code an ad request and a click log name them by.
 */
public enum AdEnum {
    QIDONG_ANDROID("qidong", "android"),
    MY("my", "user_center"),
    ORDER_LIST("order", "order_list"),
    NEWS("news", "article_list");

    private final String module;
    private final String code;

    AdEnum(String module, String code) {
        this.module = module;
        this.code = code;
    }

    public String getModule() {
        return module;
    }

    public String getCode() {
        return code;
    }
}
