package com.evmetro.znj.mine.help;

/**
 * One help question: its code, the question and, in the detail, the answer.
 */
public class HelpInfo {

    private String code;
    private String title;
    private String content;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
