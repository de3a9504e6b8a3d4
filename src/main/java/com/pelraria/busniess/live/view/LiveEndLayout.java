/*
 * The end-of-live screen for both anchor and audience. setPreview fills the avatar, nickname and
 * blurred background; setAnchorStop fills duration and statistics; setAudienceStop hides the
 * anchor statistics, may hide the follow button, and fetches live info by id with
 * LookedNumCallback. Clicks either close the hosting Activity, open the anchor's user detail, or
 * send a follow request. The follow button's label, set by setFollowState, is what onClick reads
 * to choose between opening the detail page and following.
 */
package com.pelraria.busniess.live.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveStopBean;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.channel.XMParams;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

public class LiveEndLayout extends RelativeLayout implements View.OnClickListener {


    private ImageView bgImage;
    private ImageView avatarImage;
    private TextView nickText;
    TextView durationText;

    private LinearLayout anchorInfoLayout;
    private TextView incomeText;
    private TextView viewerNumText;
    private TextView newFansText;

    private TextView exitButton;
    public TextView followButton;

    public LiveEndLayout(Context context) {
        super(context);
        init();
    }

    public LiveEndLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveEndLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_end_layout, this);
        bgImage = findViewById(R.id.iv_live_end_bg);
        avatarImage = findViewById(R.id.iv_live_end_avatar);
        nickText = findViewById(R.id.tv_live_end_nick);
        durationText = findViewById(R.id.tv_live_end_des);

        anchorInfoLayout = findViewById(R.id.ll_live_end_anchor_info);
        incomeText = findViewById(R.id.tv_live_end_income_points);
        viewerNumText = findViewById(R.id.tv_live_end_number_viewers);
        newFansText = findViewById(R.id.tv_live_end_new_fans);

        exitButton = findViewById(R.id.tv_live_end_exit);
        followButton = findViewById(R.id.tv_live_end_follow_anchor);

        followButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
    }

    public void requestFollow() {
        // Reads the current room from the ChatRoomState singleton.
        LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
        ReqParamsFollowBean bean = new ReqParamsFollowBean();
        bean.setAnchorAccid(info.getAccId());
        bean.setRoomBatch(info.getId());
        bean.setRoomId(info.getRoomId());
        // Source code: type-one live gives codeThree, otherwise type-six gives codeTwo, otherwise
        // codeZero.
        bean.setSource(ChatRoomState.getInstance().isTypeOneLive() ? FriendsCodes.codeThree : ChatRoomState.getInstance().isTypeSixLive() ? FriendsCodes.codeTwo : FriendsCodes.codeZero);
        bean.setUserId(info.getAccId());
        // The result is handled by FollowResultCallback2, which is given this view.
        FriendsApi.follow(bean, new FollowResultCallback2(this));
    }


    public void openUserDetail(String accid) {
        Bundle bundle = new Bundle();
        // The account id is passed to UserDetailActivity under its own key.
        bundle.putString(UserDetailActivity.tagAccidKey, accid);
        ActivityNavigator.startActivity(
                getContext(),
                UserDetailActivity.class,
                bundle);
    }

    /**
     * Hides the follow button and restores the exit button to the bg_live_start background at full
     * opacity.
     */
    public void showEndedState() {
        followButton.setVisibility(GONE);
        exitButton.setBackgroundResource(R.drawable.bg_live_start);
        exitButton.setAlpha(1);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The cast requires that this view sits in an Activity context; any other context throws
        // ClassCastException.
        if (v.getId() == R.id.tv_live_end_exit){//来自主播离线布局的退出直播按钮
            ((Activity) getContext()).finish();
        }else if (v.getId() == R.id.tv_live_end_follow_anchor || v.getId() == R.id.iv_live_end_avatar){
            if (v.getId() == R.id.tv_live_end_follow_anchor){
                // Follow state lives in the button text: if it reads "view anchor", the user
                // already follows, so the profile opens.
                if (TextUtils.equals(followButton.getText(), ResourceUtils.getResourceString(R.string.live_str_view_anchor))){
                    openUserDetail(ChatRoomState.getInstance().getAccId2());
                }else {
                    requestFollow();
                }
            }else {
                openUserDetail(ChatRoomState.getInstance().getAccId2());
            }
        }
    }

    //主播端
    public void setAnchorStop(LiveStopBean bean) {
        // The duration is shown after a fixed Chinese label.
        durationText.setText("直播时长 " + bean.getDuration());
        incomeText.setText(bean.getIncomePoints());
        viewerNumText.setText(bean.getViewerNum());
        newFansText.setText(bean.getIncFans());
    }

    public void setAudienceStop(LiveInfo info) {
        // Audience look: bg_live_end background at 60% opacity and no anchor statistics.
        exitButton.setBackgroundResource(R.drawable.bg_live_end);
        exitButton.setAlpha(0.6f);
        anchorInfoLayout.setVisibility(GONE);
        // Hides the follow button when the logged-in account is this room's anchor.
        if (TextUtils.equals(XMParams.getAccountId(), info.getAccId())){
            //主播端隐藏关注按钮
            followButton.setVisibility(GONE);
        }
        LiveRoomApi.fetchLiveInfo(info.getId(), new LookedNumCallback(this));
    }

    public void setFollowState(boolean focus) {
        followButton.setText(ResourceUtils.getResourceString(focus ? R.string.live_str_view_anchor :
                R.string.live_str_follow_anchor));
    }

    public void setPreview(LiveInfo liveInfo) {
        ImageLoader.loadCircle(getContext(), avatarImage, liveInfo.getHeadImg());
        nickText.setText(liveInfo.getNickName());
        // The cover is preferred; TextUtils.isEmpty also treats null as empty, so the avatar is
        // blurred instead. Both are scaled to the full screen size.
        if (!TextUtils.isEmpty(liveInfo.getCover())) {
            ImageLoader.blurView(getContext(), bgImage,
                    ScreenUtils.getScreenWidth(getContext()),ScreenUtils.getScreenHeight(getContext()), liveInfo.getCover());
        } else {
            ImageLoader.blurView(getContext(), bgImage,
                    ScreenUtils.getScreenWidth(getContext()),ScreenUtils.getScreenHeight(getContext()), liveInfo.getHeadImg());
        }

    }
}
