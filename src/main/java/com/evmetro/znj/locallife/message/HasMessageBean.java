package com.evmetro.znj.locallife.message;

/**
 * Unread messages: hasNotRead is 1 when anything is unread, notReadNum how many messages are.
 */
public class HasMessageBean {

    private int hasNotRead;
    private int notReadNum;

    public int getHasNotRead() {
        return hasNotRead;
    }

    public int getNotReadNum() {
        return notReadNum;
    }
}
