/*
 * Stores the PK opponent in general-purpose fields and reads several of them back under the names
 * of what they carry, so one field often has more than one getter. Changing what a setter stores
 * therefore changes every getter that aliases that field.
 */
package com.pelraria.busniess.live.bean;

import java.io.Serializable;

/**
 * The other side of a PK. LiveJsonParser fills it from destLiver: accid (title), followed
 * (hint), headImg (icon), inviteCode (color), voiceStatus (desc), liveId (url), nickName (label),
 * cover (tag), title (imageUrl) and the winning streak (level). A voice room PK also keeps the
 * opponent room's name (avatarUrl) and match data in the other fields.
 */
public class PkOpponentInfo implements Serializable {

    private String title;
    private String hint;
    private String icon;
    private String color;
    private String desc;
    private String url;
    private String label;
    private String tag;
    private String imageUrl;
    private int level;
    private String avatarUrl;
    private String coverUrl;
    private String content;
    private String frameUrl;
    private String name;
    private String statusText;
    /**
     * A primitive, so it reads 0 until setStatus is called.
     */
    private int status;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * getTitle, getAccid and getUserId all return the same field, so one setTitle call serves all
     * three and they can never disagree.
     */
    public String getAccid() {
        return title;
    }

    public String getUserId() {
        return title;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Returns hint, which holds the followed value passed to setHint.
     */
    public String getFollowStatus() {
        return hint;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * color, tag, imageUrl and level have setters but no getters, so the invite code, cover, title
     * and winning streak stored in them are not readable through this class.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * getMuteStatus and getMuteState both return desc, the voiceStatus value.
     */
    public String getMuteStatus() {
        return desc;
    }

    public String getMuteState() {
        return desc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * getLiveId and getRoomId both return url, so a single setUrl call serves both names.
     */
    public String getLiveId() {
        return url;
    }

    public String getRoomId() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNickName() {
        return label;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * coverUrl, content, frameUrl, statusText and status likewise have setters only; besides
     * avatarUrl, name is the only voice room field with a getter.
     */
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
