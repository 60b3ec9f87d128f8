package com.evmetro.znj.mine.help;

import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

/**
 * One page of a help module: its banner ads and its questions.
 */
public class HelpCenterBean {

    private List<AdInfo> adList;
    private List<HelpInfo> helpInfoList;

    public List<AdInfo> getAdList() {
        return adList;
    }

    public List<HelpInfo> getHelpInfoList() {
        return helpInfoList;
    }
}
