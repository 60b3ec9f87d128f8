package com.evmetro.znj.common.jpush;

/**
 * A push message as the app passes it on: its title, its text (alert) and its extra JSON, which
 * holds the PushItem link.
 */
public class JpushMsgBean {

    private String title;
    private String alert;
    private String extraMsg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }
}
