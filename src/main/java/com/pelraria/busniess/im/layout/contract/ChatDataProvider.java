/*
 * Contract for a message data source: it receives the list adapter and returns the messages as a
 * list.
 */
package com.pelraria.busniess.im.layout.contract;

import com.pelraria.busniess.im.layout.message.CustomMessageListAdapter;
import com.pelraria.busniess.im.modules.message.MessageInfo;

import java.util.List;

/**
 * 获取消息列表的数据对象
 */
public interface ChatDataProvider {
    void setAdapter(CustomMessageListAdapter adapter);

    List<MessageInfo> getDataSource();
}
