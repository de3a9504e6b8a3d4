/*
 * Places live-stream data into the square pager's item list. The first existing LiveSectionBean
 * gets the new list and its row is refreshed. If there is none, a new section is inserted further
 * down than the banner, 9 rows after the first type-0 item. Failures are ignored.
 */
package com.pelraria.busniess.community.ui.view.pager;

import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.LiveSectionBean;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.family.callback.LiveListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：广场直播列表返回结果监听，更新或插入直播条目。
 *
 */
class SquareLiveCallback implements LiveListCallback {
    final CommunitySquarePager pager;

    SquareLiveCallback(CommunitySquarePager communitySquarePager) {
        this.pager = communitySquarePager;
    }

    @Override // com.pelraria.family.callback.LiveListCallback
    public void onFailure(String msg) {

    }

    @Override // com.pelraria.family.callback.LiveListCallback
    public void onLiveListLoaded(List<LiveInfo> list) {
        // With no items there is nothing to place the live section among, so the result is
        // dropped.
        if (this.pager.items.isEmpty()) {
            return;
        }
        LiveSectionBean liveSectionBean = null;
        for (int i = 0; i < this.pager.items.size(); i++) {
            BaseSectionBean baseSectionBean = this.pager.items.get(i);
            if (baseSectionBean instanceof LiveSectionBean) {
                liveSectionBean = (LiveSectionBean) baseSectionBean;
                liveSectionBean.setLiveInfos(list);
                // Only the first live section is updated; the break skips the insertion path.
                this.pager.recyclerView.notifyItemChanged(i);
                break;
            }
        }
        if (liveSectionBean == null) {
            liveSectionBean = new LiveSectionBean();
            liveSectionBean.setLiveInfos(list);
            // The target is 9 plus the index of the first type-0 item, or plain 9 when none has
            // type 0. For example, a first type-0 item at index 3 gives 12.
            int index = 9;
            int i = 0;
            while (true) {
                if (i >= this.pager.items.size()) {
                    break;
                } else if (this.pager.items.get(i).getType() == 0) {
                    index += i;
                    break;
                } else {
                    i++;
                }
            }
            // At or past the end, the section is appended and index is set to its real position.
            // For example, 10 items and a target of 12 put it at 10.
            if (this.pager.items.size() <= index) {
                index = this.pager.items.size();
                this.pager.items.add(liveSectionBean);
            } else {
                this.pager.items.add(index, liveSectionBean);
            }
            ArrayList arrayList = new ArrayList();
            arrayList.add(liveSectionBean);
            // The insertion is reported as a one-element list together with the position actually
            // used.
            this.pager.recyclerView.notifyItemInserted(arrayList, index);
        }
    }
}
