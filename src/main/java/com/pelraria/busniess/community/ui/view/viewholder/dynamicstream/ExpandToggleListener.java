/*
 * Reacts to the expand and collapse callbacks of the content text view of a SquareDynamicHolder.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import com.pelraria.util.share.AppNavigator;
import com.pelraria.busniess.community.ui.view.widget.AdjustEndTextView;

/**
 * 展开/收起 状态切换/跳转H5页
 */
class ExpandToggleListener implements AdjustEndTextView.ExpandCollapseListener {
    final SquareDynamicHolder holder;
    final boolean showLink;

    ExpandToggleListener(SquareDynamicHolder holder, boolean showLink) {
        this.holder = holder;
        this.showLink = showLink;
    }

    @Override
    public void onExpand() {
        // Flips the holder's expandable flag and lays the content out again with it at
        // contentWidth with a 3-line limit, so each onExpand switches between the two states.
        holder.expandable = !holder.expandable;
        holder.contentTextView.setEllipsizeText(holder.dynamicInfo.getContent(), holder
                .contentWidth, 3, holder.expandable, showLink);
    }

    @Override
    public void onCollapse() {
        // Opens the post field's activity URL only when built with showLink true; otherwise a
        // collapse callback does nothing.
        if (showLink) {
            AppNavigator.openH5Url(holder.context, holder.dynamicInfo.getQtCloudPostField
                    ().getActivityUrl());
        }
    }
}
