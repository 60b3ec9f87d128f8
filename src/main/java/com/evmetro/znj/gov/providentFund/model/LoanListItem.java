/*
 * Row type of the loan-detail acc_info list in ProvidentService; each String field is set by its
 * JSON key.
 */
package com.evmetro.znj.gov.providentFund.model;

public class LoanListItem {
    public String balance;
    public String colsedata;
    public String data;
    public String dqye;
    public String hkje;
    public String jyrq;
    public String qs;
    public String result;
    public String total;
    public String zy;
}
