/*
 * Once the sticker view has been laid out, applies a JSON text config to it: style, title and
 * position when present, and visibility from the onOff flag. Every path, including errors, ends
 * with showEditor.
 */
package com.pelraria.busniess.live.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import org.json.JSONObject;

/**
 * 回调方法的简易实现
 */
class PublishTextConfigApplier implements ViewTreeObserver.OnGlobalLayoutListener {
    /** 外部类 */
    final PublishView publishView;
    /** 本地变量 */
    final String txtData;

    PublishTextConfigApplier(PublishView outer, String txtData) {
        this.publishView = outer;
        this.txtData = txtData;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first, so the config is applied only on the first layout pass.
        publishView.stickerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        try {
            // Empty or null data hides the sticker but still opens the editor.
            if (TextUtils.isEmpty(txtData)) {
                publishView.stickerView.setVisibility(View.INVISIBLE);
                publishView.stickerView.showEditor();
                return;
            }

            JSONObject txtObj = new JSONObject(txtData);
            // A missing onOff counts as on. Style is set only when txtBg exists, and title and
            // position only when title does, with a missing x or y read as 0.
            boolean show = txtObj.optBoolean("onOff", true);

            if (show) {
                if (txtObj.has("txtBg")) {
                    String txtBg = txtObj.optString("txtBg");
                    String txtColor = txtObj.optString("txtColor");
                    publishView.stickerView.setTextStyle(txtColor, txtBg);
                }

                if (txtObj.has("title")) {
                    String title = txtObj.optString("title");
                    int x = txtObj.optInt("x");
                    int y = txtObj.optInt("y");
                    publishView.stickerView.setTitle(title);
                    publishView.stickerView.setPosition(x, y);
                }
                publishView.stickerView.setVisibility(View.VISIBLE);
            } else {
                publishView.stickerView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            publishView.stickerView.setVisibility(View.INVISIBLE);
        }
        publishView.stickerView.showEditor();
    }
}
