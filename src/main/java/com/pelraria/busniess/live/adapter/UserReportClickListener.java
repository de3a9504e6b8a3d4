/*
 * Click handler that tracks the click, then wraps the user's accid in a TaggedValue with code 45
 * and dispatches it through EventDispatcher.
 */
package com.pelraria.busniess.live.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;

class UserReportClickListener implements View.OnClickListener {
    final LiveAnchorManagerAdapter outerAdapter;

    final LiveUserInfoBean bean;

    UserReportClickListener(LiveAnchorManagerAdapter tempOuterClass, LiveUserInfoBean tempBean) {
        this.outerAdapter = tempOuterClass;
        this.bean = tempBean;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Code and tag are both set before dispatch, so handlers receive the pair together;
        // RankUserClickListener sends the same code and accid through sendEventWithData.
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.setCode(45);
        taggedValue.setTag(bean.getAccid());
        EventDispatcher.getInstance().dispatchEvent(taggedValue);
    }

}
