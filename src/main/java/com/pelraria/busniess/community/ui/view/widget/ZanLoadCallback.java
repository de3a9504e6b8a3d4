/*
 * Runs when the like animation drawable has loaded. It clears the icon to a transparent pixel, and
 * if the load tag equals the post author's user id, it redraws the static like state from the
 * button's current liked and likeNum.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.text.TextUtils;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.maintab.hot.viewholder.HotDefaultHolder;
import com.xyz.qingtian.R;

class ZanLoadCallback extends HotDefaultHolder.DashanWebpCallback {
    final ZanBtnView view;
    final DynamicInfo info;

    ZanLoadCallback(ZanBtnView view, String url, DynamicInfo info) {
        super(url);
        this.view = view;
        this.info = info;
    }

    @Override
    public void onDrawableLoaded(WebpDrawable resource, String tag) {
        // Replacing the drawable first means updateLikeState no longer sees a WebpDrawable and
        // does not return early. With a non-matching tag, the icon is left blank.
        view.zanIcon.setImageResource(R.drawable.trans_1px);
        if (TextUtils.equals(info.getUserId(), tag)) {
            view.updateLikeState(view.liked, view.likeNum);
        }
    }
}
