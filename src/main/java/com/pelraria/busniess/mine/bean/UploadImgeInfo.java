/*
 * Tracks one image for upload: a numeric id, the filepath, the url and an int upload state. Both
 * ints read 0 until set, so 0 is also the state before any upload update.
 */
package com.pelraria.busniess.mine.bean;

import java.io.Serializable;

public class UploadImgeInfo implements Serializable {
    private int id;
    private String url;
    private String filepath;
    private int uploadstate;  //图片上传状态

    public String getFilepath() {
        return filepath;
    }

    public int getId() {
        return id;
    }

    public int getUploadstate() {
        return uploadstate;
    }

    public String getUrl() {
        return url;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUploadstate(int uploadstate) {
        this.uploadstate = uploadstate;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
