/*
 * Queues chat messages and releases them to a ChatMessageSink on the main thread at a varying
 * pace. add and addAll append to a pending list under a lock, and schedule posts the batcher
 * itself as a Runnable. Each run hands on either five messages at once or a single one, then
 * reposts itself, so the loop keeps going until clear2 removes every posted callback.
 */
package com.pelraria.busniess.chat;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.pelraria.busniess.im.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天消息管理类
 */
public class MessageBatcher<T extends MessageInfo> implements ChatTask<T> {

    private final Handler handler;
    private final ChatMessageSink<T> callback;
    /**
     * Static, so every instance shares this one lock.
     */
    private static final Object LOCK = new Object();
    private final CopyOnWriteArrayList<T> pending;
    private int delayMs = 180;

    public MessageBatcher(@NonNull ChatMessageSink<T> callback) {
        this.handler = new Handler(Looper.getMainLooper());
        this.pending = new CopyOnWriteArrayList<>();
        this.callback = callback;
    }

    public void clear2(){
        handler.removeCallbacksAndMessages(null);
        pending.clear();
    }

    //设置消息分发间隔
    public void setDelay(int delayMs){
        this.delayMs = delayMs;
    }

    public void add(@NonNull T message) {
        synchronized (LOCK) {
            pending.add(message);
        }
    }

    public void addAll(List<T> data) {
        if (data != null && !data.isEmpty()) {
            synchronized (LOCK) {
                pending.addAll(data);
            }
        }
    }

    public void schedule() {
        handler.removeCallbacks(this);
        handler.post(this);
    }

    @Override
    public void run() {
        if (!pending.isEmpty()) {
            synchronized (LOCK) {
                try {
                    // With more than five waiting, the next five go out together with animation on
                    // and a 60 ms pace; for example, eight pending leaves three, which then go out
                    // one per 180 ms.
                    if (pending.size() > 5) {
                        callback.setAnimationEnabled(true);
                        delayMs = 60;
                        ArrayList itemAdds = new ArrayList<>(pending.subList(0, 5));
                        pending.subList(0, 5).clear();
                        callback.onMessages(itemAdds);
                    } else {
                        callback.setAnimationEnabled(false);
                        delayMs = 180;
                        callback.onMessage(pending.remove(0));
                    }
                } catch (Exception e) {
                    callback.setAnimationEnabled(false);
                    delayMs = 180;
                    callback.onMessage(pending.remove(0));
                }
            }
        }
        // Removing first keeps at most one post of this runnable queued.
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMs);
    }
}
