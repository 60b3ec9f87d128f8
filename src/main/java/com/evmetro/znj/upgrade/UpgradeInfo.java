package com.evmetro.znj.upgrade;

/**
 * The version server's answer: whether a newer version than the one asked about exists, and
 * that version's name, notes and download address.
 */
public class UpgradeInfo {

    private int hasNewVersion;
    private String versionName;
    private String content;
    private String downloadUrl;

    /**
     * 1 when a newer version exists.
     */
    public int getHasNewVersion() {
        return hasNewVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
