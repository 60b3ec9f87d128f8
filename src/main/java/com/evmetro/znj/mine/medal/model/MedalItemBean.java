package com.evmetro.znj.mine.medal.model;

/**
 * One medal of the user's medal list. status: bought medals 0 not yet bought, 1 bought (can be
 * upgraded); the others 0 not reached, 1 received, 2 reached and waiting to be received. The
 * progress of the filling medals is progressFinished of progressTotal; conditions and score
 * describe what the medal asks and gives.
 */
public class MedalItemBean {

    private int medalId;
    private String code;
    private String name;
    private int status;
    private float progressFinished;
    private float progressTotal;
    private String conditions;
    private String score;

    public int getMedalId() {
        return medalId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getProgressFinished() {
        return progressFinished;
    }

    public float getProgressTotal() {
        return progressTotal;
    }

    public String getConditions() {
        return conditions;
    }

    public String getScore() {
        return score;
    }
}
