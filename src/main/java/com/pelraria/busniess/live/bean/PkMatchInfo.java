package com.pelraria.busniess.live.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One side of a matched PK as PkMessageListener reads pkUserInfos: accid (pkId), the relay's
 * channels and tokens (icon, avatarUrl, remark, badge), the other room's invite code (subtitle),
 * live id (title) and room id (coverUrl), the bonus text (matchId), the winning streak
 * (duration), the PK type (score), the user's head image (endTime, nickname) and nickname
 * (startTime, statusText), and the mic tokens (extra).
 */
public class PkMatchInfo implements Serializable {

    private String pkId;
    private String remark;
    private String subtitle;
    private String badge;
    private String icon;
    private String title;
    private String coverUrl;
    private String avatarUrl;
    private String matchId;
    private int duration;
    private int score;
    private String endTime;
    private String startTime;
    private String statusText;
    private String nickname;
    private transient JSONObject extra;

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getUserId() {
        return pkId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }
}
