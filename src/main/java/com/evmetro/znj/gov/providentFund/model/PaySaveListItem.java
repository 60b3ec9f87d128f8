/*
 * Row type of the pay-save acc_info list; the presenters read fse from the first row.
 */
package com.evmetro.znj.gov.providentFund.model;

public class PaySaveListItem {
    public String data;
    public String fse;
    public String grzh;
    public String jyrq;
    public String result;
    public String total;
    public String ywxx;
    public String zhye;
}
