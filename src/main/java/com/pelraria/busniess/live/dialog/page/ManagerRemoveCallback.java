/*
 * Handles the server reply to demoting an admin. On status "0" it dispatches a TaggedValue with
 * code 46, carrying the removed bean, through the EventDispatcher singleton. Other statuses are
 * ignored, and the pager has already removed the row.
 */
package com.pelraria.busniess.live.dialog.page;

import android.text.TextUtils;

import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.live.callback.InviteCallback;

class ManagerRemoveCallback implements InviteCallback {
    final LiveTabMangerListPager pager;
    final LiveUserInfoBean bean;

    ManagerRemoveCallback(LiveTabMangerListPager liveTabMangerListPager, LiveUserInfoBean liveUserInfoBean) {
        this.pager = liveTabMangerListPager;
        this.bean = liveUserInfoBean;
    }

    @Override
    public void onResult(String status, String info) {
        if (TextUtils.equals("0", status)) {
            TaggedValue taggedValue = new TaggedValue();
            taggedValue.setCode(46);
            taggedValue.setTag(this.bean);
            EventDispatcher.getInstance().dispatchEvent(taggedValue);
        }
    }
}
