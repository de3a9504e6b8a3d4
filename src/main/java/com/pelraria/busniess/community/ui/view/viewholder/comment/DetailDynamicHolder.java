/*
 * Reuses the dynamic-stream post card at the top of a post's detail list. create asks
 * SquareDynamicHolder.createCommentHolder for a SquareBaseHolder wired to the adapter's action
 * listener, and the wrapper adopts its itemView. bind hands the item's DynamicInfo to that inner
 * holder.
 */
package com.pelraria.busniess.community.ui.view.viewholder.comment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelraria.busniess.community.bean.detail.DetailDynamicItem;
import com.pelraria.busniess.community.bean.detail.DetailItem;
import com.pelraria.busniess.community.ui.view.viewholder.dynamicstream.SquareBaseHolder;
import com.pelraria.busniess.community.ui.view.viewholder.dynamicstream.SquareDynamicHolder;
import com.pelraria.busniess.community.video.adapter.DynamicCommentAdapter;
import com.pelraria.busniess.community.video.holder.CommentBaseHolder;

public class DetailDynamicHolder extends CommentBaseHolder {
    private SquareBaseHolder squareHolder;

    public DetailDynamicHolder(SquareBaseHolder squareHolder) {
        // The wrapper and the inner holder share one itemView, so the RecyclerView only ever sees
        // this outer holder.
        super(squareHolder.itemView);
        this.squareHolder = squareHolder;
    }

    public static DetailDynamicHolder create(LayoutInflater inflater, ViewGroup parent,
                                             DynamicCommentAdapter.CommentActionListener listener) {
        SquareBaseHolder commentHolder = SquareDynamicHolder.createCommentHolder(inflater, parent, listener);
        return new DetailDynamicHolder(commentHolder);
    }

    @Override
    public void bindDetailItem(DetailItem item, int pos) {
        super.bindDetailItem(item, pos);
        if (!(item instanceof DetailDynamicItem)) return;
        // In SquareBaseHolder, bindDynamicInfo stores the info that reportPlayback later reads.
        // The position argument is always 1 here.
        squareHolder.bindDynamicInfo(item.getDynamicInfo(), 1);
    }
}
