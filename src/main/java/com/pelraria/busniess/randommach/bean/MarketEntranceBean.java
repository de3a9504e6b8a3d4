/*
 * Serializable data holder for an entry's title, icon, guide icon, jump link, source type, guide
 * flag, guide id and second text, with plain getters and setters and no validation.
 */
package com.pelraria.busniess.randommach.bean;

import java.io.Serializable;

public class MarketEntranceBean implements Serializable {

    /**
     * Values meant for is_guide; they are strings, so compare them with equals rather than ==.
     */
    public static final String GUIDE_YES = "1";
    public static final String GUIDE_NO = "2";
    private String title;//名称
    private String image;//图标
    private String guide_image;//引导图标
    private String jump_url;//跳转链接
    private String type; //来源
    private String is_guide;//是否需要引导
    private String gId;
    private String title_2;//内容

    /**
     * Values meant for type; setType accepts any string, so these constants are not enforced.
     */
    public static final String TYPE_CP = "1";
    public static final String TYPE_OTHER = "2";

    public String getGId() {
        return gId;
    }

    /**
     * The accessor pair is named GId and stores into gId, unlike the underscore naming of the
     * other fields.
     */
    public void setGId(String guideId) {
        this.gId = guideId;
    }

    public String getGuide_image() {

        return guide_image;

    }

    public void setGuide_image(String guide_image) {

        this.guide_image = guide_image;

    }

    public String getImage() {

        return image;

    }

    public void setImage(String image) {

        this.image = image;

    }

    public String getIs_guide() {

        return is_guide;

    }

    public void setIs_guide(String is_guide) {

        this.is_guide = is_guide;

    }

    public String getJump_url() {

        return jump_url;

    }

    public void setJump_url(String jump_url) {

        this.jump_url = jump_url;

    }

    public String getTitle() {

        return title;

    }

    public void setTitle(String title) {

        this.title = title;

    }

    public String getTitle_2() {

        return title_2;

    }

    public void setTitle_2(String title_2) {

        this.title_2 = title_2;

    }

    public String getType() {

        return type;

    }

    public void setType(String type) {

        this.type = type;

    }

}
