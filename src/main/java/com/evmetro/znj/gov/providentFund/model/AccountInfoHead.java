/*
 * Account-info response head; Gson fills each String field by its exact JSON key.
 */
package com.evmetro.znj.gov.providentFund.model;

public class AccountInfoHead {
    public String dkye;
    public String result;
    public String zhye;
}
