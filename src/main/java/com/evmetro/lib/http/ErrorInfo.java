/*
 * Holds the link URL a failed server answer may carry.
 */
package com.evmetro.lib.http;

public class ErrorInfo {
    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }
}
