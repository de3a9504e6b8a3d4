/*
 * Handles each page of the seat-apply list fetched by LiveApplyWaitingListPager, writing straight
 * into its fields. It appends users, moves the paging cursor, toggles load-more and the empty
 * view, then decides from the room state whether the apply button shows and which icon it uses.
 */
package com.pelraria.busniess.chatroom.video.pager;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.channel.XMParams;
import com.pelraria.chatroom.callback.TripleResultCallback;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

import java.util.List;

class ApplyListCallback implements TripleResultCallback<List<UserInfoEntity>> {
    final LiveApplyWaitingListPager pager;

    ApplyListCallback(LiveApplyWaitingListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onResult(List<UserInfoEntity> result, String cursor, String pageTime) {
        // The pager's cursor is empty only for the first page after initPageId, so the old rows
        // are dropped before appending. This check must run before the cursor is overwritten
        // below.
        if (TextUtils.isEmpty(pager.cursor)) {
            pager.applyUsers.clear();
            pager.adapter.notifyDataSetChanged();
        }
        pager.cursor = cursor;
        if (result != null && result.size() > 0) {
            pager.applyUsers.addAll(result);
            pager.adapter.notifyDataSetChanged();
            pager.recyclerView.loadMoreComplete();
            pager.recyclerView.setLoadingMoreEnabled(true);
        } else {
            // A null or empty page stops further load-more until a later non-empty page turns it
            // back on.
            pager.recyclerView.setLoadingMoreEnabled(false);
        }

        pager.emptyView.setVisibility(pager.applyUsers.size() == 0 ? View.VISIBLE : View.GONE);

        // For live types "3" and "5" only a seat counts. For other types a matching invite code
        // also counts, so type "1" with the user's own invite code gives true even when unseated.
        boolean isInLive = !TextUtils.equals("3", pager.liveInfo.getLiveType()) &&
                !TextUtils.equals("5", pager.liveInfo.getLiveType())
                ? TextUtils.equals(pager.liveInfo.getInviteCode(), XMParams.getInviteCode()) || ChatRoomState.getInstance().isSeated()
                : ChatRoomState.getInstance().isSeated();

        // Guest sub-types always reach the branch that shows the apply button.
        if (LiveTypeUtils.isGuestSubType(pager.liveInfo.getSubLiveType())) {
            isInLive = false;
        }

        if (isInLive) {
            pager.applyButton.setVisibility(View.GONE);
        } else {
            // pageTime "1" leaves applied false. Any other value sets it true, and setApplySeatUI
            // picks the icon to match.
            if (TextUtils.equals(pageTime, "1")) {
                pager.applied = false;
                pager.setApplySeatUI(false);
            } else {
                pager.applied = true;
                pager.setApplySeatUI(true);
            }
            pager.applyButton.setVisibility(View.VISIBLE);
        }

        pager.updateButtonVisibility();
    }

    @Override
    public void onFail(String message) {
        pager.emptyView.setVisibility(pager.applyUsers.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
