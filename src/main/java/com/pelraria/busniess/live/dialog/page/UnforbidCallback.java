/*
 * Handles the reply to lifting a mute. Status "0" dispatches a TaggedValue with code 47, carrying
 * the affected bean, through the EventDispatcher singleton; any other status shows an error toast
 * instead. The pager has already removed the row in both cases.
 */
package com.pelraria.busniess.live.dialog.page;

import android.text.TextUtils;

import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.live.callback.MuteResultCallbackBase;
import com.xyz.qingtian.R;

class UnforbidCallback implements MuteResultCallbackBase {
    final LiveTabForbiddenListPager pager;
    final LiveUserInfoBean bean;

    UnforbidCallback(LiveTabForbiddenListPager liveTabForbiddenListPager, LiveUserInfoBean liveUserInfoBean) {
        this.pager = liveTabForbiddenListPager;
        this.bean = liveUserInfoBean;
    }

    @Override
    public void onResult(String status) {
        if (TextUtils.equals("0", status)) {
            TaggedValue taggedValue = new TaggedValue();
            taggedValue.setCode(47);
            taggedValue.setTag(this.bean);
            EventDispatcher.getInstance().dispatchEvent(taggedValue);
            // Returning here keeps the error toast limited to non-success statuses.
            return;
        }
        UserErrorToaster.showErrorToast(R.string.punishment_forbidden);
    }
}
