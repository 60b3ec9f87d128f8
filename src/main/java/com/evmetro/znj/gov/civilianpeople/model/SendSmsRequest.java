/*
 * Empty request type with no fields or methods.
 */
package com.evmetro.znj.gov.civilianpeople.model;

public class SendSmsRequest {
}
