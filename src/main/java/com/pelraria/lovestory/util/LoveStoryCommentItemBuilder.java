/*
 * Wraps each comment of a love story in a LoveStoryCommentItem that also references the story,
 * keeping the order of the comment list. A null comment list yields an empty list, not null.
 */
package com.pelraria.lovestory.util;

import com.pelraria.busniess.lovestory.bean.LoveStoryCommentInfo;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryCommentItem;

import java.util.ArrayList;
import java.util.List;

public class LoveStoryCommentItemBuilder {
    /**
     * 组装评论item
     */
    public static List<LoveStoryCommentItem> buildCommentItems(LoveStoryInfo loveStoryInfo, List<LoveStoryCommentInfo> commentList) {
        // A new list is returned on each call, so callers can change it without affecting
        // commentList.
        List<LoveStoryCommentItem> tempList = new ArrayList<>();
        if (commentList != null) {
            for (LoveStoryCommentInfo commentInfo : commentList) {
                LoveStoryCommentItem loveStoryCommentItem = new LoveStoryCommentItem();
                loveStoryCommentItem.setLoveStoryInfo(loveStoryInfo);
                loveStoryCommentItem.setCommentInfo(commentInfo);
                tempList.add(loveStoryCommentItem);
            }
        }
        return tempList;
    }
}
