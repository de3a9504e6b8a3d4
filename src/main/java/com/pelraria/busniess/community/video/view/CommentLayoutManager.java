package com.pelraria.busniess.community.video.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The replies' list manager: it never scrolls vertically, so the replies move with the enclosing
 * comment list.
 */
class CommentLayoutManager extends LinearLayoutManager {

    final SecondCommentView view;

    CommentLayoutManager(SecondCommentView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
