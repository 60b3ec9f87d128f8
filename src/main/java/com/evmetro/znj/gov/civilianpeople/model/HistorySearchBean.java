package com.evmetro.znj.gov.civilianpeople.model;

/**
 * One past search. createTime is formatted text, not a timestamp.
 */
public class HistorySearchBean {
    // id": 搜索记录ID
    // customerId": 搜索对应的用户id
    // customerName": 搜索对应用户名称
    // keyword": 搜索关键字
    // createTime": 搜索时间

    public int id;
    public String customerId;
    public String customerName;
    public String keyword;
    public String createTime;

}
