/*
 * Toggles one conversation in a share picker and caps the selection at ten. Each tap recounts the
 * selected items in the adapter's conversations list and rejects a new selection with an error
 * toast when ten are already chosen. Otherwise it flips the conversation's flag, swaps its select
 * icon, and restyles the adapter's shared title view one way while at least one conversation stays
 * selected and another way when none do.
 */
package com.pelraria.busniess.im.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class ImShareSelectListener implements View.OnClickListener {
    final ConversationInfo info;
    final ImShareAdapter.ShareHolder holder;
    final ImShareAdapter adapter;

    ImShareSelectListener(ImShareAdapter adapter, ConversationInfo conversationInfo, ImShareAdapter.ShareHolder shareHolder) {
        this.adapter = adapter;
        this.info = conversationInfo;
        this.holder = shareHolder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int selectedCount = 0;
        // The count is rebuilt from the beans on every tap, so it reflects selections changed
        // anywhere else in the list.
        for (int i = 0; i < this.adapter.conversations.size(); ++i) {
            if (!this.adapter.conversations.get(i).isSelected()) continue;
            ++selectedCount;
        }
        // At most 10 conversations may be selected; a selected one can always be deselected
        if (selectedCount >= 10 && !this.info.isSelected()) {
            UserErrorToaster.showErrorMessage("\u5df2\u8d85\u51fa\u6700\u5927\u4eba\u6570\u9650\u5236");
            return;
        }
        // This must run before the toggle below, because it reads the old flag: with 3 selected
        // and this one unselected the count becomes 4, while tapping the only selected one gives
        // 0.
        selectedCount = this.info.isSelected() ? --selectedCount : ++selectedCount;
        this.info.setSelected(true ^ this.info.isSelected());
        if (this.info.isSelected()) {
            this.holder.selectIcon.setImageResource(R.drawable.im_share_selected);
        } else {
            this.holder.selectIcon.setImageResource(R.drawable.im_share_unselected);
        }
        if (selectedCount > 0) {
            this.adapter.titleView.setTextColor(ResourceUtils.getColor2(R.color.white));
            this.adapter.titleView.setBackground(DrawableUtils.createBackground(-5404929, DensityUtils.dpIntToPx(5)));
        } else {
            this.adapter.titleView.setTextColor(-3158065);
            this.adapter.titleView.setBackground(DrawableUtils.createBackground(-1184275, DensityUtils.dpIntToPx(5)));
        }
    }
}
