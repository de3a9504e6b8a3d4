/*
 * Room settings screen for an existing chat room. onCreate registers the activity as an observer
 * of EventDispatcher, builds the views, then reads the extras and requests the room detail, which
 * bindRoomInfo turns into cover, title, notice, public-switch and seat-mode rows. Row taps open
 * the name or notice editors, the cover picker, a seat-mode bottom sheet, the background web page,
 * or a flow that makes the room public or private. Which server API each change uses depends on
 * the room type held in ChatRoomState. An event with code 116 reloads the room detail, and
 * onDestroy unregisters the observer and deletes any temporary image file.
 */
package com.pelraria.busniess.family.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.ChatRoomSimpleInfoBean;
import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;
import com.pelraria.app.UrlConfig;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.photo.dialog.SelectPicDialog;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.common.drawable.ThreadPools;
import com.xyz.qingtian.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FamilyChatRoomSettingActivity extends BaseActivity implements View.OnClickListener,
        SelectPicDialog.PickResultListener, Observer {

    private LinearLayout picLayout;
    private ImageView roomCover;
    private TextView nameText;
    private ImageView nameLinkArrow;
    private TextView descText;
    private ImageView noticeLinkArrow;
    private RelativeLayout nameLayout;
    private RelativeLayout noticeLayout;
    private TitleBar titleBar;


    /**
     * Its selected state mirrors whether the room is public, and the public-room click reads it to
     * choose between turning publicity off and asking to turn it on.
     */
    ImageView publicRoomSwitch;
    TextView seatModeText;
    /**
     * Both flags come from the launch extras and default to false. A video room hides the
     * seat-mode and background rows.
     */
    boolean isAudioRoom;
    boolean isVideoRoom;

    private RelativeLayout publicRoomLayout;
    private TextView publicRoomText;
    RelativeLayout seatModeLayout;
    private RelativeLayout bgLayout;

    private LoadingDialog loadingDialog;
    private SelectPicDialog coverPicker;

    /**
     * onDestroy deletes the file at this path if it is set. This class never assigns it.
     */
    String tempImagePath;
    String roomInfoJson;
    /**
     * Created blank in initData, so clicks before the detail arrives find a non-null bean with
     * empty fields.
     */
    ChatRoomSimpleInfoBean roomInfo;
    String liveType;

    void bindRoomInfo(ChatRoomSimpleInfoBean roomInfo) {
        ImageLoader.loadFitImage(currentActivity, roomCover, roomInfo.getCover());
        nameText.setText(roomInfo.getTitle());
        descText.setText(roomInfo.getNotice());
        // Video rooms read the public flag from isPublicVideoMulty. Audio rooms read
        // isPublicAudioLive and show the seat-mode row only while the room is public.
        if (isVideoRoom) {
            seatModeLayout.setVisibility(View.GONE);
            bgLayout.setVisibility(View.GONE);
            publicRoomText.setText("公开视频房");
            if (TextUtils.equals("1", roomInfo.getIsPublicVideoMulty())) {
                publicRoomSwitch.setSelected(true);
            } else {
                publicRoomSwitch.setSelected(false);
            }
        } else {
            publicRoomText.setText("公开语音房");
            if (TextUtils.equals("1", roomInfo.getIsPublicAudioLive())) {
                publicRoomSwitch.setSelected(true);
                seatModeLayout.setVisibility(View.VISIBLE);
            } else {
                publicRoomSwitch.setSelected(false);
                seatModeLayout.setVisibility(View.GONE);
            }
            // An upMikeType of "2" shows the apply-to-join text. Any other value, including null,
            // shows the free-seat text.
            if (TextUtils.equals("2", roomInfo.getUpMikeType())) {
                seatModeText.setText(com.pelraria.common.util.ResourceUtils.getResourceString(R.string.chat_room_apply_seat_mode));
            } else {
                seatModeText.setText(com.pelraria.common.util.ResourceUtils.getResourceString(R.string.chat_room_free_seat_mode));
            }
        }
        // Runs after both branches and overrides them. When the shared role is "2" and the user is
        // not a member, the public and seat-mode rows are hidden whatever their earlier state.
        if (TextUtils.equals("2", ChatRoomState.getInstance().getRole2()) && !roomInfo.isMember()) {
            publicRoomLayout.setVisibility(View.GONE);
            seatModeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * seatMode 0 maps to "1" (or 1) and any other value to "2" (or 2). Type-four rooms update the
     * local bean before the request and send liveId and upMikeType; other rooms go through
     * FamilyApi with the family group id and the shared live type.
     */
    final void updateSeatMode(int seatMode) {
        if (ChatRoomState.getInstance().isTypeFourLive()) {
            roomInfo.setUpMikeType(seatMode == 0 ? "1" : "2");
            Map<String, String> params = new HashMap<>();
            params.put("liveId", roomInfo.getLiveId());
            params.put("upMikeType", roomInfo.getUpMikeType());
            LiveRoomApi.fetchByParams(params, new ChatRoomSeatModeCallback(this, seatMode));
        } else {
            FamilyApi.requestLiveState(roomInfo.getFamilyGroupId(), seatMode == 0 ? 1 : 2,
                    ChatRoomState.getInstance().getLiveType2(), new ChatRoomSeatModeResultCallback(this, seatMode));
        }
    }


    private void loadRoomInfo() {
        // The detail request is asynchronous. The seat-mode text below is set right away from the
        // shared ChatRoomState value, without waiting for the detail to arrive.
        LiveRoomApi.fetchLiveDetail(roomInfoJson, new ChatRoomInfoCallback2(this));
        if (TextUtils.equals("2", ChatRoomState.getInstance().getUpMikeType2())) {
            seatModeText.setText(com.pelraria.common.util.ResourceUtils.getResourceString(R.string.chat_room_apply_seat_mode));
        } else {
            seatModeText.setText(com.pelraria.common.util.ResourceUtils.getResourceString(R.string.chat_room_free_seat_mode));
        }
    }

    /**
     * Uses seatModeLayout and bgLayout, so onCreate must call initViews first.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            roomInfoJson = bundle.getString("key_chat_room_info");
            isAudioRoom = bundle.getBoolean("key_is_audio_chat_room");
            isVideoRoom = bundle.getBoolean("key_is_video_room");
            liveType = bundle.getString("key_room_live_type");
            if (isVideoRoom) {
                seatModeLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.GONE);
            }
        }
        // The bean is replaced before every load in initData. Later reloads through update reuse
        // it.
        roomInfo = new ChatRoomSimpleInfoBean();
        loadRoomInfo();
    }


    @Override
    public void onPicked(int requestCode, String path) {
        showLoading();
        ThreadPools.execute(new SettingCoverUploadTask(this, path));
    }


    private void initViews() {
        picLayout = findViewById(R.id.ll_select_pic);
        nameLayout = findViewById(R.id.rl_name);
        noticeLayout = findViewById(R.id.rl_notice);
        descText = findViewById(R.id.tv_dsc);
        noticeLinkArrow = findViewById(R.id.im_notice_link);
        nameLinkArrow = findViewById(R.id.im_name_link);
        nameText = findViewById(R.id.tv_name);
        titleBar = findViewById(R.id.titleBar_family);
        roomCover = findViewById(R.id.im_icon);

        publicRoomLayout = findViewById(R.id.rl_public_room);
        publicRoomText = findViewById(R.id.tv_public_room_switch);
        publicRoomSwitch = findViewById(R.id.iv_public_room_switch);
        seatModeLayout = findViewById(R.id.rl_upper_seat_mode);
        seatModeText = findViewById(R.id.tv_upper_seat_mode_dsc);
        bgLayout = findViewById(R.id.rl_set_bg);

        titleBar.setTitelText("房间设置");
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new ChatRoomSettingBackListener(this));

        picLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        publicRoomLayout.setOnClickListener(this);
        seatModeLayout.setOnClickListener(this);
        bgLayout.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (coverPicker != null) {
            coverPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        switch (view.getId()) {
            case R.id.ll_select_pic: {
                if (coverPicker == null) {
                    coverPicker = new SelectPicDialog(this);
                }
                coverPicker.setListener(this);
                coverPicker.showWithOptions(true, true);
            }
            break;
            case R.id.rl_name: {
                // Only video rooms pass an explicit name limit of 12. The third argument is true
                // for audio or video rooms.
                if (isVideoRoom) {
                    FamilyChatEditNameActivity.startWithMaxLength(
                            this.roomInfo.getLiveId(), this.roomInfo.getTitle(),
                            isAudioRoom || isVideoRoom, 12, currentActivity);
                } else {
                    FamilyChatEditNameActivity.start(this.roomInfo.getLiveId(), this.roomInfo.getTitle(),
                            isAudioRoom || isVideoRoom, currentActivity);
                }
            }
            break;
            case R.id.rl_notice: {
                FamilyChatEditNoticeActivity.start(roomInfo.getLiveId(), roomInfo.getNotice(), currentActivity);
            }
            break;
            case R.id.rl_public_room: {
                // A selected switch means the room is public, so this tap turns it private.
                // Type-four rooms send isPublic "0" and update the local bean first; other rooms
                // go through FamilyApi with the stored live type.
                if (publicRoomSwitch.isSelected()) {
                    if (ChatRoomState.getInstance().isTypeFourLive()) {
                        roomInfo.setIsPublicAudioLive("0");
                        Map<String, String> params = new HashMap<>();
                        params.put("liveId", roomInfo.getLiveId());
                        params.put("isPublic", "0");
                        LiveRoomApi.fetchByParams(params, new ChatRoomPrivacyOffCallback(this));
                    } else {
                        FamilyApi.requestGroupLiveType(roomInfo.getFamilyGroupId(), liveType, new ChatRoomFreeSeatCallback(this));
                    }
                } else {
                    // The prompt text depends on the room type, and for video rooms both the title
                    // and the body are replaced. The change itself happens only if the user
                    // confirms, through ChatRoomPublicToggleDialogListener.
                    String desc = ChatRoomState.getInstance().isTypeFourLive() ?
                            "公开语音房后，所有人都可以进入语音房，是否确认要公开？" :
                            "公开语音房后，非家族内成员也可以进入语音房，是否确认要公开？";
                    String confirmText = "公开语音房";
                    if (isVideoRoom) {
                        confirmText = "公开视频";
                        desc = "公开视频房后，所有人都可以进入视频房，是否确认要公开？";
                    }
                    CommonDialog.Builder builder = DialogFactory.createCommonBuilder(currentActivity);
                    builder.setSpannableText(confirmText);
                    builder.setContent(desc);
                    builder.setCancelText("我再想想");
                    builder.setConfirmText("现在公开");
                    builder.setCancelColor(Color.parseColor("#222222"));
                    builder.setConfirmColor(Color.parseColor("#8D57FC"));
                    builder.setCancelListener(new ChatRoomDialogCancelListener(this));
                    builder.setConfirmListener(new ChatRoomPublicToggleDialogListener(this));
                    builder.build();
                }
            }
            break;
            case R.id.rl_upper_seat_mode: {
                // The bottom sheet lists the seat-mode options, and the chosen item goes to
                // ChatRoomBottomDialogListener.
                SimpleBottomDialog seatModeDialog = new SimpleBottomDialog(currentActivity);
                seatModeDialog.addItems(seatModeDialog.buildSeatModeOptions());
                seatModeDialog.setOnMenuItemSelectedListener(new ChatRoomBottomDialogListener(this));
                seatModeDialog.show();
            }
            break;
            case R.id.rl_set_bg: {
                // entrance id depends on the current room type
                String entranceId;
                // Type three gives "10901", type four "10903" and type five "10902". Any other
                // type also falls back to "10901".
                if (ChatRoomState.getInstance().isTypeThreeLive()) {
                    entranceId = "10901";
                } else {
                    entranceId = ChatRoomState.getInstance().isTypeFourLive() ? "10903" :
                            ChatRoomState.getInstance().isTypeFiveLive() ? "10902" : "10901";
                }
                // liveid and entranceId are appended to teamUrl with "&", so for a type-five room
                // the URL ends in "&entranceId=10902".
                String url = UrlConfig.teamUrl + "&liveid=" + roomInfo.getLiveId() + "&entranceId=" + entranceId;
                AppNavigator.openH5Url(currentActivity, url);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_chat_room_setting_activity);
        // Registering before initData means a 116 event can trigger a reload even while the first
        // load is still running.
        EventDispatcher.getInstance().addObserver(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // A failed delete or an exception while deleting only prints a stack trace; teardown
        // continues either way.
        if (tempImagePath != null) {
            try {
                File file = new File(tempImagePath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Removing the observer stops EventDispatcher from keeping a reference to the destroyed
        // activity and calling update on it.
        EventDispatcher.getInstance().deleteObserver(this);
    }

    public void dismissLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = ToastFactory.createSharpToast(this);
        }
        if (!ActivityUtils.isActivityGone(currentActivity)) {
            this.loadingDialog.show();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only TaggedValue payloads are inspected, and only code 116 reloads the room detail.
        // Every other code is ignored.
        if (data instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) data;
            switch (taggedValue.getCode()) {
                case 116: {
                    loadRoomInfo();
                }
                default:
            }
        }
    }
}
