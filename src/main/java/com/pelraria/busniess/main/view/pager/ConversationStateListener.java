/*
 * Refreshes the message pager's family header and official group list from the family group
 * manager whenever conversation visibility changes. The boolean argument is not read, so both
 * views are rebound on every call.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.busniess.im.conversation.interfaces.ConversationVisibilityListener;
import com.pelraria.b.p.privacy.FamilyGroupManager;

class ConversationStateListener implements ConversationVisibilityListener {

    /**
     * 绑定的外部视图/容器。
     */
    final MainMsgPager pager;

    ConversationStateListener(MainMsgPager mainMsgPager) {
        this.pager = mainMsgPager;
    }

    @Override
    public void onVisibilityChanged(boolean resultBean) {
        pager.familyTopView.bind(FamilyGroupManager.getInstance().getMyFamily());
        pager.officialGroupView.setMessages(FamilyGroupManager.getInstance().getGroupList());
    }
}
