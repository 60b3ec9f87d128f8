/*
 * Serializable department node record holding a list type, name, code and template.
 */
package com.evmetro.znj.gov.department.model;

import java.io.Serializable;

public class GovNode implements Serializable {

    public int listType;
    public String name;
    public String code;
    public String template;


}
