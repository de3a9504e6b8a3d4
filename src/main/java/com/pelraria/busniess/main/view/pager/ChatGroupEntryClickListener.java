/*
 * Handles a tap on the message pager's group chat entry. After a throttle check, in juvenile mode
 * it opens the current group as a visitor chat. Otherwise it opens the group square, titled with
 * the public group name.
 */
package com.pelraria.busniess.main.view.pager;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.im.activity.ChatGroupSquareActivity;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.common.drawable.ClickThrottle;

class ChatGroupEntryClickListener implements View.OnClickListener {

    /**
     * 绑定的外部视图/容器。
     */
    final MainMsgPager pager;

    ChatGroupEntryClickListener(MainMsgPager mainMsgPager) {
        this.pager = mainMsgPager;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Taps refused by the shared click throttle are dropped, so rapid repeats do not open
        // several screens.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        // Only the visitor-chat path needs a current group with a non-empty id. Otherwise the
        // square opens, with an empty title if the title view is absent.
        if (JuvenileModeHelper.isJuvenileMode() && this.pager.currentGroup != null && !TextUtils.isEmpty(this.pager.currentGroup.getGroupId())) {
            ChatLauncher.openVisitorGroupChat(this.pager.activity, this.pager.currentGroup.getGroupId(), this.pager.currentGroup.getGroupName());
            ViewReporter.reportSimple("189", 1);
        } else {
            ChatGroupSquareActivity.start(this.pager.getContext(), this.pager.publicGroupTitle != null ? this.pager.publicGroupTitle.getText().toString() : "");
        }
    }
}
