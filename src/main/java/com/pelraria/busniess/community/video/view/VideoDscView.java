/*
 * Draws the overlay on top of a playing video: the author row, the follow, like, comment, greet
 * and more actions, and a play button with a seek bar. bindDynamicInfo fills every view from one
 * DynamicInfo and passes it to the embedded VideoCommonView. It then chooses which control row
 * shows and queries the follow status. Most click handlers read dynamicInfo, so binding must come
 * first. Playback is not owned here: play, pause and seek commands go out through
 * VideoControlListener, and updateProgress brings the position back in. Network requests report to
 * callback objects that are built with this view.
 */
package com.pelraria.busniess.community.video.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.ui.view.widget.AvatarView;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.friends.base.bean.ReqParamsUserBean;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.api.DynamicActionApi;
import com.pelraria.comment.list.CommentConverter;
import com.pelraria.community.dialog.DynamicOptionDialog;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.busniess.social.api.DashanHelper;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

/**
 * Overlay with the author info, actions and playback controls of a video
 */
public class VideoDscView extends FrameLayout implements View.OnClickListener {

    /**
     * Null until bindDynamicInfo runs. The profile, like, greet and follow clicks read it without
     * a null check.
     */
    DynamicInfo dynamicInfo;
    VideoControlListener controlListener;

    /**
     * Toggled by the play and start buttons; setVideoPlaying lets the owner set it directly.
     */
    private boolean playing;

    private Context context;
    private View topBg;
    private View bottomBg;
    private AvatarView avatarView;
    private ImageView livingTag;
    private TextView nickName;
    private TextView ageText;
    private ImageView authIcon;
    private TextView followText;
    private ImageView closeButton;
    private LinearLayout likeLayout;
    private LinearLayout commentLayout;
    private ImageView moreButton;
    private VideoCommonView commonView;
    ImageView likeIcon;
    TextView likeCountText;
    private TextView commentCountText;

    private LinearLayout progressLayout;
    private LinearLayout optionLayout;
    private LinearLayout danShanLayout;
    private ImageView danShanAnim;


    private ImageView playButton;
    TextView curPosText;
    private SeekBar seekBar;
    private TextView durationText;

    private ImageView startIcon;

    private boolean followed;

    /**
     * Last duration passed to updateProgress.
     */
    int duration;
    /** The played video's size (px), as the player reports it once the video is prepared. */
    int videoWidth;
    int videoHeight;
    /**
     * Copies of the bound item's like flag and count, taken in bindDynamicInfo.
     */
    boolean praised;
    int likeNum;

    public VideoDscView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoDscView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.video_dsc_view, this);
        topBg = findViewById(R.id.top_bg);
        bottomBg = findViewById(R.id.bottom_bg);
        livingTag = (ImageView) findViewById(R.id.living_tag);
        // Semi-transparent black fading to clear, mirrored top and bottom so that both shades fade
        // toward the middle of the screen.
        topBg.setBackground(DrawableUtils.createGradientDrawable(0, new int[]{Color.parseColor("#99000000"), Color.parseColor("#00000000")}, GradientDrawable.Orientation.TOP_BOTTOM));
        bottomBg.setBackground(DrawableUtils.createGradientDrawable(0, new int[]{Color.parseColor("#99000000"), Color.parseColor("#00000000")}, GradientDrawable.Orientation.BOTTOM_TOP));
        avatarView = (AvatarView) findViewById(R.id.avatar_view);
        nickName = (TextView) findViewById(R.id.tv_nick);
        ageText = (TextView) findViewById(R.id.tv_user_age);
        authIcon = (ImageView) findViewById(R.id.iv_user_authen);
        followText = (TextView) findViewById(R.id.tv_guangzhu);
        closeButton = (ImageView) findViewById(R.id.video_im_close);
        likeLayout = (LinearLayout) findViewById(R.id.ll_zan);
        likeLayout.setBackgroundResource(R.drawable.play_video_btn_bg);
        commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
        commentLayout.setBackgroundResource(R.drawable.play_video_btn_bg);
        moreButton = (ImageView) findViewById(R.id.more);
        commonView = (VideoCommonView) findViewById(R.id.common_view);
        likeIcon = (ImageView) findViewById(R.id.im_zan);
        likeCountText = (TextView) findViewById(R.id.tv_zan);
        commentCountText = (TextView) findViewById(R.id.tv_comment);
        danShanLayout = (LinearLayout) findViewById(R.id.ll_dashan);
        danShanAnim = (ImageView) findViewById(R.id.anim_dashan);
        optionLayout = (LinearLayout) findViewById(R.id.ll_option);
        progressLayout = (LinearLayout) findViewById(R.id.ll_progress);
        playButton = (ImageView) findViewById(R.id.play_btn);
        curPosText = (TextView) findViewById(R.id.cur_pos);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        // Progress runs from 0 to 1000 whatever the video length; updateProgress scales the
        // position into that range.
        seekBar.setMax(1000);
        durationText = (TextView) findViewById(R.id.duration);
        startIcon = (ImageView) findViewById(R.id.iv_start);


        nickName.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        followText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        danShanLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        startIcon.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));

    }

    private void getFollowStatus() {
        // Compares the logged-in account id with the author's id. For one's own video, the follow
        // button is hidden and no query is sent.
        boolean self = TextUtils.equals(AccountManager.getInstance(context).getAccid(), dynamicInfo.getUserId());
        if (!self) {
            followText.setVisibility(VISIBLE);
            FriendsApi.queryUserInfo(dynamicInfo.getUserId(), new VideoFollowCallback(this));
        } else {
            followText.setVisibility(GONE);
        }
    }

    /**
     * Example: a duration of 60000 with a position of 15000 gives 15000 * 1000 / 60000 = 250 of
     * 1000. A duration of zero or less leaves the bar at 0 instead of dividing by it.
     */
    public void updateProgress(int duration, int curPosition) {
        this.duration = duration;
        durationText.setText(CommentConverter.formatDuration(String.valueOf(duration)));
        curPosText.setText(CommentConverter.formatDuration(String.valueOf(curPosition)));
        int progress = duration > 0 ? (curPosition * 1000) / duration : 0;
        seekBar.setProgress(progress);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void addComment(CommentBean commentBean) {
        commonView.addComment(commentBean);
    }

    /**
     * For one's own video, the progress row always shows. For anyone else's, each call swaps
     * between the progress row and the option row, and shows the progress row if it was hidden.
     */
    public void refreshControls() {
        if (TextUtils.equals(AccountManager.getInstance(context).getAccid(), dynamicInfo.getUserId())) {
            progressLayout.setVisibility(VISIBLE);
            optionLayout.setVisibility(GONE);
        } else {
            if (progressLayout.getVisibility() == VISIBLE) {
                progressLayout.setVisibility(GONE);
                optionLayout.setVisibility(VISIBLE);
            } else {
                progressLayout.setVisibility(VISIBLE);
                optionLayout.setVisibility(GONE);
            }
        }
    }

    public void bindDynamicInfo(DynamicInfo dynamicInfo) {
        // A null item is ignored, leaving the previous binding in place.
        if (dynamicInfo == null) {
            return;
        }
        this.dynamicInfo = dynamicInfo;
        this.praised = dynamicInfo.isPraise();
        this.likeNum = dynamicInfo.getLikeNum();
        avatarView.loadAvatar(dynamicInfo.getHeadImage());
        nickName.setText(dynamicInfo.getUserName());
        ageText.setText(String.valueOf(dynamicInfo.getAge()));
        // A sex value of "0" picks the girl badge; any other value, including null, picks the boy
        // badge.
        if ("0".equals(dynamicInfo.getSex())) {
            ageText.setBackgroundResource(R.drawable.icon_user_gender_girl);
        } else {
            ageText.setBackgroundResource(R.drawable.icon_user_gender_boy);
        }
        if (dynamicInfo.isAuth()) {
            authIcon.setVisibility(VISIBLE);
        } else {
            authIcon.setVisibility(GONE);
        }

        if (dynamicInfo.isPraise()) {
            likeIcon.setImageResource(R.drawable.video_zan_iconed);
        } else {
            likeIcon.setImageResource(R.drawable.video_zan_icon);
        }


        // A live status of "0" hides the tag; any other value, including null, shows it.
        if (TextUtils.equals(dynamicInfo.getLiveStatus(), "0")) {
            livingTag.setVisibility(GONE);
        } else {
            livingTag.setVisibility(VISIBLE);
            ImageLoader.loadImageDefault(livingTag, ResourceUtils2.toResourceUri(R.drawable.dynamic_living_tag));
        }

        // A count of zero or less shows the label text instead of a number.
        String likeText = dynamicInfo.getLikeNum() > 0 ? String.valueOf(dynamicInfo.getLikeNum()) : "点赞";
        likeCountText.setText(likeText);
        String commentText = dynamicInfo.getCommentNum() > 0 ? String.valueOf(dynamicInfo.getCommentNum()) : "评论";
        commentCountText.setText(commentText);

        // The comment sheet is bound to the same item and starts its own comment request.
        commonView.bindDynamicInfo(dynamicInfo);
        ImageLoader.loadImageDefault(danShanAnim, ResourceUtils2.toResourceUri(R.drawable.icon_profile_chat_anim));
        refreshControls();
        getFollowStatus();
    }

    /**
     * Sets the flag that the follow click reads and switches the button label to match.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
        if (followed) {
            followText.setText("已关注");
        } else {
            followText.setText("关注");
        }
    }

    public void release() {
        commonView.release();
    }

    public void updateComment(CommentBean commentBean) {
        commonView.updateComment(commentBean);
    }

    public void collapseComments() {
        commonView.collapse();
    }

    public int getCommentStatus() {
        return commonView.getCommentStatus();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_nick:
            case R.id.avatar_view: {
                // A live status other than "0" opens the author's live room and passes that status
                // value along. Otherwise the profile page opens with type 1 for one's own profile
                // and 0 for anyone else's.
                if (!TextUtils.equals(dynamicInfo.getLiveStatus(), "0")) {
                    LiveRoomLauncher.enterLiveRoom(context, dynamicInfo.getLiveStatus(), dynamicInfo.getHeadImage(), 9, "10");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(UserDetailActivity.tagAccidKey, dynamicInfo.getUserId());
                    int type = TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), dynamicInfo.getUserId()) ? 1 : 0;
                    bundle.putInt(UserDetailActivity.tagTypeKey, type);
                    ActivityNavigator.startActivity(context, UserDetailActivity.class, bundle);
                }
                break;
            }
            case R.id.ll_comment: {
                commonView.expand();
                break;
            }
            case R.id.ll_zan: {
                // The like request carries the author's avatar, id and name; VideoPraiseCallback
                // handles the result.
                ReqParamsUserBean reqParamsUserBean = new ReqParamsUserBean();
                reqParamsUserBean.setAvatar(dynamicInfo.getHeadImage());
                reqParamsUserBean.setUserId(dynamicInfo.getUserId());
                reqParamsUserBean.setUserName(dynamicInfo.getUserName());
                DynamicActionApi.sendUserAction(dynamicInfo.getRequestId(), reqParamsUserBean, new VideoPraiseCallback(this));
                break;
            }
            case R.id.ll_dashan: {
                // Stops here when showIfNeeded returns true. Greeting oneself is then refused with
                // an error toast before any request is sent.
                if (BindPhoneDialog.showIfNeeded()) {
                    return;
                }
                if (TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), dynamicInfo.getUserId())) {
                    UserErrorToaster.showErrorMessage("无法搭讪自己");
                    return;
                }
                String id = AccountManager.getInstance(AppGlobals.getContext()).getAccid();
                DashanHelper.sendDashan(context, id, dynamicInfo.getUserId(), dynamicInfo.getInviteCode(), "10022", 86, new VideoShareCallback(this));
                break;
            }
            // Closing finishes the host, so the context must be an Activity, or the cast throws.
            case R.id.video_im_close: {
                ((Activity) context).finish();
                break;
            }
            case R.id.more: {
                if (dynamicInfo == null) {
                    return;
                }
                DynamicOptionDialog dialog = new DynamicOptionDialog(context, dynamicInfo);
                dialog.show();
                break;
            }
            case R.id.play_btn: {
                // Without a listener the tap does nothing, and playing stays unchanged.
                if (controlListener == null) {
                    return;
                }
                // Pauses when playing and plays otherwise; the centre start icon shows only after
                // a pause.
                if (playing) {
                    controlListener.pause();
                    startIcon.setVisibility(VISIBLE);
                    playButton.setImageResource(R.drawable.dynamic_video_play);
                } else {
                    controlListener.play();
                    startIcon.setVisibility(GONE);
                    playButton.setImageResource(R.drawable.dynamic_video_pause);
                }
                playing = !playing;
                break;
            }

            case R.id.iv_start: {
                // Starts playback only when a listener is set and playing is false. The flag flips
                // on every tap either way.
                if (controlListener != null && !playing) {
                    controlListener.play();
                    startIcon.setVisibility(GONE);
                    playButton.setImageResource(R.drawable.dynamic_video_pause);
                }
                playing = !playing;
                break;
            }
            case R.id.tv_guangzhu: {
                ReqParamsFollowBean reqParamsFollowBean = new ReqParamsFollowBean();
                reqParamsFollowBean.setUserId(dynamicInfo.getUserId());
                // The followed flag picks unfollow or follow. It is not changed here, only through
                // setFollowed.
                if (followed) {
                    FriendsApi.unfollow(reqParamsFollowBean, new VideoUnfollowCallback(this));
                } else {
                    FriendsApi.follow(reqParamsFollowBean, new VideoFollowResultCallback(this));
                }
                break;
            }
        }
    }

    /**
     * Until a listener is set, the play and start buttons cannot drive playback.
     */
    public void setOnVideoControlListener(VideoControlListener listener) {
        this.controlListener = listener;
    }

    /**
     * Only the flag changes; the play button image and the start icon keep their current state.
     */
    public void setVideoPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Commands the overlay sends to whatever is playing the video.
     */
    public interface VideoControlListener {
        void play();

        void pause();

        void seekTo(int position);
    }
}
