package com.evmetro.znj.gov.lock.model;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A community with its parts. It is also the whole answer of the floor query, where only parts is
 * filled. Items with hasType 1 are letter headers and carry only firstLetter.
 */
public class DistrictItem implements IndexableEntity {

	private String communityPkno;
	private String communityName;
	private String firstLetter;
	private List<PartItem> parts;
	private int hasType;
	private transient String pinyin;

	public String getCommunityPkno() {
		return communityPkno;
	}

	public String getCommunityName() {
		return communityName;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public List<PartItem> getParts() {
		return parts;
	}

	public void setHasType(int hasType) {
		this.hasType = hasType;
	}

	/**
	 * The list is grouped by the server's first letter; the name stands in when none is given.
	 */
	@Override
	public String getFieldIndexBy() {
		return firstLetter != null && !firstLetter.isEmpty() ? firstLetter : communityName;
	}

	@Override
	public void setFieldIndexBy(String indexField) {
		this.firstLetter = indexField;
	}

	@Override
	public void setFieldPinyinIndexBy(String pinyin) {
		this.pinyin = pinyin;
	}
}
