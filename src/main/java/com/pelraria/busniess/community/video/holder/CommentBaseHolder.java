/*
 * Base holder for the comment list. It keeps the dynamic, comment and position of the last
 * bindComment call in public fields for subclasses and listeners. The view's Context is captured
 * once, at construction.
 */
package com.pelraria.busniess.community.video.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.detail.DetailItem;

/**
 * 评论基础
 */
public class CommentBaseHolder extends RecyclerView.ViewHolder {

    public DynamicInfo dynamicInfo;
    public CommentBean commentBean;
    /**
     * This field hides RecyclerView.ViewHolder's own itemView but refers to the same view object.
     */
    public View itemView;
    public int position;
    protected Context context;

    public CommentBaseHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.itemView = itemView;
    }

    /**
     * Only records state. Subclasses call this first, then fill their views.
     */
    public void bindComment(DynamicInfo dynamicInfo, CommentBean commentBean, int position) {
        this.dynamicInfo = dynamicInfo;
        this.commentBean = commentBean;
        this.position = position;
    }

    /**
     * 绑定评论包含 头部，列表，异常，空status
     * @param detailItem Detailitem
     * @param position 位置
     */
    public void bindDetailItem(DetailItem detailItem, int position) {

    }
}
