/*
 * Binds one comment row: the user header, the comment text, an accost button, and a preview of up
 * to two replies with a "more" label. The adapter calls bindDetailItem, which calls bindComment,
 * which ends in bindPreview. setCommentText builds the styled text for both the main line and the
 * preview lines. Avatar and accost clicks come back to onClick. Row clicks and long clicks go to
 * separate listener objects that read the listener field or call showReplyDialog.
 */
package com.pelraria.busniess.community.video.holder;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.detail.DetailCommentItem;
import com.pelraria.busniess.community.bean.detail.DetailItem;
import com.pelraria.busniess.community.ui.view.widget.AvatarView;
import com.pelraria.busniess.community.ui.view.widget.DaShanBtnView;
import com.pelraria.busniess.community.video.adapter.DynamicCommentAdapter;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.comment.ui.CommentDialog;
import com.pelraria.comment.list.CommentConverter;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * holder
 */
public class CommentHolder extends CommentBaseHolder implements View.OnClickListener {

    private AvatarView avatarView; //头像
    private TextView nickNameView; // 昵称
    private TextView ageView; // 年龄
    private ImageView authenIcon; // 是否认证
    private TextView contentView; // 内容
    private TextView publishTimeView; // 发布时间

    private LinearLayout secondCommentLayout; // 包含第二条评论的layout
    private TextView secondCommentOne; // 第二条评论的第一条
    private TextView secondCommentTwo; // 第二条评论的第二条
    private TextView secondCommentMore; // 第二条评论的更多

    private DaShanBtnView dashanBtnView; // 搭讪按钮
    private View divider; // 分割线

    //显示多少条二级评论
    private int previewCount = 2;

    /**
     * Package-private so the row click listener classes can read it. They check it for null before
     * use.
     */
    DynamicCommentAdapter.CommentActionListener listener;

    /**
     * Every id looked up here must exist in item_coment, or later set calls on the missing views
     * fail.
     */
    public CommentHolder(View itemView, DynamicCommentAdapter.CommentActionListener listener) {
        super(itemView);
        this.listener = listener;

        avatarView = (AvatarView) itemView.findViewById(R.id.avatar_view);
        nickNameView = (TextView) itemView.findViewById(R.id.tv_nick_name);
        ageView = (TextView) itemView.findViewById(R.id.tv_user_age);
        authenIcon = (ImageView) itemView.findViewById(R.id.iv_user_authen);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        publishTimeView = (TextView) itemView.findViewById(R.id.tv_publish_time);

        secondCommentLayout = itemView.findViewById(R.id.second_comment);
        secondCommentOne = itemView.findViewById(R.id.second_comment_one);
        secondCommentTwo = itemView.findViewById(R.id.second_comment_two);
        secondCommentMore = itemView.findViewById(R.id.second_comment_more);

        dashanBtnView = (DaShanBtnView) itemView.findViewById(R.id.dashan_btn_view);
        divider = itemView.findViewById(R.id.divider);
    }

    /**
     * Inflates without attaching, leaving it to RecyclerView to add the row to the parent.
     */
    public static CommentHolder create(LayoutInflater inflater, ViewGroup parent, DynamicCommentAdapter.CommentActionListener listener) {
        View view = inflater.inflate(R.layout.item_coment, parent, false);
        return new CommentHolder(view, listener);
    }

    /**
     * Builds "nickname" + "回复@target: " + content, tinting the names. Example: nickname "Ann",
     * target "Bo", content "hi" gives "Ann回复@Bo: hi".
     */
    private void setCommentText(TextView textView, CommentBean commentBean, boolean showNickName) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        String nickName = "";
        // The main comment line passes false and the preview lines pass true, so only replies
        // start with the author's name.
        if (commentBean.getUserInfo() != null && showNickName) {
            nickName = commentBean.getUserInfo().getUserName();
        }

        String reply = "";
        // The reply prefix is added only for comment level 2 with a target user. Other levels
        // never show it.
        if (commentBean.getTargetUserInfo() != null && 2 == commentBean.getCommentLevel()) {
            reply = "回复@" + commentBean.getTargetUserInfo().getUserName() + ": ";
        }

        if (!TextUtils.isEmpty(nickName)) {
            spannableStringBuilder.append(nickName);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(
                            ResourceUtils.getColor2(R.color.community_nickname)), 0, nickName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(reply)) {
            spannableStringBuilder.append(reply);
            // The tint starts 2 characters into the prefix, at "@", and runs to the end of the
            // prefix. In the example the range is 5..10, which covers "@Bo: ".
            spannableStringBuilder.setSpan(new ForegroundColorSpan(
                            ResourceUtils.getColor2(R.color.community_nickname)), nickName.length() + 2, nickName.length() + reply.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The colon is added only when there is no reply prefix. Example: "Ann" + "hi" gives
            // "Ann:hi", with no space.
            if (!TextUtils.isEmpty(nickName)) {
                spannableStringBuilder.append(":");
            }
        }
        // The content goes last so the span offsets computed above stay valid.
        spannableStringBuilder.append(commentBean.getContent());
        EmojiSpanHelper.applyEmojiSpans(textView, spannableStringBuilder, false);
    }

    /**
     * Row 0 shows the reply preview and no divider. Other rows hide the preview and show the
     * divider only for level-0 comments.
     */
    void bindPreview(CommentBean commentBean , int position) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        if (position == 0) {
            divider.setVisibility(View.GONE);
            setCommentText(contentView, commentBean, false);
            CommentBean.PreviewBean previewBean = commentBean.getPreview();

            // Both preview lines are hidden first. Without this, a recycled holder could keep a
            // line from an earlier comment with more replies.
            if (previewBean != null && previewBean.getList() != null && !previewBean.getList().isEmpty()) {
                secondCommentLayout.setVisibility(View.VISIBLE);
                secondCommentOne.setVisibility(View.GONE);
                secondCommentTwo.setVisibility(View.GONE);

                List<CommentBean> list = previewBean.getList();
                // Example: a list of 3 replies fills lines one and two and ignores the third.
                for (int i = 0, length = Math.min(previewCount, list.size()); i < length; i++) {
                    CommentBean second = list.get(i);
                    if (i == 0) {
                        secondCommentOne.setVisibility(View.VISIBLE);
                        setCommentText(secondCommentOne, second, true);
                    } else if (i == 1){
                        secondCommentTwo.setVisibility(View.VISIBLE);
                        setCommentText(secondCommentTwo, second, true);
                    }
                }
                // Uses the preview's reported size, not the list length. A size of 5 shows
                // "更多5条回复"; a size of 2 hides the label.
                if (previewBean.getSize() > previewCount) {
                    secondCommentMore.setVisibility(View.VISIBLE);
                    secondCommentMore.setText("更多" + previewBean.getSize() + "条回复");
                } else {
                    secondCommentMore.setVisibility(View.GONE);
                }
            } else {
                secondCommentLayout.setVisibility(View.GONE);
            }
        } else {
            secondCommentLayout.setVisibility(View.GONE);

            if (commentBean.getCommentLevel() == 0) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
            setCommentText(contentView, commentBean, false);
        }

        // Reattached on every bind so the click carries the current bean, even when the layout is
        // hidden.
        secondCommentLayout.setOnClickListener(new CommentClickListener(this, commentBean));
    }

    /**
     * Does nothing without user info. The context is cast to Activity, so the row must have been
     * inflated from an Activity context. The typed reply goes to ReplyInputListener together with
     * this holder and the dialog.
     */
    public void showReplyDialog(CommentBean commentBean) {
        if (commentBean == null || commentBean.getUserInfo() == null) {
            return;
        }
        CommentDialog commentDialog = new CommentDialog((Activity) context);
        commentDialog.setHint("回复 " + commentBean.getUserInfo().getUserName() + ":");
        commentDialog.showInput(new ReplyInputListener(this, commentBean, commentDialog));
    }

    @Override
    public void bindComment(DynamicInfo dynamicInfo, CommentBean commentBean, int position) {
        // Must run first: onClick and the row listeners read the commentBean and dynamicInfo
        // stored by the base class.
        super.bindComment(dynamicInfo, commentBean, position);

        // 年龄
        ageView.setText(String.valueOf(commentBean.getAge()));

        // 评论发布时间
        publishTimeView.setText(CommentConverter.formatPublishTime(commentBean.getCts()));

        // 用户昵称
        nickNameView.setText(commentBean.getUserInfo() == null ? "" : commentBean.getUserInfo().getUserName());

        // 用户头像
        String avatarUrl = "";
        // Without user info, loadAvatar receives an empty string.
        if (commentBean.getUserInfo() != null) {
            avatarUrl = commentBean.getUserInfo().getAvatar();
        }
        avatarView.loadAvatar(avatarUrl);

        // Own comments hide the accost button. For other users the status is read under the key
        // account id + user id + "dashan_status", defaulting to "0", and only "1" passes true to
        // updateState.
        if (TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), commentBean.getUserId())) {
            dashanBtnView.setVisibility(View.GONE);
        } else {
            // 获取状态
            String jsonData = XMParams.getAccountId() + commentBean.getUserId() + "dashan_status";
            String status = SharedPrefsHelper.getString3(jsonData, "0");
            dashanBtnView.updateState("1".equals(status), dynamicInfo, commentBean);
            dashanBtnView.setVisibility(View.VISIBLE);
        }

        // Only sex "0" gets the girl badge. Any other value, including null, gets the boy badge.
        if ("0".equals(commentBean.getSex())) { // 女
            ageView.setBackgroundResource(R.drawable.icon_user_gender_girl);
        } else { //男
            ageView.setBackgroundResource(R.drawable.icon_user_gender_boy);
        }

        if (commentBean.isAuth()) {
            authenIcon.setVisibility(View.VISIBLE);
        } else {
            authenIcon.setVisibility(View.GONE);
        }
        // 绑定评论预览
        bindPreview(commentBean, position);

        // Listeners are reset on each bind so the row listeners hold this bind's position and
        // bean, not those of a recycled row.
        avatarView.setOnClickListener(this);
        dashanBtnView.setOnClickListener(this);
        itemView.setOnClickListener(new CommentItemClickListener(this, position, commentBean));
        itemView.setOnLongClickListener(new CommentItemLongClickListener(this, commentBean));
    }

    @Override
    public void bindDetailItem(DetailItem detailItem, int position) {
        super.bindDetailItem(detailItem, position);
        // Other item types leave the row unchanged.
        if(!(detailItem instanceof DetailCommentItem)){
            return;
        }
        // Position is always 0 here. Rows bound by the adapter therefore always take bindPreview's
        // first branch, and their click opens the reply dialog.
        bindComment(detailItem.getDynamicInfo(), ((DetailCommentItem) detailItem).getCommentBean(), 0);
    }

    @Override
    public void onClick(View v) {
        // The tracking hook runs before the throttle, so it also sees clicks that ClickThrottle
        // then drops.
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (v.getId()) {
            case R.id.avatar_view:
                Bundle bundle = new Bundle();
                bundle.putString(UserDetailActivity.tagAccidKey, commentBean.getUserId());
                // The type is 1 when the avatar is the signed-in user's own, otherwise 0.
                bundle.putInt(UserDetailActivity.tagTypeKey,
                        TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), commentBean.getUserId()) ? 1 : 0);
                ActivityNavigator.startActivity(context, UserDetailActivity.class, bundle);
                break;
            case R.id.dashan_btn_view:
                // Accosting oneself only shows a toast. bindComment already hides the button for
                // the user's own comments.
                if (TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), commentBean.getUserId())) {
                    UserErrorToaster.showErrorMessage("无法搭讪自己");
                    return;
                }
                dashanBtnView.bindData(context, dynamicInfo, commentBean);
                break;
            default:
                break;
        }
    }

}
