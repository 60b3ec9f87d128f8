package com.evmetro.znj.mine.settings.authentication.model;

/**
 * A liveness-check session: the token the RP SDK starts with, and the ticket reported back.
 */
public class AliCloudRPTokenBean {

    private String token;
    private String ticketId;

    public String getToken() {
        return token;
    }

    public String getTicketId() {
        return ticketId;
    }
}
