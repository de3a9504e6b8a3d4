/*
 * Represents one song request in the KTV queue: the requester's profile, the request and song ids,
 * display fields, a status string, original or accompaniment mode and a playback progress value.
 * The static parser builds an instance from JSON, and parserJSONObject writes the same keys back
 * out, so the two round-trip every field except totalProgress. Status values are compared as
 * strings against the constants. Several constants share a value, so one comparison can match more
 * than one named state.
 */
package com.pelraria.busniess.chatroom.bean;

import com.pelraria.common.drawable.StringUtils2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Ktv 点歌类
 */
public class KtvMusic implements Serializable {
    /**
     * ALREADY, MUSIC_SONG_PLAYER_ING and MUSIC_PLAY are all "1". ALREADY_ING, MUSIC_SONG_PREPARE
     * and MUSIC_PAUSE are all "2". Checking status against one of these also matches the others
     * with the same value.
     */
    public static final String ALREADY = "1";
    public static final String ALREADY_ING = "2";
    public static final String NORMAL = "0";
    public static final String DOWNLOAD_PREPARE = "-1";
    public static final String MUSIC_SONG_PREPARE = "2";
    public static final String MUSIC_SONG_PLAYER_ING = "1";//歌曲演唱中状态
    public static final String MUSIC_PLAY = "1";
    public static final String MUSIC_PAUSE = "2";
    public static final String LYRICS_XML_TYPE = "0";//歌词文件类型 xml

    private String accId;
    private String nickName;
    private String headImg;
    private String id;//点歌id
    private String songId;
    private String name;
    private String poster;
    private String singer;
    /**
     * NORMAL ("0") is the default only for objects made with the constructor. The parser
     * overwrites it with optString("status"), so a missing key gives "" rather than "0".
     */
    private String status = NORMAL;
    /**
     * Never read from or written to JSON. The parser sets it to 0.
     */
    private long totalProgress;
    /**
     * 1 means original vocal and 2 means accompaniment. Any other value, including the 0 that
     * optInt gives for a missing key, makes both isOriginal and isAccOriginal false.
     */
    private int original;//1 原唱 2伴奏


    public static KtvMusic parser(JSONObject jsonObject) {
        KtvMusic ktvMusic = new KtvMusic();
        // The id falls back to "chooseId" when "id" is blank. For example, {"chooseId":"88"} gives
        // id "88", while {"id":"5","chooseId":"88"} gives "5".
        ktvMusic.setId(jsonObject.optString(StringUtils2.isBlank(jsonObject.optString("id")) ? "chooseId" : "id"));
        ktvMusic.setAccId(jsonObject.optString("accid"));
        ktvMusic.setNickName(jsonObject.optString("nickName"));
        ktvMusic.setHeadImg(jsonObject.optString("headImg"));
        ktvMusic.setSongId(jsonObject.optString("songId"));
        ktvMusic.setName(jsonObject.optString("name"));
        ktvMusic.setPoster(jsonObject.optString("poster"));
        ktvMusic.setSinger(jsonObject.optString("singer"));
        ktvMusic.setStatus(jsonObject.optString("status"));
        ktvMusic.setOriginal(jsonObject.optInt("original"));
        ktvMusic.setTotalProgress(0);
        return ktvMusic;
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

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOriginal() {
        return original;
    }

    public String getPoster() {
        return poster;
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

    public long getTotalProgress() {
        return totalProgress;
    }

    /**
     * 是否为原唱
     */
    public boolean isOriginal() {
        return original == 1;
    }

    /**
     * 是否为伴唱
     */
    public boolean isAccOriginal() {
        return original == 2;
    }

    /**
     * Writes the keys that parser reads, with the request id under "id", so parsing the result
     * takes the first branch of the fallback. Putting a null value with org.json leaves the key
     * out, and parser then reads that key back as "".
     */
    public JSONObject parserJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", getId());
            jsonObject.put("songId", getSongId());
            jsonObject.put("accid", getAccId());
            jsonObject.put("nickName", getNickName());
            jsonObject.put("headImg", getHeadImg());
            jsonObject.put("singer", getSinger());
            jsonObject.put("name", getName());
            jsonObject.put("poster", getPoster());
            jsonObject.put("status", getStatus());
            jsonObject.put("original", getOriginal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public void setPoster(String poster) {
        this.poster = poster;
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

    public void setTotalProgress(long totalProgress) {
        this.totalProgress = totalProgress;
    }

    @Override
    public String toString() {
        return "KtvMusic{" +
                "id='" + id + '\'' +
                ", accId='" + accId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", songId='" + songId + '\'' +
                ", name='" + name + '\'' +
                ", poster='" + poster + '\'' +
                ", singer='" + singer + '\'' +
                ", status='" + status + '\'' +
                ", original=" + original +
                ", totalProgress=" + totalProgress +
                '}';
    }
}
