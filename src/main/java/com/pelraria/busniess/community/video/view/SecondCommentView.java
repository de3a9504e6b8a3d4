/*
 * Inflates second_comment_view and sets up its inner list. The list gets a vertical
 * CommentLayoutManager and a SecondCommentAdapter built over the comments list, and a
 * CommentLoadView is looked up from the same layout.
 */
package com.pelraria.busniess.community.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.video.adapter.SecondCommentAdapter;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class SecondCommentView extends FrameLayout {

    private Context context;

    private List<CommentBean> comments = new ArrayList<>();

    private SecondCommentAdapter adapter;

    private RecyclerView recyclerView;

    private CommentLoadView loadingView;

    private int initialCount = 2;

    public SecondCommentView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SecondCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.second_comment_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_comment);
        loadingView = (CommentLoadView) findViewById(R.id.loading_view);
        LinearLayoutManager layoutManager = new CommentLayoutManager(this, this.context);
        // Fixed size tells RecyclerView that adapter changes do not alter its own size. Turning
        // off nested scrolling keeps the inner list out of a parent's nested scroll.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The layout manager is attached before the adapter, so the adapter's first layout already
        // uses the vertical manager.
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SecondCommentAdapter(context, comments);
        recyclerView.setAdapter(adapter);
    }

}
