/*
 * Click handler for a visitor's avatar that opens that visitor's profile screen, passing the
 * account id in a Bundle under UserDetailActivity.tagAccidKey.
 */
package com.pelraria.busniess.noble.adapter;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.noble.bean.NobleVisitorBean;
import com.pelraria.common.drawable.ActivityNavigator;

class VisitorClickListener implements View.OnClickListener {
    final NobleVisitorRecordAdapter adapter;
    final NobleVisitorBean visitor;

    VisitorClickListener(NobleVisitorRecordAdapter adapter,NobleVisitorBean visitor) {
        this.adapter = adapter;
        this.visitor = visitor;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Only nobles may open the visitor's profile
        if (adapter.noble) {
            Bundle b = new Bundle();
            b.putString(UserDetailActivity.tagAccidKey,visitor.getAccid());
            ActivityNavigator.launchActivity(adapter.context, UserDetailActivity.class,b);
        }
    }
}
