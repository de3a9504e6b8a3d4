package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.common.view.widget.TitleBar;

/**
 * A page layout of the IM screens (the conversation page): its title bar, the page that holds it,
 * its lifecycle and the clicks on its items.
 */
public interface BaseLayoutListener {
    TitleBar getTitleBar();

    void setParentLayout(Object parent);

    void onPause();

    void onResume();

    void onItemClick(int position, ConversationInfo conversationInfo);

    void onItemLongClick(int position, ConversationInfo conversationInfo);
}
