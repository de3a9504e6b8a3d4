/*
 * Chat view that inflates a message list and delegates all message work to a ChatListController it
 * owns. startChat or resetChat must run first: each stops any existing controller's scheduler,
 * builds a new controller on the list, and opens it with the room and user details. Until then the
 * add, flush and setter methods do nothing and getAdapterData returns null.
 */
package com.pelraria.busniess.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.chat.holder.ChatBaseMsgHolder;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.diffutils.BaseDiffAdapter;
import com.pelraria.busniess.live.widget.VerticalFadingRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleChatView<T extends MessageInfo, V extends BaseDiffAdapter<MessageInfo,ChatBaseMsgHolder>> extends FrameLayout {

    private VerticalFadingRecyclerView recyclerView;
    private ChatListController<T> controller;

    public SimpleChatView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SimpleChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SimpleChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_chat_view,this);
        recyclerView = findViewById(R.id.recyclerMsgView);
        // Reuses the list's existing animator when the layout supplies one, otherwise installs a
        // DefaultItemAnimator; either way adds and removes take 100 ms, changes and moves 200 ms.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator == null) {
            itemAnimator = new DefaultItemAnimator();
            itemAnimator.setAddDuration(100L);
            itemAnimator.setChangeDuration(200L);
            itemAnimator.setMoveDuration(200L);
            itemAnimator.setRemoveDuration(100L);
            recyclerView.setItemAnimator(itemAnimator);
        }else {
            itemAnimator.setAddDuration(100L);
            itemAnimator.setChangeDuration(200L);
            itemAnimator.setMoveDuration(200L);
            itemAnimator.setRemoveDuration(100L);
        }
    }

    /**
     * Stops the scheduler and drops the controller, so later calls do nothing until a chat is
     * started again.
     */
    public void release() {
        if (controller != null) {
            controller.stopScheduler();
            controller = null;
        }
    }

    /**
     * Forwards startId to the controller's removeAt; ignored without a controller.
     */
    public void setDispatchInterval(int startId) {
        if (controller != null) {
            controller.removeAt(startId);
        }
    }

    /**
     * bufferTime becomes the controller's scheduler interval.
     */
    public void setBufferTime(@IntRange(from = 0) int bufferTime) {
        if (controller != null) {
            controller.setSchedulerInterval(bufferTime);
        }
    }

    public void addMessage(MessageInfo message) {
        if (controller != null) {
            controller.sendMessage(message);
        }
    }

    /**
     * Differs from resetChat only in calling reopen instead of open on the new controller.
     */
    public void startChat(String roomId, String accId, String mAvatar, String mUserName) {
        if (controller != null) {
            controller.stopScheduler();
            controller = null;
        }
        controller = new ChatListController<>(recyclerView);
        controller.reopen(roomId, accId,mAvatar,mUserName);
    }

    public void addMessages(List<MessageInfo> itemData) {
        if (controller != null) {
            controller.sendMessages(itemData);
        }
    }

    public void flush() {
        if (controller != null) {
            controller.scrollToBottom();
        }
    }

    /**
     * 重新打开聊天
     * @param roomId 房间ID
     * @param accId 账号ID
     * @param mAvatar 头像
     * @param mUserName 用户名
     */
    public void resetChat(String roomId, String accId,String mAvatar,String mUserName) {
        if (controller != null) {
            controller.stopScheduler();
            controller = null;
        }
        controller = new ChatListController<>(recyclerView);
        controller.open(roomId, accId,mAvatar,mUserName);
    }

    /**
     * Null when no chat has been started.
     */
    public List<MessageInfo> getAdapterData() {
        return controller != null ? controller.getMessages() : null;
    }

    /**
     * Copies at most the last 30 messages into a new list; for example, 45 messages yield indices
     * 15 to 44, while 12 yield all 12. Never returns null: with no controller or no messages the
     * list is empty, and an exception is printed and whatever was collected is returned.
     */
    public List<MessageInfo> getMessageData() {
        List<MessageInfo> beanList = new ArrayList<>();
        try {
            if (controller != null && controller.getMessages().size() > 0) {
                int size = 30;
                int itemCount = controller.getMessages().size();
                beanList.addAll(itemCount > size ? controller.getMessages().subList(itemCount - size, itemCount) : controller.getMessages());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return beanList;
    }
}
