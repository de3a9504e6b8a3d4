/*
 * Plain holder of seven text fields with getters and setters and no logic. Every field starts as
 * null, and nothing validates or converts what is stored.
 */
package com.tellelix.tracker.models;

public class TrackServerBean {
    private String behaviorType;
    private String fingerDestination;
    private String fingerOrigin;
    private String fromId;
    private String fromPageIdentifier;
    private String fromPageUrl;
    /**
     * Kept as a String, not a long, so any arithmetic on it needs parsing first, and a null or
     * non-numeric value fails at that point.
     */
    private String timeStamp;

    public String getBehaviorType() {
        return behaviorType;
    }

    public String getFingerDestination() {
        return fingerDestination;
    }

    public String getFingerOrigin() {
        return fingerOrigin;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromPageIdentifier() {
        return fromPageIdentifier;
    }

    public String getFromPageUrl() {
        return fromPageUrl;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setBehaviorType(String behaviorType) {
        this.behaviorType = behaviorType;
    }

    public void setFingerDestination(String fingerDestination) {
        this.fingerDestination = fingerDestination;
    }

    public void setFingerOrigin(String fingerOrigin) {
        this.fingerOrigin = fingerOrigin;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setFromPageIdentifier(String fromPageIdentifier) {
        this.fromPageIdentifier = fromPageIdentifier;
    }

    public void setFromPageUrl(String fromPageUrl) {
        this.fromPageUrl = fromPageUrl;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
