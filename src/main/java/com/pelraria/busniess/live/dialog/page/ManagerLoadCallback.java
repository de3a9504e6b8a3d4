/*
 * Receives the admin list for LiveTabMangerListPager. With status "0", the data string is a JSON
 * array that Gson decodes and appends to the pager's list. Afterwards, whatever the status or
 * parse outcome, the empty view is shown or hidden depending on whether the list is empty.
 */
package com.pelraria.busniess.live.dialog.page;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.live.callback.RoomCallback;

import java.util.List;

class ManagerLoadCallback implements RoomCallback {
    final LiveTabMangerListPager pager;

    ManagerLoadCallback(LiveTabMangerListPager liveTabMangerListPager) {
        this.pager = liveTabMangerListPager;
    }

    @Override
    public void onResult(String status, String data) {
        if (TextUtils.equals("0", status)) {
            try {
                // Unlike the forbidden list, data holds the array directly, with no wrapping
                // object and no paging cursor.
                if (!TextUtils.isEmpty(data)) {
                    List<LiveUserInfoBean> dataList = new Gson().fromJson(data, new ManagerListToken(this).getType());
                    if (dataList != null && dataList.size() > 0) {
                        this.pager.userList.addAll(dataList);
                        this.pager.adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.pager.userList.size() == 0) {
            this.pager.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.pager.emptyView.setVisibility(View.GONE);
        }
    }
}
