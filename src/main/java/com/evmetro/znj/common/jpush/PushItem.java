package com.evmetro.znj.common.jpush;

import android.text.TextUtils;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * The link a push message carries in its extras, in the same terms as an ad's link.
 */
public class PushItem {

    private String linktype;
    private String linkmodule;
    private String linkto;
    private String resourceid;
    private String linkurl;

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public void setLinkmodule(String linkmodule) {
        this.linkmodule = linkmodule;
    }

    public void setLinkto(String linkto) {
        this.linkto = linkto;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    /**
     * The link as an ad bean, for the ad screen to open; a module that is not a number reads as
     * no module.
     */
    public BaseAdBean toAdBean() {
        BaseAdBean bean = new BaseAdBean();
        bean.setLinkType(linktype);
        bean.setLinkTo(linkto);
        bean.setResourceId(resourceid);
        bean.setLinkUrl(linkurl);
        int module = 0;
        if (!TextUtils.isEmpty(linkmodule)) {
            try {
                module = Integer.parseInt(linkmodule);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        bean.setLinkModid(module);
        return bean;
    }
}
