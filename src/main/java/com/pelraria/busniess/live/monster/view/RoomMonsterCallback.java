/*
 * Forwards a successful monster request to the float view's updateState; errors are ignored, so
 * the view keeps its current state.
 */
package com.pelraria.busniess.live.monster.view;

import com.pelraria.busniess.live.monster.bean.RoomMonsterBean;
import com.pelraria.callback.RequestCallback;

class RoomMonsterCallback implements RequestCallback<RoomMonsterBean> {
    final MonsterFloatView floatView;

    RoomMonsterCallback(MonsterFloatView f) {
        floatView = f;
    }

    @Override
    public void onSuccess(RoomMonsterBean bean) {
        // A null bean hides the view through updateState.
        floatView.updateState(bean);
    }

    @Override
    public void onError(int code, String msg) {

    }
}
