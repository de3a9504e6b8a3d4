package com.tencent.imsdk;

import java.util.List;

/** Stand-in for Tencent IM SDK (TIMMessageListener): receives the messages that arrive for the logged-in user. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
