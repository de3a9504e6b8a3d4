/*
 * Holds rank, level, score and view count as ints, together with an enabled flag and a title, and
 * does not implement Serializable. Unset numbers read as 0 and enabled reads as false, so a real 0
 * cannot be told apart from a missing value.
 */
package com.pelraria.busniess.live.bean;

public class LiveStatsBean {

    private int rank;
    private int level;
    private int score;
    private int viewCount;
    private boolean enabled;
    private String title;

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
