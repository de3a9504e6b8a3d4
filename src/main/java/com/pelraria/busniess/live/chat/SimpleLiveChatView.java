/*
 * Hosts a chat list inside a frame layout. Each constructor inflates the same layout into this
 * view and finds the fading recycler view. setBufferTime passes a delay on to the message buffer
 * when one is present.
 */
package com.pelraria.busniess.live.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.base.MessageHandler;
import com.pelraria.busniess.live.widget.VerticalFadingRecyclerView;
import com.xyz.qingtian.R;

public class SimpleLiveChatView<T extends MessageInfo, V extends MessageHandler<MessageInfo, Object>> extends FrameLayout {

    private VerticalFadingRecyclerView chatRecyclerView;
    /**
     * Holds the message buffer; setBufferTime does nothing while this is null.
     */
    private ChatMessageBuffer<T> chatBuffer;

    public SimpleLiveChatView(Context context) {
        super(context);
        initView();
    }

    public SimpleLiveChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SimpleLiveChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so the layout is added as a child and the list view is looked
     * up once per instance.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_double_button, this);
        chatRecyclerView = findViewById(R.id.radio);
    }

    public void setBufferTime(int time) {
        if (chatBuffer != null) {
            chatBuffer.setBufferTime(time);
        }
    }
}
