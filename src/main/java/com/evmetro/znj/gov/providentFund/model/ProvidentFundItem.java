/*
 * Flat String record with the same field set as PaySaveListItem and no logic of its own.
 */
package com.evmetro.znj.gov.providentFund.model;

public class ProvidentFundItem {
    public String data;
    public String fse;
    public String grzh;
    public String jyrq;
    public String result;
    public String total;
    public String ywxx;
    public String zhye;
}
