/*
 * Holds one user's song playback state on a seat: request id, user profile, song fields, lyric
 * text, two status strings and a gift gold count, all filled by the static parser from JSON.
 * Unlike KtvMusic, the request id comes only from "chooseId", and the class has no method that
 * writes JSON back out.
 */
package com.pelraria.busniess.chatroom.bean;

import com.pelraria.common.drawable.StringUtils2;

import java.io.Serializable;

import org.json.JSONObject;

public class KtvUserPlayer implements Serializable {
    private String id;//点歌id
    private String accId;
    private String nickName;
    private String headImg;
    private String lyric;
    private String songId;
    private String name;
    private int original;//1 原唱 2伴奏
    private String singer;
    /**
     * status and playStatus are two independent strings, read from the keys "status" and
     * "playStatus".
     */
    private String status;
    private String playStatus;
    private String receiveGiftGoldNum;

    public static KtvUserPlayer parser(JSONObject jsonObject) {
        KtvUserPlayer ktvSeatUserPlay = new KtvUserPlayer();
        // There is no fallback to "id". Input such as {"id":"5"} leaves the id as "".
        ktvSeatUserPlay.setId(jsonObject.optString("chooseId"));
        ktvSeatUserPlay.setAccId(jsonObject.optString("accid"));
        ktvSeatUserPlay.setNickName(jsonObject.optString("nickName"));
        ktvSeatUserPlay.setHeadImg(jsonObject.optString("headImg"));
        ktvSeatUserPlay.setStatus(jsonObject.optString("status"));
        String lyric = jsonObject.optString("xmlLyric");
        // Uses the same lyric rule as KtvMusicResource: a non-blank "xmlLyric" is used, otherwise
        // the value of "lyric".
        ktvSeatUserPlay.setLyric(StringUtils2.isBlank(lyric) ? jsonObject.optString("lyric") : lyric);
        ktvSeatUserPlay.setSongId(jsonObject.optString("songId"));
        ktvSeatUserPlay.setSinger(jsonObject.optString("singer"));
        ktvSeatUserPlay.setName(jsonObject.optString("name"));
        // optInt gives 0 for a missing key. Only 1 (original) and 2 (accompaniment) carry a
        // meaning here.
        ktvSeatUserPlay.setOriginal(jsonObject.optInt("original"));
        // Kept as the string received, so no number parsing happens here.
        ktvSeatUserPlay.setReceiveGiftGoldNum(jsonObject.optString("receiveGiftGoldNum"));
        ktvSeatUserPlay.setPlayStatus(jsonObject.optString("playStatus"));
        return ktvSeatUserPlay;
    }

    public String getAccId() {
        return accId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getLyric() {
        return lyric;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOriginal() {
        return original;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public String getReceiveGiftGoldNum() {
        return receiveGiftGoldNum;
    }

    public String getSinger() {
        return singer;
    }

    public String getSongId() {
        return songId;
    }

    public String getStatus() {
        return status;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public void setReceiveGiftGoldNum(String receiveGiftGoldNum) {
        this.receiveGiftGoldNum = receiveGiftGoldNum;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
