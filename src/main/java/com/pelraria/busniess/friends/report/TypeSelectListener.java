/*
 * Changes the sub-type panel when a main report type is tapped.
 */
package com.pelraria.busniess.friends.report;

import android.view.View;

import com.pelraria.busniess.friends.report.bean.ReportOption;
import com.pelraria.busniess.friends.report.adapter.ReportBtAdapter;

import java.util.List;

class TypeSelectListener implements ReportBtAdapter.OnItemClickListener {

    final FriendReportActivity activity;

    TypeSelectListener(FriendReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ReportOption reportOption) {
        // The option's code is its index among the main types and the key into detailMap; codes 5
        // to 8 map to empty lists, so the panel is hidden for them.
        List<ReportOption> detailList = activity.detailMap.get(reportOption.getCode());
        if (detailList != null && detailList.size() > 0) {
            activity.detailList.clear();
            activity.detailList.addAll(detailList);
            // Clearing stops a sub-type picked under the previous main type from reaching
            // onConfirmClick.
            activity.detailAdapter.clearSelection();
            activity.detailAdapter.notifyDataSetChanged();
            activity.llDetail.setVisibility(View.VISIBLE);
        } else {
            activity.llDetail.setVisibility(View.GONE);
        }
    }
}
