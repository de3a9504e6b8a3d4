/*
 * Uses a LiveFollowTopView as the whole item. create builds that view from the context, and bind
 * passes liveInfo's info list to it while ignoring visibleState.
 */
package com.pelraria.busniess.chat.holder;

import android.content.Context;
import android.view.View;

import com.pelraria.busniess.live.bean.LiveInfoHolder;
import com.pelraria.busniess.live.view.LiveFollowTopView;

public class ChatFollowPageListHolder extends ChatFollowPageBaseHolder {
    private LiveFollowTopView topView;
    private Context context;
    public ChatFollowPageListHolder(View itemView) {
        super(itemView);
        // The cast needs itemView to be a LiveFollowTopView, which create supplies; any other view
        // fails here.
        topView = (LiveFollowTopView)itemView;
        context = itemView.getContext();
    }

    public static ChatFollowPageListHolder create(Context context){
        return new ChatFollowPageListHolder(new LiveFollowTopView(context));
    }

    @Override
    public void bind(LiveInfoHolder liveInfo,int visibleState) {
        topView.setLiveList(liveInfo.getInfoList());
    }
}
