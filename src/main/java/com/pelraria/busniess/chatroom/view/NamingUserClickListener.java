/*
 * Handles a click on a user entry by publishing a TaggedValue through the EventDispatcher
 * singleton, so any receiver of code 45 learns which user was picked; no view state changes here.
 */
package com.pelraria.busniess.chatroom.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.NamingUserBean;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;

class NamingUserClickListener implements View.OnClickListener {
    final NamingView namingView;
    final NamingUserBean userBean;

    NamingUserClickListener(NamingView namingView, NamingUserBean userBean) {
        this.namingView = namingView;
        this.userBean = userBean;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Event 45 carries the clicked user's accid
        TaggedValue taggedVal = new TaggedValue();
        taggedVal.setCode(45);
        // The accid is read from the bean when the click happens, not when the listener is built.
        taggedVal.setTag(this.userBean.getAccid());
        EventDispatcher.getInstance().dispatchEvent(taggedVal);
    }
}
