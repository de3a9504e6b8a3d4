package com.pelraria.busniess.maintab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelraria.b.r.adapter.ConversationMarqueeAdapter;
import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.modules.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Home-tab message widget: the single chats with unread messages, one at a time. It hides while
 * there are none and follows the unread counts of the conversation list.
 */
public class DragMsgView extends FrameLayout implements ConversationManager.CoinCountCallback {

    private final VerticalMarqueeView marqueeView;

    public DragMsgView(Context context) {
        this(context, null);
    }

    public DragMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marqueeView = new VerticalMarqueeView(context);
        addView(marqueeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void start() {
        ConversationManager.getInstance().addListener(this);
        refresh();
    }

    public void pause() {
        marqueeView.pause();
    }

    public void resume() {
        refresh();
        marqueeView.resume();
    }

    public void release() {
        ConversationManager.getInstance().removeListener(this);
        marqueeView.pause();
    }

    private void refresh() {
        List<ConversationInfo> unread = new ArrayList<>();
        for (ConversationInfo info : ConversationManager.getInstance().getCurrentData()) {
            if (!info.isGroup() && info.getUnRead() > 0) {
                unread.add(info);
            }
        }
        if (unread.isEmpty()) {
            setVisibility(GONE);
            marqueeView.pause();
            return;
        }
        setVisibility(VISIBLE);
        marqueeView.setAdapter(new ConversationMarqueeAdapter(unread));
        marqueeView.startIfMultiple();
    }

    @Override
    public void onCoinCountChanged(int currencyCnt, int beenCurrencyCnt) {
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }
}
