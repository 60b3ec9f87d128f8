/*
 * Plain data record for one activity entry in a common list. All fields are public and set
 * directly, and isCanSign is a boxed Boolean, so it can be null.
 */
package com.evmetro.znj.gov.department.model;

import com.evmetro.znj.gov.common.presenter.contract.CommonListContract;

public class ActivityItem implements CommonListContract.ListItem {

    public String title;
    public String img1;
    public String url;
    public int views;
    public String infoId;
    public String publishDate;
    public String beginDate;
    public Boolean isCanSign;
    public String createor;

}
