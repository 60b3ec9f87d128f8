/*
 * Plain record for one benefit project; CreditXinyiActivity reads only its url.
 */
package com.evmetro.znj.gov.credit.model;

public class CreditXinyiInfo {
    public String infoId;
    public String title;
    public String url;
    public String description;

    public CreditXinyiInfo() {
    }
}
