/*
 * Holds the playable resource for a song: lyric text, lyric type and play URL. The static parser
 * fills all three from JSON and prefers the "xmlLyric" key over "lyric" when choosing the lyric
 * text.
 */
package com.pelraria.busniess.chatroom.bean;

import com.pelraria.common.drawable.StringUtils2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 *  接口请求返回歌曲资源
 */
public class KtvMusicResource implements Serializable {
    private String lyric;
    private String lyricType;
    private String playUrl;

    public static KtvMusicResource parser(JSONObject jsonObject) {
        KtvMusicResource ktvMusic = new KtvMusicResource();
        String xmlLyric = jsonObject.optString("xmlLyric");
        // For example, {"xmlLyric":"", "lyric":"abc"} stores "abc". A non-blank xmlLyric wins even
        // when "lyric" is also present. lyricType is read as given, whichever key supplied the
        // text.
        ktvMusic.setLyric(StringUtils2.isBlank(xmlLyric) ? jsonObject.optString("lyric") : xmlLyric);
        ktvMusic.setLyricType(jsonObject.optString("lyricType"));
        ktvMusic.setPlayUrl(jsonObject.optString("playUrl"));
        return ktvMusic;
    }

    public String getLyric() {
        return lyric;
    }

    public String getLyricType() {
        return lyricType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setLyricType(String lyricType) {
        this.lyricType = lyricType;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
