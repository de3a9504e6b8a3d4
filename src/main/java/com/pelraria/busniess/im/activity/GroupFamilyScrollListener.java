/*
 * Hides GroupFamilyChatActivity's floating entries while its message list scrolls and restores
 * them when scrolling stops. Which entries apply depends on activity state. enterMode "0" covers
 * the sign view, plus the audio room entry for new members while the room is open. Other modes
 * cover the audio room entry when the room is open. Family members also get the video room entry,
 * and the @-me view is included in every case. Scrolling may also raise the new message badge, and
 * stopping at the bottom resets it.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.StringUtils2;

class GroupFamilyScrollListener extends RecyclerView.OnScrollListener {

    final GroupFamilyChatActivity familyActivity;

    GroupFamilyScrollListener(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.familyActivity = groupFamilyChatActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        this.familyActivity.unreadCount = i;
        // The floating entries come back when scrolling stops.
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            if (TextUtils.equals(this.familyActivity.enterMode, "0")) {
                this.familyActivity.showSignView();
                if (this.familyActivity.isNewMember && this.familyActivity.audioRoomOpen) {
                    this.familyActivity.showAudioRoomEnter();
                }
            } else if (this.familyActivity.audioRoomOpen) {
                this.familyActivity.showAudioRoomEnter();
            }
            if (this.familyActivity.isFamilyMember) {
                this.familyActivity.showVideoRoomEnter();
            }
            this.familyActivity.showAtMeView();
            // The badge is reset only when the list rests at the bottom.
            if (this.familyActivity.chatLayout.getMessageLayout().isAtBottom()) {
                this.familyActivity.resetNewMessageBadge();
            }
        }
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Moves under 10 px per callback are ignored, so dy -7 changes nothing while dy 12 hides
        // the entries.
        if (Math.abs(dy) < 10) {
            return;
        }
        if (TextUtils.equals(this.familyActivity.enterMode, "0")) {
            this.familyActivity.hideSignView();
            if (this.familyActivity.isNewMember && this.familyActivity.audioRoomOpen) {
                this.familyActivity.hideAudioRoomEnter();
            }
        } else if (this.familyActivity.audioRoomOpen) {
            this.familyActivity.hideAudioRoomEnter();
        }
        if (this.familyActivity.isFamilyMember) {
            this.familyActivity.hideVideoRoomEnter();
        }
        this.familyActivity.hideAtMeView();
        // The badge check runs only when the new message view is GONE and its text is blank; any
        // shown text or other visibility returns here.
        if (!StringUtils2.isBlank(this.familyActivity.newMessageView.getText().toString()) || this.familyActivity.newMessageView.getVisibility() != View.GONE) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // The layout manager is cast to LinearLayoutManager; a first visible position of 10 or
            // less calls updateNewMessageBadge(false), while 25 leaves the badge alone.
            if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() <= 10) {
                this.familyActivity.updateNewMessageBadge(false);
            }
        }
    }

}
