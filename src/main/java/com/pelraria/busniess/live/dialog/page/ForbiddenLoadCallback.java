/*
 * Handles one page of the forbidden-user list for LiveTabForbiddenListPager. On status "0" it
 * stores the next paging cursor, decodes the user array with Gson and appends it, turning
 * load-more on or off depending on whether the page had rows. Whatever the status or parse
 * outcome, the empty view is then shown or hidden from the size of the pager's accumulated list.
 */
package com.pelraria.busniess.live.dialog.page;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.live.callback.ForbiddenListCallback;

import java.util.List;

import org.json.JSONObject;

class ForbiddenLoadCallback implements ForbiddenListCallback {
    final LiveTabForbiddenListPager pager;

    ForbiddenLoadCallback(LiveTabForbiddenListPager liveTabForbiddenListPager) {
        this.pager = liveTabForbiddenListPager;
    }

    @Override
    public void onResult(String status, String data) {
        if (TextUtils.equals("0", status)) {
            try {
                JSONObject json = new JSONObject(data);
                // Stored before the user array is read, so the next initPageId call sends this
                // cursor even when the array is absent or empty.
                this.pager.pageStr = json.optString("pageStr");
                String userListStr = json.optString("forbiddenUsers");
                if (!TextUtils.isEmpty(userListStr)) {
                    List<LiveUserInfoBean> dataList = new Gson().fromJson(userListStr, new ForbiddenListToken(this).getType());
                    // An empty page ends paging, while a non-empty page keeps load-more on for the
                    // next scroll.
                    if (dataList == null || dataList.size() <= 0) {
                        this.pager.recyclerView.setLoadingMoreEnabled(false);
                    } else {
                        this.pager.userList.addAll(dataList);
                        this.pager.adapter.notifyDataSetChanged();
                        this.pager.recyclerView.setLoadingMoreEnabled(true);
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
