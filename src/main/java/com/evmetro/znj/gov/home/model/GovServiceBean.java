/*
 * One navigation or service entry; ActionViewHolder shows its icon and title and passes the whole
 * bean to Router.route on tap.
 */
package com.evmetro.znj.gov.home.model;

import com.evmetro.znj.gov.home.widget.ServiceBlock;

import java.util.List;

public class GovServiceBean implements ServiceBlock.ServiceDataBean {
    /**
     * Boxed, so a missing sort value stays null rather than 0.
     */
    public Integer homeSortNo;
    public String title;
    public String icon;
    public String url;
    public String pageCode;
    public String description;
    public String homeImg;
    public Integer sortNo;
    public List<Integer> permission;
    public String moduleId;
    public boolean isCount;
}
