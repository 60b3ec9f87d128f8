/*
 * Plain holder of the error, data and msg fields of a service reply, with no parsing.
 */
package com.evmetro.znj.gov.citizenCard.model;

public class CitizenCardInfo {
    public int error;
    public String data;
    public String msg;
}
