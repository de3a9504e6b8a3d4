/*
 * Shows the square page's topic tags as pages of a ViewPager, with four tags per page in a
 * two-column grid and a dot indicator beneath. bindItem accepts only a TopicTagSectionBean. For a
 * non-empty tag list it builds one grid page per four tags, hands the page list to TopicVPAdapter,
 * and registers a TopicPageChangeListener that moves the indicator's selected dot. Each grid page
 * gets its own TopicTagAdapter and TopicItemClickListener over the same copied slice of tags, so
 * grid positions map straight to tags. An entry with id "topic_circle" is drawn with fixed icon
 * and labels, and a tap on it opens the topic list.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.app.AppGlobals;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.TopicTagSectionBean;
import com.pelraria.busniess.community.ui.view.widget.CustomIndicator;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场页中的话题展示控件
 */
public class SquareTopicHolder extends SquareBaseHolder {

    private ViewPager viewPager;

    /**
     * Package-visible so TopicPageChangeListener can select the dot for the current page.
     */
    CustomIndicator indicator;

    /**
     * Cleared and refilled on every bindPages. The list is handed to TopicVPAdapter, which reads
     * its size and its views.
     */
    private List<View> topicViews = new ArrayList<>();

    public SquareTopicHolder(View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.topic_viewpager);
        indicator = itemView.findViewById(R.id.topic_indicator);
    }

    public static SquareBaseHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_dynamic_topic, parent, false);
        return new SquareTopicHolder(itemView);
    }


    @Override
    public void bindItem(BaseSectionBean sectionData, int position) {
        super.bindItem(sectionData, position);
        // Any other section type returns after the base bind and leaves the pager as it was.
        if (!(sectionData instanceof TopicTagSectionBean)) {
            return;
        }
        TopicTagSectionBean topicTagSection = (TopicTagSectionBean) sectionData;
        List<TopicTagBean> topicTags = topicTagSection.getTopicTags();
        // An empty or null tag list hides both the pager and the indicator, so getPageCount is not
        // reached from here with an empty list.
        if (topicTags == null || topicTags.isEmpty()) {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);

        } else {
            viewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            bindTopics(topicTags);
        }
    }

    private void bindTopics(List<TopicTagBean> topicTags) {
        // Pages and indicator both use getPageCount, so the number of dots matches the number of
        // pager pages.
        bindPages(topicTags);
        bindIndicator(topicTags);
    }


    private void bindIndicator(List<TopicTagBean> topicTags) {
        int pageCount = getPageCount(topicTags);
        indicator.setIndicatorImages(pageCount, R.drawable.indicator_selected, R.drawable.indicator_normal);
    }

    private void bindPages(List<TopicTagBean> topicTags) {
        topicViews.clear();
        int pageCount = getPageCount(topicTags);
        for (int i = 0; i < pageCount; i++) {
            View page = createPage(i, topicTags);
            topicViews.add(page);
        }

        TopicVPAdapter vpAdapter = new TopicVPAdapter(topicViews);
        viewPager.setAdapter(vpAdapter);
        viewPager.addOnPageChangeListener(new TopicPageChangeListener(this));
    }


    private int getPageCount(List<TopicTagBean> topicTags) {
        int count = topicTags.size();
        // Ceiling division by 4. For example, 8 tags give 2 pages, 9 tags give 9/4+1 = 3 pages,
        // and 0 tags give 0.
        return (count % 4 == 0) ? count / 4 : count / 4 + 1;
    }

    private View createPage(int pageIndex, List<TopicTagBean> topicTags) {
        // Inflates through the application context from AppGlobals with no parent, while the tag
        // adapter below uses the holder's context.
        LayoutInflater inflater = (LayoutInflater) AppGlobals.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pageItem = inflater.inflate(R.layout.dynamic_topic_view, null);
        GridView gridView = pageItem.findViewById(R.id.topic_gridview);
        // Takes tags from pageIndex*4 up to the next page start or the end of the list. With 6
        // tags, page 1 gets subList(4, min(8, 6)), which is tags 4 and 5. The slice is copied into
        // a new list that the adapter and the click listener share.
        ArrayList<TopicTagBean> displayBeans = new ArrayList<>(topicTags.subList(pageIndex * 4, Math.min((pageIndex + 1) * 4, topicTags.size())));
        TopicTagAdapter adapter = new TopicTagAdapter(context, displayBeans);
        gridView.setAdapter(adapter);

        gridView.setNumColumns(2);

        gridView.setOnItemClickListener(new TopicItemClickListener(this,displayBeans));

        // The grid found inside the inflated layout is what the pager adds as this page.
        return gridView;
    }

    /**
     * Pager adapter over a fixed list of prebuilt page views. instantiateItem adds the stored view
     * to the pager and returns it as the key, destroyItem removes it, and isViewFromObject matches
     * by identity.
     */
    public static class TopicVPAdapter extends PagerAdapter {
        private List<View> pageViews;

        public TopicVPAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Grid adapter for one page's tags; item ids are the positions.
     */
    public static class TopicTagAdapter extends BaseAdapter {
        private Context context;
        private List<TopicTagBean> topics;


        public TopicTagAdapter(Context context, List<TopicTagBean> topics) {
            this.context = context;
            this.topics = topics;
        }

        @Override
        public int getCount() {
            return topics.size();
        }

        @Override
        public Object getItem(int position) {
            return topics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TopicTagBean topicTag = topics.get(position);
            TopicTagViewHolder topicTagViewHolder = null;
            // Recycles row views. A new row is inflated and its three views are cached in a
            // TopicTagViewHolder set as its tag; a reused row reads the cached holder back.
            if (convertView == null) {
                topicTagViewHolder = new TopicTagViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_topic_tag, null);
                topicTagViewHolder.cover = convertView.findViewById(R.id.topic_cover);
                topicTagViewHolder.name = convertView.findViewById(R.id.topic_name);
                topicTagViewHolder.joinNum = convertView.findViewById(R.id.topic_join_num);
                convertView.setTag(topicTagViewHolder);

            } else {
                topicTagViewHolder = (TopicTagViewHolder) convertView.getTag();
            }
            // The "topic_circle" entry shows a fixed local icon and the labels 话题圈 and 查看全部
            // instead of its own data.
            if (TextUtils.equals(topicTag.getId(), "topic_circle")) {
                topicTagViewHolder.cover.setImageResource(R.drawable.dynamic_topic_cirlce_icon);
                topicTagViewHolder.name.setText("话题圈");
                topicTagViewHolder.joinNum.setText("查看全部");
            } else {
                // A null cover passes an empty string to the loader, with the circle icon as
                // placeholder.
                ImageLoader.loadWithPlaceholder(context, topicTagViewHolder.cover, topicTag.getCover() == null ? "" : topicTag
                                .getCover().getData(),
                        R.drawable.dynamic_topic_cirlce_icon);
                topicTagViewHolder.name.setText(topicTag.getName());
                // Appends the 人参与 suffix to the join count, so 120 becomes "120人参与".
                topicTagViewHolder.joinNum.setText(topicTag.getJoinNum() + "人参与");
            }
            return convertView;
        }

        /**
         * 话题标签view
         */
        public static class TopicTagViewHolder {
            RoundCornerImageView cover;

            TextView name;
            TextView joinNum;
        }
    }
}
