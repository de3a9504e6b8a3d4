/*
 * Shows a list of second-level comments, one SecondCommentHolder per CommentBean. Every row uses
 * the same second_comment_item layout.
 */
package com.pelraria.busniess.community.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.video.holder.SecondCommentHolder;

import java.util.List;

public class SecondCommentAdapter extends RecyclerView.Adapter<SecondCommentHolder> {

    private Context context;
    private List<CommentBean> comments;
    private LayoutInflater inflater;

    public SecondCommentAdapter(Context context, List<CommentBean> comments) {
        this.context = context;
        this.comments = comments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull SecondCommentHolder holder, int position) {
        // The holder rebuilds its whole text on each bind, so a recycled row keeps nothing from
        // its earlier comment.
        holder.bind(comments.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (comments == null || comments.isEmpty()) {
            return 0;
        }
        return comments.size();
    }

    @NonNull
    @Override
    public SecondCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SecondCommentHolder.create(inflater, parent);
    }
}
