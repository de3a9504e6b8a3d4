/*
 * Opens the user detail screen for the card's account id when the header card is tapped. It passes
 * type 0 in the bundle and uses the holder's root view context, then sends view report 55 with the
 * clicked view.
 */
package com.pelraria.busniess.im.layout.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.im.bean.ChatUserCardBean;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class HeaderCardClickListener implements View.OnClickListener {

    final CustomMessageHeaderCardHolder holder;
    final ChatUserCardBean cardBean;

    HeaderCardClickListener(CustomMessageHeaderCardHolder holder, ChatUserCardBean cardBean) {
        this.holder = holder;
        this.cardBean = cardBean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // A missing account id means neither navigation nor the report happens.
        if (TextUtils.isEmpty(cardBean.getAccid())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, cardBean.getAccid());
        bundle.putInt(UserDetailActivity.tagTypeKey, 0);
        // The context comes from the holder's root view rather than the clicked view; both belong
        // to the same item.
        ActivityNavigator.start(holder.rootView.getContext(), UserDetailActivity.class, bundle);
        ViewReporter.reportDetailed("55", 1, "", "", view);
    }
}
