package com.pelraria.busniess.im.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.game.callback.CallbackHolder;
import com.pelraria.game.callback.ResultCallback;
import com.tencent.imsdk.TIMTextElem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of a chat. Scrolling to the top asks for older messages, a tap on empty space
 * hides the input, and a long press shows the actions for a message.
 */
public class CustomMessageLayout extends CustomMessageLayoutUI {

    /**
     * Clicks on a message row: the bubble, the sender's avatar, and a long press (or a tap on a
     * message that failed) for the actions menu.
     */
    public interface OnItemClickListener {
        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageLongClick(View view, int position, MessageInfo messageInfo);
    }

    /**
     * Clicks inside a message row, with the message's custom data: a long press on the avatar
     * (to mention the sender) and a tap on a view of the row.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, MessageInfo messageInfo, JSONObject json);

        void onItemClick(View view, int position, MessageInfo messageInfo, JSONObject json);
    }

    /**
     * The actions of the menu: insert, send again, insert in a state, copy the text.
     */
    public interface MessageActionCallback {
        void addMessage(int position, MessageInfo msg);

        void copyAndDispatch(MessageInfo msg, boolean needSave);

        void addMessageAt(int index, MessageInfo msg, int flag, boolean needSave);

        void copyText(int position, MessageInfo messageInfo);
    }

    /**
     * Asked for older messages when the list is scrolled to its top.
     */
    public interface ResendCallback {
        void onResend();
    }

    public interface HideInputCallback {
        void onHideInput();
    }

    final List<CallbackHolder> callbacks = new ArrayList<>();
    private MessageActionCallback popActionListener;
    private ResendCallback loadMoreHandler;
    private HideInputCallback emptySpaceListener;
    private boolean manager;

    public CustomMessageLayout(Context context) {
        super(context);
    }

    public CustomMessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMessageLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public CustomMessageListAdapter getAdapter() {
        return adapter;
    }

    public void setPopActionClickListener(MessageActionCallback listener) {
        popActionListener = listener;
    }

    public void setLoadMoreMessageHandler(ResendCallback handler) {
        loadMoreHandler = handler;
    }

    public void setEmptySpaceClickListener(HideInputCallback listener) {
        emptySpaceListener = listener;
    }

    /**
     * Whether the user manages this group chat.
     */
    public void setManager(boolean manager) {
        this.manager = manager;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadMoreHandler != null && !canScrollVertically(-1)) {
            loadMoreHandler.onResend();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && emptySpaceListener != null
                && findChildViewUnder(e.getX(), e.getY()) == null) {
            emptySpaceListener.onHideInput();
        }
        return super.onInterceptTouchEvent(e);
    }

    public boolean isAtBottom() {
        return !canScrollVertically(1);
    }

    public void scrollToEnd() {
        if (adapter != null && adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The actions for one message: copy for a text, send again for an own message that failed.
     */
    public void showItemPopMenu(int position, final MessageInfo messageInfo, View view) {
        callbacks.clear();
        if (messageInfo == null || popActionListener == null) {
            return;
        }
        if (messageInfo.getTimElem() instanceof TIMTextElem) {
            CallbackHolder copy = new CallbackHolder();
            copy.setTag("复制");
            copy.setCallback(new ResultCallback() {
                @Override
                public void onResult(int code, Object result) {
                    popActionListener.copyText(code, (MessageInfo) result);
                }
            });
            callbacks.add(copy);
        }
        if (messageInfo.isSelf() && messageInfo.getRetryCount() == 3) {
            CallbackHolder resend = new CallbackHolder();
            resend.setTag("重发");
            resend.setCallback(new ResultCallback() {
                @Override
                public void onResult(int code, Object result) {
                    popActionListener.copyAndDispatch((MessageInfo) result, true);
                }
            });
            callbacks.add(resend);
        }
        if (!callbacks.isEmpty()) {
            new MessageMenuTask(this, position, messageInfo).show(view);
        }
    }
}
