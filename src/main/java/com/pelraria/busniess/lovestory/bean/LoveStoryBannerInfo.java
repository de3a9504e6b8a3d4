/*
 * Serializable data holder for one banner entry: a label, a preview image, a story type and a
 * story requestId. LoveStoryBannerClickListener passes that requestId to the detail screen when
 * the banner is tapped. Every field is a plain get/set with no checks, so strings may be null and
 * the type may be 0.
 */
package com.pelraria.busniess.lovestory.bean;

import java.io.Serializable;

public class LoveStoryBannerInfo implements Serializable {

    /***
     *   标签名字
     */
    private String label;

    /***
     *   预览图
     */
    private String preview;

    /***
     *   故事类型
     */
    private int qtLsType;

    /***
     *   故事requestId
     */
    private String requestId;

    public String getLabel() {
        return label;
    }

    public String getPreview() {
        return preview;
    }

    public int getQtLsType() {
        return qtLsType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setQtLsType(int qtLsType) {
        this.qtLsType = qtLsType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
