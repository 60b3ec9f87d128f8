/*
 * Department record that the indexed list groups by orgName. Setting the index field overwrites
 * orgName, and the pinyin value passed in by the library is ignored.
 */
package com.evmetro.znj.gov.department.model;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

public class Department implements IndexableEntity,Serializable {

    public String orgNo;
    public String orgId;
    public String orgName;
    public String description;
    public String icon;
    public String bgColor;

    @Override
    public String getFieldIndexBy() {
        return orgName;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.orgName = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
