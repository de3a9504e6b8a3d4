/*
 * Receives the room list for PkFamilyDialog and replaces the dialog's list with it. It shows the
 * empty view when nothing came back and ends the pull-to-refresh spinner.
 */
package com.pelraria.busniess.chatroom.audio.pk;

import android.view.View;

import com.pelraria.chatroom.callback.ResultCallback;
import com.pelraria.busniess.chatroom.bean.RtcChannelInfo;

import java.util.List;

class FamilyDataCallback implements ResultCallback<List<RtcChannelInfo>> {
    final PkFamilyDialog dialog;

    FamilyDataCallback(PkFamilyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(List<RtcChannelInfo> result) {
        dialog.dataList.clear();
        // Replaces rather than appends, which fits a dialog with only pull-down refresh.
        dialog.dataList.addAll(result);
        dialog.emptyView.setVisibility((dialog.dataList.size() == 0 ? View.VISIBLE : View.GONE));
        dialog.adapter.notifyDataSetChanged();
        dialog.recyclerView.refreshComplete();
    }

    @Override
    public void onFail(String message) {
        // On failure the old rows stay, and the empty view appears only if there were none.
        dialog.emptyView.setVisibility((dialog.dataList.size() == 0 ? View.VISIBLE : View.GONE));
        dialog.recyclerView.refreshComplete();
    }
}
