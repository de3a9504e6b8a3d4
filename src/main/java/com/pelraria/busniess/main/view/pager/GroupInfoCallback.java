/*
 * Fills the message page's public group entry from the group info result. It hides the entry when
 * there is no group id. Otherwise it stores the group on the pager, shows the icon, title and a
 * member tip with coloured figures, chooses between the member avatar roll and a plain arrow, and
 * sends a report.
 */
package com.pelraria.busniess.main.view.pager;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils;
import com.xyz.qingtian.R;

import java.util.List;

class GroupInfoCallback implements CompleteCallback<GroupChatRoomInfo> {
    final MainMsgPager pager;

    GroupInfoCallback(MainMsgPager pager) {
        this.pager = pager;
    }

    @Override
    public void onComplete(GroupChatRoomInfo result) {
        if (result == null || TextUtils.isEmpty(result.getGroupId())) {
            pager.publicGroupEntry.setVisibility(View.GONE);
            return;
        }
        pager.currentGroup = result;
        pager.publicGroupEntry.setVisibility(View.VISIBLE);
        ImageLoader.loadCircleWithPlaceholder(pager.getContext(), pager.publicGroupIcon,
                result.getGroupHeadImg(), R.drawable.default_circle_head);
        pager.publicGroupTitle.setText(result.getGroupName());
        // The member count is wrapped in '#' marks so it can be found as a tag, and the marks are
        // then dropped. Any '#' in the group name is removed too.
        String tipStr = ResourceUtils.formatString("#%s#人加入了%s",
                new Object[]{result.getMemberNum(), result.getGroupName()});
        List<String> hashs = StringUtils.extractHashTags(tipStr);
        tipStr = tipStr.replaceAll("#", "");
        SpannableStringBuilder styledTipStr = new SpannableStringBuilder(tipStr);
        ForegroundColorSpan foregroundColorSpan = null;
        for (int i = 0; i < hashs.size(); i++) {
            String hash = hashs.get(i);
            // Each tag is located with indexOf in the mark-free text, so only its first occurrence
            // is coloured. Example: a tag "25" in "25人加入了A" gives start 0 and end 2.
            int start = tipStr.indexOf(hash);
            int end = start + hash.length();
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF8382"));
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the colour, while
            // text inserted at its end does not.
            styledTipStr.setSpan(foregroundColorSpan, start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        pager.groupDescView.setText(styledTipStr);
        // A null or empty avatar list falls back to the arrow.
        if (result.getMemberHeadImgs() == null || result.getMemberHeadImgs().isEmpty()) {
            pager.roomEnterArrow.setVisibility(View.VISIBLE);
            pager.roomUserView.setVisibility(View.GONE);
        } else {
            pager.roomEnterArrow.setVisibility(View.GONE);
            pager.roomUserView.setVisibility(View.VISIBLE);
            pager.roomUserView.setRollUser(result.getMemberHeadImgs());
        }
        ViewReporter.reportSimple("189", 3);
    }
}
