/*
 * Renders one second-level comment as a single styled line, "nickname 回复 target: content". Both
 * names are tinted, and the result is handed to EmojiSpanHelper for the text view.
 */
package com.pelraria.busniess.community.video.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

/**
 * 二级评论holder
 */
public class SecondCommentHolder extends RecyclerView.ViewHolder {

    private Context context;
    private View itemView;

    private TextView contentView;
    
    public SecondCommentHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        this.itemView = itemView;
        // tv_comment must exist in second_comment_item, because bind writes only to this view.
        contentView = (TextView) itemView.findViewById(R.id.tv_comment);
    }

    public static SecondCommentHolder create(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.second_comment_item, parent, false);
        return new SecondCommentHolder(view);
    }

    /**
     * Without user info the line starts directly with ": ". Without a target user the " 回复 " part
     * is left out.
     */
    public void bind(CommentBean commentBean) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        String nickName = "";
        if (commentBean.getUserInfo() != null) {
            nickName = commentBean.getUserInfo().getUserName();
        }

        String reply = "";
        if (commentBean.getTargetUserInfo() != null) {
            reply = " 回复 " + commentBean.getTargetUserInfo().getUserName();
        }

        // The pieces are appended before any span is set, so every offset below counts from the
        // start of the finished text.
        spannableStringBuilder.append(nickName).append(reply).append(": ").append(commentBean.getContent());

        spannableStringBuilder.setSpan(new ForegroundColorSpan(
                ResourceUtils.getColor2(R.color.community_nickname)), 0, nickName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Example: "Ann" replying to "Bo" gives "Ann 回复 Bo: hi". The tint runs from 3+4=7 to
        // 3+6=9, covering "Bo".
        if (!TextUtils.isEmpty(reply)) {
            // 高亮被回复者的昵称，跳过前面的" 回复 "
            spannableStringBuilder.setSpan(new ForegroundColorSpan(
                    ResourceUtils.getColor2(R.color.community_nickname)), nickName.length() + 4, nickName.length() + reply.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        EmojiSpanHelper.applyEmojiSpans(contentView, spannableStringBuilder, false);
    }
}
