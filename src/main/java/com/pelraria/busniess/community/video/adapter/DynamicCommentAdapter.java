/*
 * Drives the list on a dynamic-detail screen, where each DetailItem's type selects one holder
 * class and the holder binds itself through bindDetailItem. The item list is held by reference, so
 * removeComment removes entries from the caller's list as well. Comments are located by requestId,
 * using TextUtils.equals, which counts two null ids as equal. Each mutator refreshes the whole
 * list with notifyDataSetChanged. The action listener is passed only to the dynamic,
 * single-comment and default comment holders.
 */
package com.pelraria.busniess.community.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.detail.DetailCommentItem;
import com.pelraria.busniess.community.bean.detail.DetailCommentSingleItem;
import com.pelraria.busniess.community.bean.detail.DetailItem;
import com.pelraria.busniess.community.ui.view.viewholder.comment.CommentEmptyHolder;
import com.pelraria.busniess.community.ui.view.viewholder.comment.CommentErrorHolder;
import com.pelraria.busniess.community.ui.view.viewholder.comment.CommentHeadHolder;
import com.pelraria.busniess.community.ui.view.viewholder.comment.CommentSingleHolder;
import com.pelraria.busniess.community.ui.view.viewholder.comment.DetailDynamicContentHolder;
import com.pelraria.busniess.community.ui.view.viewholder.comment.DetailDynamicHolder;
import com.pelraria.busniess.community.video.holder.CommentBaseHolder;
import com.pelraria.busniess.community.video.holder.CommentHolder;

import java.util.List;

public class DynamicCommentAdapter extends RecyclerView.Adapter<CommentBaseHolder> {

    private Context context;
    /**
     * Can be null or empty. getItemCount then returns 0, so no binding ever indexes into it.
     */
    private List<DetailItem> items;
    private CommentActionListener listener;
    private LayoutInflater inflater;

    public DynamicCommentAdapter(Context context, List<DetailItem> items, CommentActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Removes at most one item: the first comment item (plain or single) whose bean has the same
     * requestId as bean. Items of other types are skipped.
     */
    public void removeComment(CommentBean bean) {
        if (bean == null || items == null || items.size() <= 0) {
            return;
        }

        for (DetailItem detailItem : items) {
            CommentBean currentCommentBean = null;
            if (detailItem instanceof DetailCommentItem) {
                currentCommentBean = ((DetailCommentItem) detailItem).getCommentBean();
            } else if (detailItem instanceof DetailCommentSingleItem) {
                currentCommentBean = ((DetailCommentSingleItem) detailItem).getCommentBean();
            }

            if (currentCommentBean != null && TextUtils.equals(bean.getRequestId(), currentCommentBean.getRequestId())) {
                // The break right after remove is required. Continuing a for-each loop over a list
                // after removing from it would throw ConcurrentModificationException.
                items.remove(detailItem);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Sets the same DynamicInfo on every item, whatever its type, then redraws all rows.
     */
    public void updateDynamicInfo(DynamicInfo dynamicInfo) {
        if (dynamicInfo == null || items == null || items.size() <= 0) {
            return;
        }

        for (DetailItem detailItem : items) {
            detailItem.setDynamicInfo(dynamicInfo);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentBaseHolder holder, int position) {
        // The holder decides what to show. CommentHolder ignores items that are not
        // DetailCommentItem.
        holder.bindDetailItem(items.get(position), position);
    }

    /**
     * Replaces the bean of the first comment item whose requestId matches. Items with a null bean
     * are skipped, and only the first match is changed.
     */
    public void updateComment(CommentBean bean) {
        if (bean == null || items == null || items.size() <= 0) {
            return;
        }

        for (DetailItem detailItem : items) {
            if (detailItem instanceof DetailCommentItem) {
                DetailCommentItem commentItem = (DetailCommentItem) detailItem;
                CommentBean commentBean = commentItem.getCommentBean();
                if (commentBean == null) {
                    continue;
                }

                if (TextUtils.equals(bean.getRequestId(), commentBean.getRequestId())) {
                    commentItem.setCommentBean(bean);
                    notifyDataSetChanged();
                    break;
                }
            } else if (detailItem instanceof DetailCommentSingleItem) {
                DetailCommentSingleItem commentItem = (DetailCommentSingleItem) detailItem;
                CommentBean commentBean = commentItem.getCommentBean();
                if (commentBean == null) {
                    continue;
                }

                if (TextUtils.equals(bean.getRequestId(), commentBean.getRequestId())) {
                    commentItem.setCommentBean(bean);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 接口
     */
    public interface CommentActionListener {
        /**
         * 评论item的点击事件
         * @param bean 点击的bean
         */
        void onCommentClick(CommentBean bean);

        /**
         * 评论item的长按事件
         * @param bean 点击的bean
         */
        void onCommentLongClick(CommentBean bean);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one, so the other callbacks are never
        // asked about positions.
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType that onCreateViewHolder receives, so every item
        // type needs a matching case there.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public CommentBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: an item of type TYPE_COMMENT_HEAD gets a CommentHeadHolder, which receives no
        // listener.
        switch (viewType) {
            case DetailItem.TYPE_DYNAMIC:
                return DetailDynamicHolder.create(inflater, parent, listener);
            case DetailItem.TYPE_COMMENT_HEAD:
                return CommentHeadHolder.create(inflater, parent);
            case DetailItem.TYPE_COMMENT_EMPTY:
                return CommentEmptyHolder.create(inflater, parent);
            case DetailItem.TYPE_COMMENT_ERROR:
                return CommentErrorHolder.create(inflater, parent);
            case DetailItem.TYPE_COMMENT_SINGLE:
                return CommentSingleHolder.create(inflater, parent, listener);
            case DetailItem.TYPE_DYNAMCIN_CONTENT:
                return DetailDynamicContentHolder.create(inflater, parent);
            // Any unmatched type, including plain comment items, falls back to CommentHolder.
            default:
                return CommentHolder.create(inflater, parent, listener);
        }
    }
}
