package com.evmetro.znj.login.retrieve;

/**
 * Answer to a password-retrieval code request; the app only needs it to arrive.
 */
public class RetrieveInfo {
}
