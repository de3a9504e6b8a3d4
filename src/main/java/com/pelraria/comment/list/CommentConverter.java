package com.pelraria.comment.list;

import android.app.Activity;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.detail.DetailCommentItem;
import com.pelraria.busniess.community.bean.detail.DetailCommentSingleItem;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.DynamicSectionBean;
import com.pelraria.busniess.community.ui.activity.DynamicMessageActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The community's conversions: posts into feed sections, comments into the rows of a post's or a
 * comment's detail list, and the texts the cards show (counts, durations, times, visibility).
 */
public class CommentConverter {

    /** Each post as one feed section; null gives an empty list. */
    public static List<BaseSectionBean> convert(List<DynamicInfo> posts) {
        List<BaseSectionBean> sections = new ArrayList<>();
        if (posts != null) {
            for (DynamicInfo info : posts) {
                DynamicSectionBean section = new DynamicSectionBean();
                section.setDynamicInfo(info);
                sections.add(section);
            }
        }
        return sections;
    }

    /** The comment rows under a post (its detail page and its video page). */
    public static List<DetailCommentItem> toCommentItems(DynamicInfo info, List<CommentBean> comments) {
        List<DetailCommentItem> items = new ArrayList<>();
        if (comments != null) {
            for (CommentBean comment : comments) {
                DetailCommentItem item = new DetailCommentItem();
                item.setCommentBean(comment);
                items.add(item);
            }
        }
        return items;
    }

    /** The reply rows under one comment (its detail page). */
    public static List<DetailCommentSingleItem> toDetailItems(DynamicInfo info, List<CommentBean> comments) {
        List<DetailCommentSingleItem> items = new ArrayList<>();
        if (comments != null) {
            for (CommentBean comment : comments) {
                DetailCommentSingleItem item = new DetailCommentSingleItem();
                item.setCommentBean(comment);
                items.add(item);
            }
        }
        return items;
    }

    /** 9999 as is, then "1.2万", "3.4亿". */
    public static String formatCount(long count) {
        return StringUtils2.formatCount(count);
    }

    /** Milliseconds as "mm:ss"; text that is no number reads as 0. */
    public static String formatDuration(String millis) {
        return DateUtils.formatMinSec((int) (StringUtils2.toLong(millis) / 1000));
    }

    /** A time in milliseconds as "刚刚", "5分钟前", ... or the date. */
    public static String formatPublishTime(long millis) {
        return StringUtils2.formatTimeAgo(millis);
    }

    /** visibleStatus 2 is "strangers only", anything else "everyone". */
    public static String getVisibleScopeText(int visibleStatus) {
        return ResourceUtils.getResourceString(visibleStatus == 2 ? R.string.stranger_visible : R.string.all_visible);
    }

    /** A picture's width/height ratio from its text; 0 when there is none. */
    public static float computeRatio(String ratio) {
        return StringUtils2.toFloat(ratio, 0f);
    }

    /** The list of what happened to my posts (comments and likes). */
    public static void openComments(Activity activity, Object unused) {
        ActivityNavigator.startActivity(activity, DynamicMessageActivity.class);
    }
}
