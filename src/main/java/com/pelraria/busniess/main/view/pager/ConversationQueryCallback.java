/*
 * Updates the message pager's family widgets once the family-group load finishes: the invite entry
 * with its scrolling tips, the top card for the user's own family, and the official group list,
 * followed by a recommended-group request. It writes straight into the pager's fields and calls
 * its methods, so those views must already be bound when this runs.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.pelraria.busniess.maintab.view.bean.VerticalTextBean;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.b.p.privacy.FamilyGroupManager;
import com.pelraria.b.q.recommend.FamilyInviteManager;
import com.pelraria.b.r.adapter.VerticalTextAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.xyz.qingtian.R;

/**
 * 家族群信息加载回调
 */
class ConversationQueryCallback implements CompleteCallback<Boolean> {
    final MainMsgPager pager;

    ConversationQueryCallback(MainMsgPager mainMsgPager) {
        pager = mainMsgPager;
    }

    @Override
    public void onComplete(Boolean aBoolean) {
        if (aBoolean) {
            // The invite entry is hidden when the pager's polling check for key "2" fails, when
            // the user already has a family, or when any group is listed. It shows only when none
            // of these holds.
            if (!pager.isPollingEnabledFor("2") || FamilyGroupManager.getInstance().hasMyFamily() || FamilyGroupManager.getInstance().getGroupList().size() > 0) {
                pager.familyEntry.setVisibility(View.GONE);
                pager.verticalMarquee.pause();
            } else {
                pager.familyEntry.setVisibility(View.VISIBLE);
                FamilyInviteManager.getInstance().ensureInvite();
                ViewReporter.reportDetailed("132", 3, null, null, null);
                // The marquee adapter and its two tip rows are built only on the first visible
                // load. Later loads reuse them and just restart the scroll, so the tips are not
                // added twice.
                if (pager.messageHelper == null) {
                    pager.topMessages.add(new VerticalTextBean("进家族抢红包", R.drawable.icon_task_anim, R.color.color_FF487D));
                    pager.topMessages.add(new VerticalTextBean("找到更多兴趣相投的朋友", 0, R.color.color_999999));
                    pager.messageHelper = new VerticalTextAdapter(pager.topMessages, pager.activity);
                    pager.verticalMarquee.setAdapter(pager.messageHelper);
                    // Tips rotate every 3000 ms.
                    pager.verticalMarquee.setInterval(3000);
                }
                pager.verticalMarquee.start();
                pager.verticalMarquee.resume();
            }
            if (FamilyGroupManager.getInstance().hasMyFamily()) {
                pager.familyTopView.bind(FamilyGroupManager.getInstance().getMyFamily());
                pager.familyTopView.setVisibility(View.VISIBLE);
            } else {
                pager.familyTopView.setVisibility(View.GONE);
                // With no own family, any group conversation the top card was last bound to is
                // removed from the IM SDK's conversation list.
                if (pager.familyTopView.getConversationInfo() != null) {
                    TIMManager.getInstance().deleteConversation(TIMConversationType.Group, pager.familyTopView.getConversationInfo().getId());
                }
            }
            pager.officialGroupView.setMessages(FamilyGroupManager.getInstance().getGroupList());
            pager.getRecommendFamilyGroup();
        }
        // Cleared on both success and failure.
        pager.hasLoaded = false;
    }
}
