/*
 * Like button that shows an icon and a count. bindDynamicInfo updates the local liked state and
 * count, loads the like animation into the icon with ZanLoadCallback, and sends the user action
 * with ZanSuccessCallback. Those callbacks read zanIcon, liked and likeNum directly.
 * updateLikeState draws the static icon and label, but it is skipped while a WebpDrawable is
 * showing.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.api.DynamicActionApi;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.friends.base.bean.ReqParamsUserBean;
import com.pelraria.common.util.ResourceUtils2;
import com.xyz.qingtian.R;

public class ZanBtnView extends LinearLayout {

    private TextView zanCountText;
    ImageView zanIcon;
    /**
     * These hold the count and state last set by bindDynamicInfo or updateLikeState, and
     * ZanSuccessCallback copies them into the DynamicInfo.
     */
    int likeNum;
    boolean liked = false;

    public ZanBtnView(Context context) {
        super(context);
        initView(context);
    }

    public ZanBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZanBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the layout into this LinearLayout itself, so the icon and count views are found
        // among its own children.
        inflate(context, R.layout.community_zan_view, this);
        zanIcon = findViewById(R.id.iv_zan);
        zanCountText = findViewById(R.id.tv_zan_num);
    }

    public void bindDynamicInfo(final DynamicInfo info) {
        // The state changes only when the post is not yet praised: liked becomes true and the
        // count is one more than the post's, so 4 likes shows 5. For a post already praised, liked
        // and likeNum keep their earlier values.
        if (!info.isPraise()) {
            liked = true;
            likeNum = info.getLikeNum() + 1;
            zanCountText.setText(String.valueOf(likeNum));
        }
        // Clears the icon to a transparent 1px image before the animation load starts.
        zanIcon.setImageResource(R.drawable.trans_1px);
        // The author's user id is passed where the callback takes its url, and ZanLoadCallback
        // compares it with the tag of the loaded drawable.
        ImageLoader.loadImageWithCallback(zanIcon,
            ResourceUtils2.getResourceUrl(R.drawable.dynamic_zan), 1,
            new ZanLoadCallback(this, info.getUserId(), info));

        ReqParamsUserBean bean = new ReqParamsUserBean();
        bean.setAvatar(info.getHeadImage());
        bean.setUserId(info.getUserId());
        bean.setUserName(info.getUserName());
        DynamicActionApi.sendUserAction(info.getRequestId(), bean, new ZanSuccessCallback(this, info));
    }

    public void updateLikeState(boolean liked, int likeNum) {
        // When it returns early here, liked and likeNum are not updated either.
        if (zanIcon.getDrawable() instanceof WebpDrawable) {
            //当前是webp，不必再设置了。
            return;
        }
        this.liked = liked;
        this.likeNum = likeNum;
        zanIcon.setImageResource(liked
            ? R.drawable.community_btn_zan_already : R.drawable.community_btn_zan_normal);
        // A count of 0 or less shows a fixed text label instead of a number.
        String likeDes = likeNum > 0 ? String.valueOf(likeNum) : "\u70b9\u8d5e";
        zanCountText.setText(likeDes);
    }
}
