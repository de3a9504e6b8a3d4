package com.pelraria.biz.tips.config;

import org.json.JSONObject;

/**
 * The remote "tips_content" (reminder texts and their jump targets), as the last poll sent it.
 */
public class TipsContentManager {

    private static final TipsContentManager INSTANCE = new TipsContentManager();

    private volatile JSONObject tipsContent = new JSONObject();

    public static TipsContentManager getInstance() {
        return INSTANCE;
    }

    public void setTipsContent(JSONObject content) {
        this.tipsContent = content;
    }

    public JSONObject getTipsContent() {
        return tipsContent;
    }
}
