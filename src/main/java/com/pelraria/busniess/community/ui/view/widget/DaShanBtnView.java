/*
 * Button view for the dashan action on a dynamic post or on one of its comments. bindData sends
 * the dashan request for the author of the comment or post and starts the dashan_list image in the
 * icon. updateState sets the normal or done look, but only while the icon does not hold a
 * WebpDrawable, so a playing animation is left alone. Both callbacks created in bindData are given
 * this view.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.busniess.social.api.DashanHelper;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.xyz.qingtian.R;

//* 类名称：DaShanBtnView
//* 类描述：搭讪btnView，dynamicDetail，socialComments
public class DaShanBtnView extends LinearLayout {
    ImageView icon;
    Context context;
    RelativeLayout msgLayout;
    RelativeLayout dasangLayout;
    private TextView dashanText;
    private TextView dasangMsg;

    public DaShanBtnView(Context context) {
        super(context);
        initView(context);
    }

    public DaShanBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DaShanBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LinearLayout.inflate(context, R.layout.community_dashan_view, this);
        icon = findViewById(R.id.iv_dashan);
        dashanText = findViewById(R.id.tv_dashan);
        dasangMsg = findViewById(R.id.tv_dasang_msg);
        msgLayout = findViewById(R.id.rl_msg);
        dasangLayout = findViewById(R.id.rl_dasang);
        // The message bubble gets a light grey background with 16dp rounded corners, set once
        // here.
        dasangMsg.setBackground(DrawableUtils.createRoundBackground(Color.parseColor("#FFF6F6F8"), DensityUtils.dpIntToPx(16)));
    }

    /**
     * Does nothing when BindPhoneDialog.showIfNeeded returns true. Otherwise a non-null
     * commentBean wins over data for the target user and invite code, so data is read here only
     * when commentBean is null.
     */
    public void bindData(Context context, DynamicInfo data, CommentBean commentBean) {
        if (BindPhoneDialog.showIfNeeded()) {
            return;
        }
        final String userId = commentBean != null ? commentBean.getUserId() : data.getUserId();
        final String inviteCode = commentBean != null ? commentBean.getInviteCode() : data.getInviteCode();
        // The icon is cleared to a transparent placeholder and the text gets the pink outline
        // before the image loads.
        icon.setImageResource(R.drawable.trans_1px);
        dashanText.setBackground(DrawableUtils.createStrokeDrawable(Color.parseColor("#FFFF84EA"), DensityUtils.dpIntToPx(16), DensityUtils.dpToPx(0.5f)));
        // The image loads by its resource URL with a load callback, while the request below is
        // sent at once rather than after the load.
        ImageLoader.loadImageWithCallback(icon, ResourceUtils2.getResourceUrl(R.drawable.dashan_list), 1, new DaShanLoadCallback(this, userId, userId, commentBean));
        DashanHelper.sendDashan(context, AccountManager.getInstance(AppGlobals.getContext()).getAccid(), userId, inviteCode, "10022", 86,
                new DaShanSuccessCallback(this, data));
    }

    /**
     * true shows the message area, hides the dasang area, sets the done icon and pink outline, and
     * reports "208" for a comment or "207" otherwise; false does the reverse with the normal icon
     * and grey outline. Nothing changes while a WebpDrawable is shown, and the message area's
     * click listener is replaced on every call that gets past that check.
     */
    public void updateState(boolean isHeart, DynamicInfo data, CommentBean commentBean) {
        if (!(icon.getDrawable() instanceof WebpDrawable)) {
            if (isHeart) {
                msgLayout.setVisibility(VISIBLE);
                dasangLayout.setVisibility(GONE);
                icon.setImageResource(R.drawable.icon_dashan_done);
                dashanText.setBackground(DrawableUtils.createStrokeDrawable(Color.parseColor("#FFFF84EA"), DensityUtils.dpIntToPx(16), DensityUtils.dpToPx(0.5f)));
                ViewReporter.reportDetailed(commentBean != null ? "208" : "207", 3, "", "", null);
            } else {
                msgLayout.setVisibility(GONE);
                dasangLayout.setVisibility(VISIBLE);
                icon.setImageResource(R.drawable.icon_dashan_normal);
                dashanText.setBackground(DrawableUtils.createStrokeDrawable(Color.parseColor("#E0E0E0"), DensityUtils.dpIntToPx(16), DensityUtils.dpToPx(0.5f)));
            }
            msgLayout.setOnClickListener(new DaShanClickListener(this, commentBean, data));
        }
    }

}
