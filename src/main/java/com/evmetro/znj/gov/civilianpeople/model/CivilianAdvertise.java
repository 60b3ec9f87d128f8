package com.evmetro.znj.gov.civilianpeople.model;

/**
 * One banner ad from adsense/list. linkType chooses how linkUrl is opened, using codes 0 to 5 as
 * listed. id is the value adsense/click takes.
 */
public class CivilianAdvertise {

    //        id: 系统广告图主键id
    //        createTime: 系统广告图创建时间,时间戳
    //        position: 广告类型: "security": "安保", "inquiry": "咨询", "peach": "交友", "kindergarten": "育儿", "repair": "家修"
    //        imageUrl: 图片url
    //        linkType: 链接方式:0.无链接;1.跳转app内部;2. 跳转街边网站; 3.跳转外部浏览器；4. 跳转产品界面详情； 5跳转到店商
    //        linkUrl: 跳转路径
    //        createrId: 创建人id
    //        sortNo: 图片排序号


    public int id;
    public long createTime;
    public String position;
    public String imageUrl;
    public int linkType;
    public String linkUrl;
    public String createrId;
    public int sortNo;
}
