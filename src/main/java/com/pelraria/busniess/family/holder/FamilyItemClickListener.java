/*
 * Routes a click on a family list item by the item's status code, once the primary click throttle
 * allows it. Statuses 3 and 5 open the family group chat, and 6 opens an audio chat room. Status 1
 * requests the group ban list and continues asynchronously through JoinDialogCallback to the join
 * dialog. Status 7 picks an audio room, a live room or the group chat from the notice value. Any
 * other status only records the invite time. For statuses 1, 5 and 7, a row at position 12 also
 * sends a simple report with its own code before navigating.
 */
package com.pelraria.busniess.family.holder;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.ActivityStack;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.maintab.activity.SearchAcountActivity;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.b.q.recommend.FamilyInviteManager;
import com.pelraria.launcher.ChatLauncher;

class FamilyItemClickListener implements View.OnClickListener {
    final FamilyPageListHolder holder;
    final FamilyPageItem bean;
    /**
     * Position captured when the listener is built. It is compared with 12 for reporting and later
     * handed to joinGroup through ReasonInputListener.
     */
    final int position;
    /**
     * Group info used for the ban-list request, held apart from bean.getGroupInfo().
     */
    final FamilyGroupInfo info;

    FamilyItemClickListener(FamilyPageListHolder holder, FamilyPageItem bean, int position, FamilyGroupInfo info) {
        this.holder = holder;
        this.bean = bean;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (ClickThrottle.canClickPrimary()) {
            FamilyInviteManager.getInstance().recordSowTime();
            if (bean.getStatus() == 3 || bean.getStatus() == 5) {
                // Only status 5 reports here, and only at position 12; status 3 never reports.
                if (bean.getStatus() == 5 && position == 12) {
                    ViewReporter.reportSimple("204", 1);
                }
                ChatLauncher.openFamilyGroupChat(view.getContext(), bean.getGroupInfo().getGroupId(), bean.getGroupInfo().getGroupName());
            } else if (bean.getStatus() == 6) {
                // The tab defaults to "13" and becomes "11" when SearchAcountActivity is the top
                // activity.
                String tab = "13";
                if (ActivityStack.top() instanceof SearchAcountActivity) {
                    tab = "11";
                }
                ChatRoomAudioActivity.start(view.getContext(), bean.getRankText(), tab);
            } else if (bean.getStatus() == 1) {
                if (position == 12) {
                    ViewReporter.reportSimple("202", 1);
                }
                // This listener is handed to the callback so that the dialog, and later joinGroup,
                // can reach holder, bean and position.
                FamilyApi.requestGroupBanList(info.getGroupId(), new JoinDialogCallback(this));
            } else if (bean.getStatus() == 7) {
                if (position == 12) {
                    ViewReporter.reportSimple("203", 1);
                }
                String notice = bean.getNotice();
                // TextUtils.equals accepts null. A null notice, or any value other than "1", "2"
                // or "3", leads to no navigation.
                if (TextUtils.equals("1", notice)) {
                    ChatRoomAudioActivity.start(holder.itemView.getContext(), bean.getRankText(), "1");
                } else if (TextUtils.equals("2", notice)) {
                    LiveRoomLauncher.enterLiveRoom(holder.itemView.getContext(), bean.getRankText(), "", 0, "1");
                } else if (TextUtils.equals("3", notice)) {
                    ChatLauncher.openFamilyGroupChat(holder.itemView.getContext(), bean.getGroupInfo().getGroupId(), bean.getGroupInfo().getGroupName());
                }
            }
        }
    }
}
