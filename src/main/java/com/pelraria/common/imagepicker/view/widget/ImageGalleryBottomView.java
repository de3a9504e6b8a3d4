/*
 * Bottom action bar on a user's image gallery, with follow, message and dashan buttons. bind
 * stores the profile and a starting follow flag, then asks FriendsApi for the relation. The
 * relation-check, follow and unfollow callbacks all report back through updateFollowState, which
 * redraws the follow button, dispatches an event and stores the flag. onClick reads that flag to
 * choose between follow and unfollow. Each click branch needs a profile, so clicks do nothing
 * until bind has run.
 */
package com.pelraria.common.imagepicker.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.app.module.core.init.AppConfig;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.busniess.social.api.DashanHelper;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class ImageGalleryBottomView extends RelativeLayout implements View.OnClickListener {

    private Context context;

    /**
     * Set by bind and null until then; each click branch returns early while it is null.
     */
    private UserProfileBean userProfile;

    /**
     * Current follow state; it decides whether a tap on the follow button sends unfollow or
     * follow.
     */
    private boolean following;

    private LinearLayout followLayout;
    private ImageView followIcon;
    private TextView followText;
    private LinearLayout messageLayout;
    private LinearLayout dashanLayout;
    private ImageView dashanIcon;

    public ImageGalleryBottomView(Context context) {
        this(context, null);
    }

    public ImageGalleryBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageGalleryBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_imageg_allery_bottom, this, true);
        followLayout = rootView.findViewById(R.id.ll_follow);
        followIcon = rootView.findViewById(R.id.iv_follow);
        followText = rootView.findViewById(R.id.tv_follow);
        messageLayout = rootView.findViewById(R.id.ll_message);
        dashanLayout = rootView.findViewById(R.id.ll_dashan);
        dashanIcon = rootView.findViewById(R.id.sdv_dashan);
        // The dashan button gets a 24dp-radius gradient between two fixed colours, drawn right to
        // left.
        GradientDrawable dashanDrawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(24), new int[]{Color.parseColor("#FF8D57FC"), Color.parseColor("#FFE05DFF")}, GradientDrawable.Orientation.RIGHT_LEFT);
        dashanLayout.setBackground(dashanDrawable);
        ImageLoader.loadImageDefault(dashanIcon, ResourceUtils2.getDrawableSource(R.drawable.icon_profile_chat_anim));
        // One rounded grey drawable instance is shared as the background of both the follow button
        // and the message button.
        GradientDrawable followDrawable = DrawableUtils.createRoundDrawable(Color.parseColor("#FF555555"), DensityUtils.dpIntToPx(24));
        followLayout.setBackground(followDrawable);
        messageLayout.setBackground(followDrawable);

        followLayout.setOnClickListener(this);
        dashanLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
    }

    /**
     * Called back from the follow, unfollow and relation-check callbacks. It builds an event
     * tagged with the profile's accid, with code 19 for followed and 20 for not followed,
     * dispatches it, and only then records the new state. It reads userProfile, so bind must have
     * run first.
     */
    final void updateFollowState(boolean followStatus) {
        TaggedValue eventData = new TaggedValue();
        eventData.setTag(this.userProfile.getAccid());
        if (followStatus) {
            this.followText.setText(R.string.profile_had_attention);
            this.followIcon.setImageResource(R.drawable.icon_user_attentioned_white);
            eventData.setCode(19);
        } else {
            this.followText.setText(R.string.profile_attention);
            this.followIcon.setImageResource(R.drawable.icon_user_attention_white);
            eventData.setCode(20);
        }
        EventDispatcher.getInstance().dispatchEvent(eventData);
        this.following = followStatus;
    }

    /**
     * The reply goes to FollowStatusCallback, which replaces the flag set by bind once a "200"
     * response arrives.
     */
    private void getFollowStatus() {
        FriendsApi.checkRelation(userProfile.getAccid(), new FollowStatusCallback(this));
    }

    /**
     * followStatus only sets the flag here. The button text and icon change only when
     * updateFollowState runs from the relation check.
     */
    public void bind(UserProfileBean userInfo, boolean followStatus) {
        this.userProfile = userInfo;
        this.following = followStatus;
        getFollowStatus();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.ll_follow:
                if (userProfile == null) return;
                ReqParamsFollowBean reqParamsFollowBean = new ReqParamsFollowBean();
                reqParamsFollowBean.setUserId(userProfile.getAccid());
                // Toggles on the current flag. The flag itself changes only when the matching
                // callback reports success, so a failed request leaves it as it was.
                if (following) {
                    FriendsApi.unfollow(reqParamsFollowBean, new UnfollowCallback(this));
                } else {
                    FriendsApi.follow(reqParamsFollowBean, new FollowCallback(this));
                }
                break;
            case R.id.ll_dashan:
                // When showIfNeeded returns true, the dashan send is skipped. This check runs
                // before the profile null check.
                if (BindPhoneDialog.showIfNeeded()) return;
                if (userProfile == null) return;
                // Sends the app key, the profile's accid and invite code, plus two fixed arguments
                // and a ResultCallback.
                DashanHelper.sendDashan(getContext(), AppConfig.getAppKey(), userProfile.getAccid(), userProfile.getInvitecode(), "10021", 42, new ResultCallback(this));
                break;
            case R.id.ll_message:
                if (userProfile == null) return;
                // Opens a one-to-one chat using the profile's invite code, accid and nickname.
                ChatLauncher.openSingleChat(getContext(), userProfile.getInvitecode(), userProfile.getAccid(), userProfile.getNickName());
                break;
        }
    }
}
