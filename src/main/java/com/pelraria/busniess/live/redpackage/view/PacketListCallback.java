/*
 * Fills the float view from the received-list request started by loadPackets.
 */
package com.pelraria.busniess.live.redpackage.view;

import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.callback.RequestCallback;

import java.util.List;

// 红包列表回调 - 成功后刷新浮层，失败时隐藏
class PacketListCallback implements RequestCallback<List<RoomRedPacketBean>> {
    final RedPacketFloatView floatView;

    PacketListCallback(RedPacketFloatView view) {
        this.floatView = view;
    }

    @Override
    public void onSuccess(List<RoomRedPacketBean> list) {
        // A null or empty reply keeps the current packets rather than clearing them; refresh then
        // hides the view only if none are held.
        if (list != null && !list.isEmpty()) {
            this.floatView.packets.clear();
            this.floatView.packets.addAll(list);
        }
        this.floatView.refresh();
    }

    @Override
    public void onError(int code, String desc) {
        this.floatView.hide();
    }
}
