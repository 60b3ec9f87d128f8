/*
 * Builds the JSON request object sent to the provident fund service. Its header carries the
 * transaction code, a timestamp and a sequence number, and its body carries the ID, page number
 * and page size. newRequest fills both parts in one call. ProvidentInterceptor serializes the
 * result with Gson, so these field names are the wire keys, and renaming any field changes the
 * JSON.
 */
package com.evmetro.znj.gov.providentFund.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 请求总参数
 */

public class ProvidentFundRequest {

    /**
     * These transaction codes go into head.transcode; the query URLs in ProvidentService carry the
     * same values in their code parameter.
     */
    public static final String TYPE_INFO = "020160";
    public static final String TYPE_LOAN_DETAIL = "020162";
    public static final String TYPE_SAVE_PAY_DETAIL = "020161";

    /**
     * head : {"appid ":"add","transcode":"add","trantime":"add","iseqno":"add"}
     * body : {"head":{"idcard":"add","pagenum":"add","pagesize":"add"},"list":""}
     */

    private HeadBean head;
    private BodyBean body;

    public static ProvidentFundRequest newRequest(String type,
                                                  String id,
                                                  int pageNum,
                                                  int pageSize) {
        ProvidentFundRequest request = new ProvidentFundRequest();

        HeadBean headBean = new HeadBean();
        headBean.appid = "80";
        headBean.transcode = type;
        // One clock reading feeds both trantime and the sequence suffix, so the two describe the
        // same instant.
        long currentTimeMillis = System.currentTimeMillis();
        // The pattern gives 14 digits in the device's default time zone, and Locale.US keeps those
        // digits ASCII.
        headBean.trantime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                .format(new Date(currentTimeMillis));
        String curMillisStr = String.valueOf(currentTimeMillis);
        // Takes the last four digits of the millisecond clock. For example, a reading ending in
        // 5678 gives seqNo "5678", and iseqno becomes the 14-digit trantime followed by 5678, 18
        // characters in all.
        String seqNo = curMillisStr.substring(curMillisStr.length() - 4);
        headBean.iseqno = headBean.trantime + seqNo;

        request.head = headBean;

        BodyBean bodyBean = new BodyBean();
        // Gson drops null fields by default, so setting an empty string keeps a list key in the
        // JSON.
        bodyBean.list = "";
        bodyBean.head = new BodyBean.HeadBeanX();
        bodyBean.head.idcard = id;
        bodyBean.head.pagenum = String.valueOf(pageNum);
        bodyBean.head.pagesize = String.valueOf(pageSize);
        request.body = bodyBean;

        return request;
    }

    public static ProvidentFundRequest fetchInfo(String id, int pageNum, int pageSize) {
        return newRequest(TYPE_INFO, id, pageNum, pageSize);
    }

    public static class HeadBean {
        /**
         * appid  : add
         * transcode : add
         * trantime : add
         * iseqno : add
         */

        private String appid;
        private String transcode;
        private String trantime;
        private String iseqno;
    }

    public static class BodyBean {
        /**
         * head : {"idcard":"add","pagenum":"add","pagesize":"add"}
         * list :
         */

        private HeadBeanX head;
        private String list;

        public static class HeadBeanX {
            /**
             * idcard : add
             * pagenum : add
             * pagesize : add
             */

            public String idcard;
            public String pagenum;
            public String pagesize;
        }
    }

}
