/*
 * Wraps LiveChatRoomRecommendView as a list row. create builds the view, the constructor sizes it
 * full width with wrapped height, and bind passes a nested LiveInfo list and the fm value to it.
 */
package com.pelraria.busniess.live.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.view.LiveChatRoomRecommendView;

import java.util.List;

public class LiveChatRoomRecommendHolder extends LiveListBaseHolder {
    private LiveChatRoomRecommendView chatRoomView;

    public LiveChatRoomRecommendHolder(View itemView) {
        super(itemView);
        itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        chatRoomView = (LiveChatRoomRecommendView) itemView;
    }

    public static LiveChatRoomRecommendHolder create(ViewGroup viewGroup) {
        return new LiveChatRoomRecommendHolder(new LiveChatRoomRecommendView(viewGroup.getContext()));
    }

    @Override
    public void bind(LiveInfo data, int position, List<LiveInfo> datas, int fm) {
        super.bind(data, position, datas, fm);
        // The row's own LiveInfo carries the nested list in its local data. The cast is unchecked,
        // and setData ignores a null list.
        List<LiveInfo> list = (List<LiveInfo>) data.getLocalData();
        chatRoomView.setData(list, fm);
    }

}
