package com.pelraria.busniess.im.face;

import java.io.Serializable;

/**
 * One face (sticker) of a face series: its image and, for the room faces played as an animation
 * (dice, finger guessing and the like), their type and the result drawn.
 */
public class SeriesFace implements Serializable {
    private int id;
    private String name;
    private String url;
    private String cover;
    private int faceType;
    private int faceResult;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public int getFaceType() {
        return faceType;
    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    public int getFaceResult() {
        return faceResult;
    }

    public void setFaceResult(int faceResult) {
        this.faceResult = faceResult;
    }

    /**
     * A room face has a type; its animation shows the result.
     */
    public boolean isRoomFace() {
        return faceType > 0;
    }
}
