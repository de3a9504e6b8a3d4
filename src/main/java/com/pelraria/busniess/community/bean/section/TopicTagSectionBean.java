/*
 * Section holding a list of TopicTagBean entries, tagged type 3 by its constructor; the list is
 * stored as given and stays null until setTopicTags runs.
 */
package com.pelraria.busniess.community.bean.section;

import com.pelraria.busniess.community.bean.TopicTagBean;

import java.util.List;

public class TopicTagSectionBean extends BaseSectionBean {

    private List<TopicTagBean> topicTags;

    public TopicTagSectionBean() {
        setType(3);
    }

    public void setTopicTags(List<TopicTagBean> topicTags) {
        this.topicTags = topicTags;
    }

    public List<TopicTagBean> getTopicTags() {
        return topicTags;
    }
}
