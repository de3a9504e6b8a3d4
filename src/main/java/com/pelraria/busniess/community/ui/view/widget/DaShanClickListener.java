/*
 * Opens a one-to-one chat with the author of either a comment or a post when the DaShan button is
 * clicked, then reports the click. When the comment is not null, its user id, invite code and name
 * are used instead of the DynamicInfo's. The info is read only when comment is null, so at least
 * one of the two must be non-null.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.report.sender.ViewReporter;

class DaShanClickListener implements View.OnClickListener {
    final DaShanBtnView view;
    final CommentBean comment;
    final DynamicInfo info;

    DaShanClickListener(DaShanBtnView view, CommentBean comment, DynamicInfo info) {
        this.view = view;
        this.comment = comment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        String storedId = comment != null ? comment.getUserId() : info.getUserId();
        String lastInviteCode = comment != null ? comment.getInviteCode() : info.getInviteCode();
        // The name stays empty when the comment has no user info, and that empty name is still
        // passed to the chat.
        String lastUserName = "";
        if (comment != null) {
            if (comment.getUserInfo() != null) {
                lastUserName = comment.getUserInfo().getUserName();
            }
        } else {
            lastUserName = info.getUserName();
        }
        ChatLauncher.openSingleChat(view.context, lastInviteCode, storedId, lastUserName);
        // Reports action 1 under 208 for a comment and 207 for a post, the same codes
        // DaShanLoadCallback sends with action 3.
        ViewReporter.reportDetailed(comment != null ? "208" : "207", 1, "", "", null);
    }
}
