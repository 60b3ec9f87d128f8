/*
 * Loan-detail response head, a plain set of String fields set by name.
 */
package com.evmetro.znj.gov.providentFund.model;

public class LoanHead {
    public String balance;
    public String closedate;
    public String hkzh;
    public String total;
}
