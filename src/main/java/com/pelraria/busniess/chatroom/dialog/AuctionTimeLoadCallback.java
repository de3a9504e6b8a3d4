/*
 * Fills AuctionTimeSettingDialog's timeList from a loaded list of auction time options, marks
 * which ones start checked, then refreshes the dialog's MenuAdapter.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.annotation.SuppressLint;

import com.pelraria.busniess.chatroom.bean.AuctionTimeBean;
import com.pelraria.callback.CompleteCallback;

import java.util.List;

class AuctionTimeLoadCallback implements CompleteCallback<List<AuctionTimeBean>> {
    final AuctionTimeSettingDialog dialog;
    final AuctionTimeSettingDialog.MenuAdapter adapter;

    AuctionTimeLoadCallback(AuctionTimeSettingDialog dialog, AuctionTimeSettingDialog.MenuAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onComplete(List<AuctionTimeBean> times) {
        // times must be non-null. The list is replaced, not appended to.
        dialog.timeList.clear();
        dialog.timeList.addAll(times);
        // 设置默认或缓存选中项
        if (dialog.timeList.size() > 0) {
            // A positive relationTimeSetting checks every bean whose type equals it. With setting
            // 3 and types 1, 3, 5, only index 1 is checked; if no type matches, nothing is
            // checked.
            if (dialog.relationTimeSetting > 0) {
                for (int i = 0; i < dialog.timeList.size(); i++) {
                    AuctionTimeBean bean = dialog.timeList.get(i);
                    if (bean.getType() == dialog.relationTimeSetting) {
                        bean.setChecked(true);
                    }
                }
            } else {
                // Without a positive setting, the first option is checked by default.
                AuctionTimeBean bean = dialog.timeList.get(0);
                bean.setChecked(true);
            }
        }
        // Runs even for an empty list, so the adapter also drops rows from an earlier load.
        adapter.notifyDataSetChanged();
    }
}
