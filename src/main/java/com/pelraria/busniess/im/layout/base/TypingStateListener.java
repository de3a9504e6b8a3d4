/*
 * Tracks the peer's typing state from the data provider's custom string. "1" starts or renews
 * typing and posts the layout's pendingHideTask on the main handler for three seconds later. Any
 * other value stops typing. The typing flag, the task and typingCallback live on the layout and
 * are shared with it.
 */
package com.pelraria.busniess.im.layout.base;

import android.text.TextUtils;

import com.pelraria.common.drawable.ThreadUtils2;

/**
 * 正在输入状态回调
 */
class TypingStateListener implements DataProvider.StateListener {
    final CustomAbsChatLayout layout;

    TypingStateListener(CustomAbsChatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onStateChanged(String customStr) {
        // The pending task is removed first, so repeated "1" states push the timeout back instead
        // of stacking tasks. Example: "1" at 0 s and again at 2 s makes the task run at 5 s.
        if (layout.typing) {
            ThreadUtils2.getMainHandler().removeCallbacks(layout.pendingHideTask);
        }
        if (TextUtils.equals("1", customStr)) {
            layout.typing = true;
            if (layout.typingCallback != null) {
                layout.typingCallback.onTypingStart();
            }
            // The task is created once and reused by every later "1" state.
            if (layout.pendingHideTask == null) {
                layout.pendingHideTask = new HideInputTask(this);
            }
            ThreadUtils2.getMainHandler().postDelayed(layout.pendingHideTask, 3000L);
        } else {
            layout.typing = false;
            if (layout.typingCallback != null) {
                layout.typingCallback.onTypingStop();
                ThreadUtils2.getMainHandler().removeCallbacks(layout.pendingHideTask);
            }
        }
    }
}
