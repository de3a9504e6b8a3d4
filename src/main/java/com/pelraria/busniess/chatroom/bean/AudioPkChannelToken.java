/*
 * Holds a token and a channel name for a source side and for a destination side of an audio PK
 * connection. The static parse method builds it from a JSON object; everything else is plain
 * getters and setters.
 */
package com.pelraria.busniess.chatroom.bean;

import org.json.JSONObject;

/**
 * 语音PK通道和token
 */
public class AudioPkChannelToken {

    /**
     * Paired with srcChannelName; parse fills both from JSON keys with the same names.
     */
    private String srcToken;
    private String srcChannelName;
    private String destToken;
    private String destChannelName;

    /**
     * Returns null for a null argument. Otherwise it copies the four string fields by key, and
     * because optString is used, a missing key gives an empty string instead of an error.
     */
    public static AudioPkChannelToken parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            AudioPkChannelToken audioPkChannelToken = new AudioPkChannelToken();
            audioPkChannelToken.setSrcToken(jsonObject.optString("srcToken"));
            audioPkChannelToken.setSrcChannelName(jsonObject.optString("srcChannelName"));
            audioPkChannelToken.setDestToken(jsonObject.optString("destToken"));
            audioPkChannelToken.setDestChannelName(jsonObject.optString("destChannelName"));
            return audioPkChannelToken;
        }
        return null;
    }

    public String getDestChannelName() {
        return destChannelName;
    }

    public void setDestChannelName(String destChannelName) {
        this.destChannelName = destChannelName;
    }

    public String getDestToken() {
        return destToken;
    }

    public void setDestToken(String destToken) {
        this.destToken = destToken;
    }

    public String getSrcChannelName() {
        return srcChannelName;
    }

    public void setSrcChannelName(String srcChannelName) {
        this.srcChannelName = srcChannelName;
    }

    public String getSrcToken() {
        return srcToken;
    }

    public void setSrcToken(String srcToken) {
        this.srcToken = srcToken;
    }

    /**
     * Prints all four fields, tokens included, as one readable string.
     */
    @Override
    public String toString() {
        return "AudioPkChannelToken{" +
                "srcToken='" + srcToken + '\'' +
                ", srcChannelName='" + srcChannelName + '\'' +
                ", destToken='" + destToken + '\'' +
                ", destChannelName='" + destChannelName + '\'' +
                '}';
    }
}
