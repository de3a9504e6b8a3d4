/*
 * Dynamic-list listener for FamilyHomePageActivity that writes straight into its fields. Each
 * response stores the next cursor in defaultText, converts the DynamicInfo items with
 * CommentConverter, and updates dynamicList, dynamicAdapter and the familyDynamicList refresh and
 * load-more state. A refresh replaces the list, while a load more appends items or marks the end.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.HeaderSectionBean;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.comment.list.CommentConverter;
import com.pelraria.common.drawable.ScreenUtils;

import java.util.List;

class FamilyHomeDynamicCallback implements DynamicApi.DynamicListListener<DynamicInfo> {
    final FamilyHomePageActivity activity;


    @Override
    public void onError(int closeCode, String errorMessage) {
        // Code 1 ends a refresh and code 2 ends a load more; any other code leaves the list state
        // untouched.
        if (closeCode == 1) {
            activity.familyDynamicList.refreshComplete();
        } else if (closeCode == 2) {
            activity.familyDynamicList.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMore(String nextCursor, List<DynamicInfo> dynamicInfoList) {
        activity.defaultText = nextCursor;
        activity.familyDynamicList.loadMoreComplete();
        List<BaseSectionBean> resultList = CommentConverter.convert(dynamicInfoList);
        // A null or empty conversion ends paging with setNoMore and adds nothing.
        if (resultList == null || resultList.size() <= 0) {
            activity.familyDynamicList.setNoMore(true);
        } else {
            activity.dynamicList.addAll(resultList);
            // The range starts one past the first new item's list index: with 5 existing and 3 new
            // items, size is 8 and the range starts at 6 for 3 items.
            activity.dynamicAdapter.notifyItemRangeInserted(activity.dynamicList.size() - resultList.size() + 1, resultList.size());
        }

    }

    FamilyHomeDynamicCallback(FamilyHomePageActivity familyHomePageActivity) {
        this.activity = familyHomePageActivity;
    }

    @Override
    public void onRefresh(String nextCursor, List<DynamicInfo> dynamicInfoList) {
        activity.defaultText = nextCursor;
        activity.familyDynamicList.refreshComplete();
        activity.familyDynamicList.setNoMore(false);
        List<BaseSectionBean> resultList = CommentConverter.convert(dynamicInfoList);
        if (resultList != null && resultList.size() > 0) {
            // With items, load more is re-enabled, the top content drops to a 36dp minimum height,
            // and a task is posted to the list so it runs after this update.
            activity.familyDynamicList.setLoadingMoreEnabled(true);
            activity.topContent.setMinimumHeight(DensityUtils.dpIntToPx(36));
            activity.dynamicList.clear();
            activity.dynamicList.addAll(resultList);
            activity.dynamicAdapter.notifyDataSetChanged();
            activity.familyDynamicList.post(new PendingTaskRunner(this));
        } else {
            // No dynamics: stretch the top content and show a single placeholder item
            activity.familyDynamicList.setLoadingMoreEnabled(false);
            // For example, a 2000px screen at density 3 gives 2000 - 960 = 1040px as the minimum
            // height.
            activity.topContent.setMinimumHeight(ScreenUtils.getScreenHeight(activity.currentActivity) - DensityUtils.dpIntToPx(320));
            activity.dynamicList.clear();
            HeaderSectionBean emptySection = new HeaderSectionBean();
            activity.dynamicList.add(emptySection);
            activity.dynamicAdapter.notifyDataSetChanged();
        }
        // Runs on both branches, after the list has been updated.
        activity.setupLayoutListener();
    }
}
