/*
 * Receives pages of the family feed and keeps the home pager's section list and recycler in step.
 * Refresh replaces the list and load-more appends to it. Both store the returned tag on the pager,
 * and the next FamilyApi.requestFamilyTimeFeed call passes that tag back as its paging cursor. The
 * refresh path also resizes the top content area, depending on whether the feed is empty.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.HeaderSectionBean;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.comment.list.CommentConverter;
import com.pelraria.common.drawable.ScreenUtils;

import java.util.List;

class DynamicListCallback implements DynamicApi.DynamicListListener<DynamicInfo> {

    final FamilyCenterHomePager pager;

    DynamicListCallback(FamilyCenterHomePager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore(String tag, List<DynamicInfo> list) {
        // The tag is stored before anything else, so the next load-more asks for the page after
        // this one even when this page converts to nothing.
        pager.tag = tag;
        pager.dynamicRecycler.loadMoreComplete();
        // The raw feed items are turned into adapter sections here; a null or empty result means
        // the end of the feed.
        List<BaseSectionBean> sections = CommentConverter.convert(list);
        if (sections != null && sections.size() > 0) {
            pager.dynamicList.addAll(sections);
            // +1 skips the list header
            pager.dynamicAdapter.notifyItemRangeInserted(
                pager.dynamicList.size() - sections.size() + 1,
                sections.size()
            );
        } else {
            // An empty page ends paging, so the recycler stops asking for more.
            pager.dynamicRecycler.setNoMore(true);
        }
    }

    @Override
    public void onRefresh(String tag, List<DynamicInfo> list) {
        pager.tag = tag;
        pager.dynamicRecycler.refreshComplete();
        // A refresh starts paging again, so an earlier "no more" state is cleared before the new
        // page is judged.
        pager.dynamicRecycler.setNoMore(false);
        List<BaseSectionBean> sections = CommentConverter.convert(list);
        if (sections != null && sections.size() > 0) {
            pager.dynamicRecycler.setLoadingMoreEnabled(true);
            pager.topContentLayout.setMinimumHeight(DensityUtils.dpIntToPx(80));
            pager.dynamicList.clear();
            pager.dynamicList.addAll(sections);
            pager.dynamicAdapter.notifyDataSetChanged();
            // Posting defers resetPlayback until after the recycler has processed
            // notifyDataSetChanged.
            pager.dynamicRecycler.post(new ListRefreshRunnable(this));
        } else {
            pager.dynamicRecycler.setLoadingMoreEnabled(false);
            // With an empty feed, the header area gets the screen height minus 250dp so it fills
            // the page without the list below.
            pager.topContentLayout.setMinimumHeight(
                ScreenUtils.getScreenHeight(pager.context) - DensityUtils.dpIntToPx(250));
            pager.dynamicList.clear();
            // The list keeps a single header section, so the adapter still has a first row to
            // show.
            HeaderSectionBean headerBean = new HeaderSectionBean();
            pager.dynamicList.add(headerBean);
            pager.dynamicAdapter.notifyDataSetChanged();
        }
        // Runs on both branches, so layout observation is set up again after every refresh.
        pager.observeLayout();
    }

    @Override
    public void onError(int code, String msg) {
        // Code 1 ends the pull-to-refresh indicator and code 2 ends the load-more indicator; any
        // other code leaves both unchanged.
        if (code == 1) {
            pager.dynamicRecycler.refreshComplete();
        } else if (code == 2) {
            pager.dynamicRecycler.loadMoreComplete();
        }
    }
}
