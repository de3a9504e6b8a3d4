/*
 * Uses a LiveFollowRecommendView as the whole item. create builds that view from the context, and
 * bind hands it liveInfo's info list while ignoring visibleState.
 */
package com.pelraria.busniess.chat.holder;

import android.content.Context;
import android.view.View;

import com.pelraria.busniess.live.bean.LiveInfoHolder;
import com.pelraria.busniess.live.view.LiveFollowRecommendView;

public class ChatFollowPageRecommendHolder extends ChatFollowPageBaseHolder {
    private LiveFollowRecommendView recommendView;
    private Context context;
    public ChatFollowPageRecommendHolder(View itemView) {
        super(itemView);
        // Any other view type passed to this constructor fails the cast with a ClassCastException,
        // so create is the way to get a matching view.
        recommendView = (LiveFollowRecommendView)itemView;
        context = itemView.getContext();
    }

    public static ChatFollowPageRecommendHolder create(Context context){
        return new ChatFollowPageRecommendHolder(new LiveFollowRecommendView(context));
    }

    @Override
    public void bind(LiveInfoHolder liveInfo,int visibleState) {
        recommendView.setLiveList(liveInfo.getInfoList());
    }
}
