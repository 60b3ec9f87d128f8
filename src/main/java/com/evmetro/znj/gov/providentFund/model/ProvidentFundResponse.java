/*
 * Generic target for every service reply. It has a fixed header with a return code and message,
 * and a body whose head and acc_info types are chosen per call through the two type parameters.
 * The type arguments named in ProvidentService's return types decide what head and acc_info are
 * read as. For the account query ListItem is String; for the two detail queries it is a List of
 * rows.
 */
package com.evmetro.znj.gov.providentFund.model;

/**
 * 返回总参数。
 */

public class ProvidentFundResponse<Head, ListItem> {
    public HeadBean head;
    public BodyBean<Head, ListItem> body;

    public static class HeadBean {
        /**
         * appid ":"20161010"
         * transcode" : "VTM00102",
         * "trantime" : "20161010113001",
         * "retcode" : "100018",
         * "retmsg" : "客户信息检查未通过（地址/联系方式） ",
         * "iseqno" : "20160704131020"
         */

        public String appid;
        public String transcode;
        public String trantime;
        public String retcode;
        public String retmsg;
        public String iseqno;
    }

    public static class BodyBean<Head, ListItem> {
        /**
         * head : {"balance":"-148.58","dqye":"100.00","closedata":"20170117","result":"S","jyrq":"20170118","zy":"2016-10-1763","total":"0","hkje":"-148.58","qs":"4"}
         * list : {"acc_info":[{"balance":"-148.58","dqye":"100.00","closedata":"20170117","result":"S","jyrq":"20170118","zy":"2016-10-1763","total":"0","hkje":"-148.58","qs":"4"},{"balance":"51.42","dqye":"200.00","closedata":"20161128","result":"S","jyrq":"20161226","zy":"2016-12-1766","total":"0","hkje":"-148.58","qs":"3"},{"balance":"200.00","dqye":"300.00","closedata":"20161030","result":"S","jyrq":"20161130","zy":"2016-11-1768","total":"0","hkje":"-148.58","qs":"2"},{"balance":"300.00","dqye":"400.00","closedata":"20160927","result":"S","jyrq":"20161031","zy":"2016-10-1764","total":"0","hkje":"-148.58","qs":"1"},{"balance":"400.00","dqye":"500.00","closedata":"20160831","result":"S","jyrq":"20160928","zy":"2016-9-1771","total":"0","hkje":"-148.58","qs":"0"}]}
         */

        public Head head;
        public ListBean<ListItem> list;
        public String total;

    }

    public static class ListBean<ListItem> {
        /**
         * Depending on the call, this holds a single String or a List of rows, so the reply's JSON
         * shape must match the ListItem chosen in ProvidentService.
         */
        public ListItem acc_info;
    }
}
