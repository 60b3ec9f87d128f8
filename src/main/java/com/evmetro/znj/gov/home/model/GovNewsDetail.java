/*
 * One article's detail, usable as a service block bean or list item; unlike GovNews it has
 * description and an int views count.
 */
package com.evmetro.znj.gov.home.model;

import com.evmetro.znj.gov.common.presenter.contract.CommonListContract;
import com.evmetro.znj.gov.home.widget.ServiceBlock;

public class GovNewsDetail implements ServiceBlock.ServiceDataBean, CommonListContract.ListItem{
    public String infoId;
    public String title;
    public String createor;
    public String url;
    public String description;
    public int views;
    public String publishDate;
}
