/*
 * Fills the message pager's public group entry from a loaded group room. It shows the entry, loads
 * the circular head image and sets the name. It then writes the online member text with each
 * #-marked part recolored.
 */
package com.pelraria.busniess.main.view.pager;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

class GroupRoomInfoCallback implements CompleteCallback<GroupChatRoomInfo> {

    /**
     * 绑定的外部视图/容器。
     */
    final MainMsgPager pager;

    GroupRoomInfoCallback(MainMsgPager mainMsgPager) {
        this.pager = mainMsgPager;
    }

    @Override
    public void onComplete(GroupChatRoomInfo groupChatRoomInfo) {
        // A null result hides the entry outside juvenile mode; in juvenile mode, or when the entry
        // is missing, nothing is changed.
        if (groupChatRoomInfo == null || this.pager.publicGroupEntry == null) {
            if (!JuvenileModeHelper.isJuvenileMode() && this.pager.publicGroupEntry != null) {
                this.pager.publicGroupEntry.setVisibility(View.GONE);
                return;
            }
            return;
        }
        this.pager.publicGroupEntry.setVisibility(View.VISIBLE);
        // default_circle_head is the placeholder while the head image loads.
        ImageLoader.loadCircleWithPlaceholder(this.pager.getContext(), this.pager.publicGroupIcon, groupChatRoomInfo.getGroupHeadImg(), R.drawable.default_circle_head);
        this.pager.publicGroupTitle.setText(groupChatRoomInfo.getGroupName());
        // Tags are taken from the #-marked text, then every # is removed, so span offsets are
        // looked up in the plain text actually shown.
        String memberText = ResourceUtils.getFormattedString(R.string.im_str_group_online_member, groupChatRoomInfo.getMemberNum());
        List<String> hashTags = StringUtils2.extractHashTags(memberText);
        String plainText = memberText.replaceAll("#", "");
        SpannableStringBuilder builder = new SpannableStringBuilder(plainText);
        // highlight every #-marked part of the text
        for (int i = 0; i < hashTags.size(); i++) {
            String tag = hashTags.get(i);
            // indexOf finds the first match. With plain text "12 online" and tag "12", the span
            // covers index 0 to 2.
            int indexOf = plainText.indexOf(tag);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8382")), indexOf, tag.length() + indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        this.pager.groupDescView.setText(builder);
    }
}
