/*
 * Flat record of String fields named as JSON keys, with the same field set as LoanListItem and no
 * logic of its own.
 */
package com.evmetro.znj.gov.providentFund.model;

public class LoanItem {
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
