/*
 * Serializable comment type for love stories; it adds nothing to CommentBean.
 */
package com.pelraria.busniess.lovestory.bean;

import com.pelraria.busniess.community.bean.CommentBean;

import java.io.Serializable;

public class LoveStoryCommentInfo extends CommentBean implements Serializable {
}
