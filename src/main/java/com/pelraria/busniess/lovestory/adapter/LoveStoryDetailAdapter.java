/*
 * Drives the love story detail list, a mix of the story itself, a comment header, comments and
 * empty or error placeholders. Each item reports its own view type, onCreateViewHolder maps that
 * type to a holder class, and binding is handed to the holder along with the item and its
 * position. The list object is shared with the caller, and removeComment and updateLoveStoryInfo
 * change it in place and then refresh the whole list.
 */
package com.pelraria.busniess.lovestory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.lovestory.bean.LoveStoryCommentInfo;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryCommentItem;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryItem;
import com.pelraria.busniess.lovestory.holder.LoveStoryBaseHolder;
import com.pelraria.busniess.lovestory.holder.LoveStoryCommentEmptyHolder;
import com.pelraria.busniess.lovestory.holder.LoveStoryCommentErrorHolder;
import com.pelraria.busniess.lovestory.holder.LoveStoryCommentHeadHolder;
import com.pelraria.busniess.lovestory.holder.LoveStoryCommentHolder;
import com.pelraria.busniess.lovestory.holder.LoveStoryDetailHolder;

import java.util.List;

public class LoveStoryDetailAdapter extends RecyclerView.Adapter<LoveStoryBaseHolder> {

    private Context context;
    private List<LoveStoryItem> items;
    private LayoutInflater inflater;

    public LoveStoryDetailAdapter(Context context, List<LoveStoryItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 从列表中移除被删除的评论项
     *
     * @param comment 被删除的评论数据
     */
    public void removeComment(LoveStoryCommentInfo comment) {
        // A null comment or a null or empty list returns without any change.
        if (comment == null || items == null || items.size() <= 0) {
            return;
        }
        for (LoveStoryItem item : items) {
            if (!(item instanceof LoveStoryCommentItem)) {
                continue;
            }
            CommentBean commentInfo = ((LoveStoryCommentItem) item).getCommentInfo();
            if (commentInfo == null) {
                continue;
            }
            // Comments are matched by request id; TextUtils.equals also treats two null ids as
            // equal.
            if (TextUtils.equals(comment.getRequestId(), commentInfo.getRequestId())) {
                // Only the first match is removed, and the method returns right away, because
                // carrying on with the for-each loop after a removal would throw
                // ConcurrentModificationException.
                items.remove(item);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 更新甜情数据
     *
     * @param newInfo 更新后的甜情数据
     */
    public void updateLoveStoryInfo(LoveStoryInfo newInfo) {
        if (newInfo == null)
            return;
        if (items == null || items.size() <= 0)
            return;
        for (LoveStoryItem item : items) {
            // Every item, of any type, is pointed at the same new info object before a single full
            // refresh.
            item.setLoveStoryInfo(newInfo);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LoveStoryBaseHolder holder, int position) {
        // Holders bind themselves; the position is passed along with the item.
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (items != null && !items.isEmpty()) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so this runs only when items is
        // non-empty.
        LoveStoryItem item = items.get(position);
        return item.getType();
    }

    @Override
    public LoveStoryBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 has no case and falls to the default comment holder, as does any other unlisted
        // type.
        switch (viewType) {
            case 0:
                return LoveStoryDetailHolder.create(inflater, parent);
            case 1:
                return LoveStoryCommentHeadHolder.create(inflater, parent);
            case 3:
                return LoveStoryCommentEmptyHolder.create(inflater, parent);
            case 4:
                return LoveStoryCommentErrorHolder.create(inflater, parent);
            default:
                return LoveStoryCommentHolder.create(inflater, parent);
        }
    }
}
