/*
 * Holds a recordId and a redirectUrl as plain strings, set and read through getters and setters
 * with no checks.
 */
package com.evmetro.znj.gov.lock.model;

public class SuccessInfo {

	private String recordId;
	private String redirectUrl;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
}
