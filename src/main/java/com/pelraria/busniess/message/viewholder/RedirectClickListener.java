/*
 * Click handler for a message cover: it reports the click to the tracker, then opens the bean's
 * redirect_url as an H5 page using the application context.
 */
package com.pelraria.busniess.message.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.message.bean.SystemMsgBean;
import com.pelraria.util.share.AppNavigator;

class RedirectClickListener implements View.OnClickListener {
    final SystemMsgViewHolder holder;
    final SystemMsgBean bean;
    RedirectClickListener(SystemMsgViewHolder holder, SystemMsgBean bean) {
        this.holder = holder;
       this.bean = bean;
    }

    @Override
     public void onClick(View v) {
                TrackMethodHook.onClick(v);
                // The getter maps null to "", so a missing URL makes the click do nothing.
                if (!TextUtils.isEmpty(bean.getRedirect_url())) {
                    AppNavigator.openH5Url(AppGlobals.getContext(), bean.getRedirect_url());
                }

        }
}
