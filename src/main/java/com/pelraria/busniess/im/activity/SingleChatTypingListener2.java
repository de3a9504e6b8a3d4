/*
 * Switches the single chat title bar between two looks. onTypingStart restores the plain title: no
 * icon, the saved title text if there is one, and size 18. It then shows either the title or the
 * intimacy layout, depending on isFocusGuideShown. onTypingStop shows a typing icon with "正在输入..."
 * at size 15 and hides the intimacy layout. isFirstLoad acts as the toggle, so repeated calls of
 * the same kind change nothing.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelraria.busniess.im.layout.base.CustomAbsChatLayout;
import com.xyz.qingtian.R;

class SingleChatTypingListener2 implements CustomAbsChatLayout.TypingCallback {

    final SingleChatActivity activity;

    SingleChatTypingListener2(SingleChatActivity singleChatActivity) {
        this.activity = singleChatActivity;
    }

    @Override // com.pelraria.busniess.im.layout.base.CustomAbsChatLayout.TypingCallback
    public void onTypingStart() {
        // Acts only when isFirstLoad is true, which onTypingStop sets, and clears it so a second
        // onTypingStart is a no-op.
        if (this.activity.isFirstLoad) {
            this.activity.isFirstLoad = false;
            ((TextView) this.activity.titleBar.getTitleText()).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // An empty titleText leaves the current text in place, which may still be the typing
            // text.
            if (!TextUtils.isEmpty(this.activity.titleText)) {
                this.activity.titleBar.setTitelText(this.activity.titleText);
            }
            this.activity.titleBar.setTitleTextSize(18.0f);
            if (this.activity.isFocusGuideShown) {
                // 8 and 0 are View.GONE and View.VISIBLE: with the focus guide shown the title is
                // hidden and the intimacy layout shown.
                this.activity.titleBar.setTitleVisibility(8);
                this.activity.chatLayout.getIntimacyLayout().setVisibility(View.VISIBLE);
            } else {
                this.activity.titleBar.setTitleVisibility(0);
                this.activity.chatLayout.getIntimacyLayout().setVisibility(View.GONE);
            }
        }
    }

    @Override // com.pelraria.busniess.im.layout.base.CustomAbsChatLayout.TypingCallback
    public void onTypingStop() {
        // Acts only when isFirstLoad is false, then sets it true so onTypingStart can undo these
        // changes.
        if (!this.activity.isFirstLoad) {
            this.activity.isFirstLoad = true;
            ((TextView) this.activity.titleBar.getTitleText()).setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.drawable.chat_title_typing_icon), null, null, null);
            this.activity.titleBar.setTitleTextSize(15.0f);
            this.activity.titleBar.setTitelText("正在输入...");
            this.activity.titleBar.setTitleVisibility(0);
            this.activity.chatLayout.getIntimacyLayout().setVisibility(View.GONE);
        }
    }
}
