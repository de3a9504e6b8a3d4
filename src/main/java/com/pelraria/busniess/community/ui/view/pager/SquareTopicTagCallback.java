/*
 * Rebuilds the pager's topicTags list from a tag result and passes it to the first
 * TopicTagSectionBean in the items, refreshing that row. The rebuilt list starts with a bean whose
 * only value is the id topic_circle, followed by the received tags in order. Errors, null lists
 * and empty lists leave the tags unchanged.
 */
package com.pelraria.busniess.community.ui.view.pager;

import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.TopicTagSectionBean;
import com.pelraria.callback.RequestCallback;

import java.util.List;

class SquareTopicTagCallback implements RequestCallback<List<TopicTagBean>> {
    final CommunitySquarePager pager;

    SquareTopicTagCallback(CommunitySquarePager communitySquarePager) {
        this.pager = communitySquarePager;
    }

    @Override // com.pelraria.callback.RequestCallback
    public void onError(int code, String msg) {

    }

    @Override // com.pelraria.callback.RequestCallback
    public void onSuccess(List<TopicTagBean> list) {
        // Checked before the clear, so a null or empty result keeps the old tags, including the
        // leading entry.
        if (list == null || list.isEmpty()) {
            return;
        }
        this.pager.topicTags.clear();
        // The entry with id topic_circle is always first, so the list holds one more entry than
        // was received; 4 tags give 5.
        TopicTagBean topicTagBean = new TopicTagBean();
        topicTagBean.setId("topic_circle");
        this.pager.topicTags.add(topicTagBean);
        this.pager.topicTags.addAll(list);
        for (int i = 0; i < this.pager.items.size(); i++) {
            BaseSectionBean baseSectionBean = this.pager.items.get(i);
            if (baseSectionBean instanceof TopicTagSectionBean) {
                ((TopicTagSectionBean) baseSectionBean).setTopicTags(this.pager.topicTags);
                // Only the first tag section is updated; if there is none, the rebuilt list is
                // only kept in the pager.
                this.pager.recyclerView.notifyItemChanged(i);
                return;
            }
        }
    }
}
