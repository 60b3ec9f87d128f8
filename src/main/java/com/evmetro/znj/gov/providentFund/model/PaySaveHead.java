/*
 * Pay-save response head; the presenters read grzh and total from it as display strings.
 */
package com.evmetro.znj.gov.providentFund.model;

public class PaySaveHead {
    public String grzh;
    public String total;
}
