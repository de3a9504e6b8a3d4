/*
 * Runs after the DaShan animation drawable has loaded. If the load tag matches the text this
 * callback was built with, it sets the button icon to the done image, flips from the DaShan layout
 * to the message layout over 200 ms and reports action 3.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.text.TextUtils;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.maintab.hot.viewholder.HotDefaultHolder;
import com.pelraria.busniess.randommach.utils.AnimUtils;
import com.pelraria.report.sender.ViewReporter;
import com.xyz.qingtian.R;

class DaShanLoadCallback extends HotDefaultHolder.DashanWebpCallback {
    final DaShanBtnView view;
    final String text;
    final CommentBean comment;

    DaShanLoadCallback(DaShanBtnView view, String url, String text, CommentBean comment) {
        super(url);
        this.view = view;
        this.text = text;
        this.comment = comment;
    }

    @Override
    public void onDrawableLoaded(WebpDrawable resource, String tag) {
        // Any other tag leaves the icon, the layouts and the report untouched.
        if (!TextUtils.equals(text, tag)) {
            return;
        }
        view.icon.setImageResource(R.drawable.icon_dashan_done);
        AnimUtils.flipCards(view.dasangLayout, view.msgLayout, 200L);
        ViewReporter.reportDetailed(comment != null ? "208" : "207", 3, "", "", null);
    }
}
