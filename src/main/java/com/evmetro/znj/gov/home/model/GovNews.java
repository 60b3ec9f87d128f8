/*
 * One news list item; it implements both ServiceBlock.ServiceDataBean and
 * CommonListContract.ListItem, so the same object fits either use.
 */
package com.evmetro.znj.gov.home.model;

import com.evmetro.znj.gov.common.presenter.contract.CommonListContract;
import com.evmetro.znj.gov.home.widget.ServiceBlock;

import java.util.List;

public class GovNews implements ServiceBlock.ServiceDataBean, CommonListContract.ListItem{
    public String pageCode;
    public String infoId;
    public String title;
    public String url;
    public String desc;
    public List<String> imgs;
    public String createor;
    //查看量
    public long views;
    public String publishDate;
}
