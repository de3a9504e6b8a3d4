/*
 * Inflates the comment button layout and shows the comment count on its text view.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xyz.qingtian.R;

//* 类名称：CommentBtnView
//* 类描述：socialComment，动态评论按钮
public class CommentBtnView extends LinearLayout {
    private TextView commentNum;

    public CommentBtnView(Context context) {
        super(context);
        initView(context);
    }

    public CommentBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaches the layout to this view, so tv_comment_num is found among the inflated
        // children.
        LinearLayout.inflate(context, R.layout.community_comment_view, this);
        commentNum = findViewById(R.id.tv_comment_num);

    }

    /**
     * Positive counts show as digits, e.g. 12 shows "12"; zero or a negative count shows the word
     * "评论" instead.
     */
    public void setCommentCount(int commentCount) {
        String comment = commentCount > 0 ? String.valueOf(commentCount) : "评论";
        commentNum.setText(comment);
    }
}
