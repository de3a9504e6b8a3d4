/*
 * Bottom sheet showing a chat room's cover, title, member and fan counts, notice and admin list,
 * with buttons for room settings, joining the family and following. loadRoomInfo starts an
 * asynchronous fetch with a RoomInfoCallback, and rendering happens in bindRoomInfo, which the
 * package reaches through the static showRoomInfo. Which buttons appear, and their labels, colors
 * and margins, depend on flags in the ChatRoomState singleton and on the room's membership.
 * onClick routes the close, settings, join and follow buttons, and the follow requests show a
 * lazily created loading dialog that stays up until dismissLoading is called.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.audio.adapter.RoomInfoAdminMemberAdapter;
import com.pelraria.busniess.chatroom.bean.ChatRoomSimpleInfoBean;
import com.pelraria.busniess.family.activity.FamilyChatRoomSettingActivity;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

public class RoomInfoDialog extends BaseDialog implements View.OnClickListener {

    private RelativeLayout bodyView;
    private ImageView closeButton;
    private RoundCornerImageView roomCover;
    private TextView roomName;
    private TextView roomMember;
    private TextView focusMember;
    private RecyclerView adminRecycler;
    private TextView roomNotice;
    private LinearLayout bottomMenu;
    private TextView settingButton;
    private TextView joinFamilyButton;
    private TextView focusFamilyButton;
    /**
     * Role string copied from ChatRoomState in bindRoomInfo; it is null until then, so the role
     * "5" check in onClick fails before any bind.
     */
    private String userRole;
    /**
     * Package-private and created empty in initView, so clicks before any load see that empty
     * bean. bindRoomInfo does not assign it, while onClick and sendJoinRequest read only this
     * field.
     */
    ChatRoomSimpleInfoBean roomInfo;
    /**
     * Created on the first showLoading and reused for every later request.
     */
    private LoadingDialog loadingDialog;
    /**
     * In this class only onJoinFamily is invoked, right before the family group chat opens.
     */
    RoomInfoListener roomInfoListener;

    public RoomInfoDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public RoomInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_room_info, null);
        bodyView = view.findViewById(R.id.rl_body_view);
        closeButton = view.findViewById(R.id.iv_close);
        roomCover = view.findViewById(R.id.rciv_room_cover);
        roomName = view.findViewById(R.id.tv_room_name);
        roomMember = view.findViewById(R.id.tv_room_member);
        focusMember = view.findViewById(R.id.tv_room_focus_member);
        adminRecycler = view.findViewById(R.id.adminMemberRecycler);
        RelativeLayout headLayout = view.findViewById(R.id.rl_room_owner_info);
        roomNotice = view.findViewById(R.id.tv_room_notice);
        bottomMenu = view.findViewById(R.id.ll_bottom_menu);
        settingButton = view.findViewById(R.id.tv_room_setting);
        joinFamilyButton = view.findViewById(R.id.tv_join_family);
        focusFamilyButton = view.findViewById(R.id.tv_focus_family);
        // Lets a long notice scroll inside its TextView.
        roomNotice.setMovementMethod(ScrollingMovementMethod.getInstance());

        setContentView(view);

        GradientDrawable drawable =
                DrawableUtils.createRoundDrawable(Color.parseColor("#F6F6F6"), DensityUtils.dpIntToPx(12));
        settingButton.setBackground(drawable);

        // Pinned to the bottom at full width, with the height following the content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Only the first four radius values are non-zero. In GradientDrawable corner order
        // (top-left, top-right, bottom-right, bottom-left, two values each), that rounds just the
        // top corners of a sheet sitting on the bottom edge.
        float radius = DensityUtils.dpIntToPx(10);
        GradientDrawable bodyBg =
                DrawableUtils.createCornerDrawable(
                        Color.parseColor("#FFFFFF"),
                        new float[] {radius, radius, radius, radius, 0, 0, 0, 0},
                        1 * 255);
        bodyView.setBackground(bodyBg);

        GradientDrawable drawable1 =
                DrawableUtils.createRoundDrawable(Color.parseColor("#F6F6F6"), DensityUtils.dpIntToPx(12));
        settingButton.setBackground(drawable1);

        GradientDrawable joinFamilyBg =
                DrawableUtils.createGradientDrawable(
                        DensityUtils.dpIntToPx(27),
                        new int[] {Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")},
                        GradientDrawable.Orientation.LEFT_RIGHT);
        joinFamilyButton.setBackground(joinFamilyBg);

        closeButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        joinFamilyButton.setOnClickListener(this);
        focusFamilyButton.setOnClickListener(this);

        roomInfo = new ChatRoomSimpleInfoBean();
    }

    /**
     * Fills every view from the given bean and sets visibility from ChatRoomState; the argument
     * shadows the roomInfo field and is not stored.
     */
    private void bindRoomInfo(ChatRoomSimpleInfoBean roomInfo) {
        ImageLoader.loadFitImage(getContext(), roomCover, roomInfo.getCover());
        roomName.setText(roomInfo.getTitle());
        roomMember.setText("家族成员:" + roomInfo.getMemberNum() + "人");
        focusMember.setText("关注:" + roomInfo.getFansNum() + "人");

        // Type-four live: the member count is hidden. Role "3" hides the whole bottom menu; any
        // other role sees only the follow button, centered by 68dp margins on both sides and
        // styled for anchor follow by refreshFocusButton.
        if (ChatRoomState.getInstance().isTypeFourLive()) {
            // 关注主播
            roomMember.setVisibility(View.GONE);

            if (TextUtils.equals("3", ChatRoomState.getInstance().getRole2())) {
                bottomMenu.setVisibility(View.GONE);
            } else {
                bottomMenu.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams focusParams = (LinearLayout.LayoutParams) joinFamilyButton.getLayoutParams();
                focusParams.leftMargin = 0;
                joinFamilyButton.setVisibility(View.GONE);

                LinearLayout.LayoutParams focusParams2 = (LinearLayout.LayoutParams) focusFamilyButton.getLayoutParams();
                focusParams2.leftMargin = DensityUtils.dpIntToPx(68);
                focusParams2.rightMargin = DensityUtils.dpIntToPx(68);
                focusFamilyButton.setVisibility(View.VISIBLE);
                refreshFocusButton();
            }
        } else {
            // Other room types: inside a family, the follow button is hidden, join gets a 16dp
            // left margin, and types seven or eight also hide the fan count. Outside a family,
            // join sits flush left next to the follow button.
            bottomMenu.setVisibility(View.VISIBLE);
            roomMember.setVisibility(View.VISIBLE);
            if (ChatRoomState.getInstance().isInFamily2()) {
                focusFamilyButton.setVisibility(View.GONE);
                
                LinearLayout.LayoutParams focusParams = (LinearLayout.LayoutParams) joinFamilyButton.getLayoutParams();
                focusParams.leftMargin = DensityUtils.dpIntToPx(16);

                if (ChatRoomState.getInstance().isTypeSevenOrEight()) {
                    focusMember.setVisibility(View.GONE);
                }
            } else {
                LinearLayout.LayoutParams focusParams = (LinearLayout.LayoutParams) joinFamilyButton.getLayoutParams();
                focusParams.leftMargin = 0;
                focusFamilyButton.setVisibility(View.VISIBLE);
                refreshFocusButton();
            }
        }

        roomNotice.setText(roomInfo.getNotice());

        // Saved for onClick, which checks role "5" again when join is tapped.
        userRole = ChatRoomState.getInstance().getRole2();

        // Roles "3", "2" and "5" see the settings button; any other role, including null, does
        // not.
        if (TextUtils.equals("3", userRole)
                || TextUtils.equals("2", userRole)
                || TextUtils.equals("5", userRole)) {
            settingButton.setVisibility(View.VISIBLE);
        } else {
            settingButton.setVisibility(View.GONE);
        }

        // Members and role "5" get the enter-family-chat label and everyone else gets the
        // apply-to-join label, matching the two branches of the join case in onClick.
        if (roomInfo.isMember() || TextUtils.equals("5", userRole)) {
            joinFamilyButton.setText("进入家族聊天室");
        } else {
            joinFamilyButton.setText("申请加入家族");
        }

        // With no manager list the recycler is left as it was; otherwise a horizontal list with an
        // HDividerItemDecoration of 5dp and 16dp is built from that list.
        if (roomInfo.getManagerUserInfos() != null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            adminRecycler.setLayoutManager(manager);
            adminRecycler.addItemDecoration(
                    new HDividerItemDecoration(DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(16)));
            RoomInfoAdminMemberAdapter adapter =
                    new RoomInfoAdminMemberAdapter(roomInfo.getManagerUserInfos());
            adminRecycler.setAdapter(adapter);
        }
    }

    // 供同包回调类刷新房间信息
    static void showRoomInfo(RoomInfoDialog dialog, ChatRoomSimpleInfoBean roomInfo) {
        // Package-visible route into the private bindRoomInfo; it renders only and leaves
        // dialog.roomInfo unchanged.
        dialog.bindRoomInfo(roomInfo);
    }

    /**
     * Does nothing when ChatRoomState has no LiveInfo. Otherwise it shows loading and sends a
     * follow request for that anchor, using the anchor's accId as userId too, and leaves the
     * result to FollowCallback.
     */
    private void followAnchor() {
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo == null) {
            return;
        }
        showLoading();
        ReqParamsFollowBean followBean = new ReqParamsFollowBean();
        followBean.setAnchorAccid(liveInfo.getAccId());
        followBean.setRoomBatch(liveInfo.getId());
        followBean.setRoomId(liveInfo.getRoomId());
        followBean.setSource(FriendsCodes.altDefaultCode);
        followBean.setUserId(liveInfo.getAccId());
        FriendsApi.follow(followBean, new FollowCallback(this));
    }

    /**
     * Asks to join the family group of the roomInfo field on behalf of anchorId. The type code is
     * "15" when isTypeSevenOrEight holds and "13" otherwise, and JoinRequestCallback receives the
     * result.
     */
    final void sendJoinRequest(String anchorId) {
        String accId = anchorId;
        String typeRead = ChatRoomState.getInstance().isTypeSevenOrEight() ? "15" : "13";
        FamilyApi.joinGroup(
                roomInfo.getFamilyGroupId(), accId, typeRead, new JoinRequestCallback(this));
    }

    /**
     * Mirror of followAnchor with the same request fields, sent to FriendsApi.unfollow with
     * UnfollowCallback.
     */
    private void cancelFollowAnchor() {
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo == null) {
            return;
        }
        showLoading();
        ReqParamsFollowBean followBean = new ReqParamsFollowBean();
        followBean.setAnchorAccid(liveInfo.getAccId());
        followBean.setRoomBatch(liveInfo.getId());
        followBean.setRoomId(liveInfo.getRoomId());
        followBean.setSource(FriendsCodes.altDefaultCode);
        followBean.setUserId(liveInfo.getAccId());
        FriendsApi.unfollow(followBean, new UnfollowCallback(this));
    }

    /**
     * Styles the follow button from ChatRoomState. For type-four lives it goes by isFollowed: a
     * grey filled unfollow button or the purple gradient follow button. For other rooms it goes by
     * isFollowFamily: a grey or pink outlined button.
     */
    final void refreshFocusButton() {
        if (ChatRoomState.getInstance().isTypeFourLive()) {
            GradientDrawable drawable;
            if (ChatRoomState.getInstance().isFollowed()) {
                focusFamilyButton.setText("取消关注");
                drawable =
                        DrawableUtils.createRoundDrawable(
                                Color.parseColor("#F3F3F3"), DensityUtils.dpIntToPx(27));
                focusFamilyButton.setTextColor(Color.parseColor("#999999"));
            } else {
                focusFamilyButton.setText("关注");
                drawable =
                        DrawableUtils.createGradientDrawable(
                                DensityUtils.dpIntToPx(27),
                                new int[] {Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")},
                                GradientDrawable.Orientation.LEFT_RIGHT);
                focusFamilyButton.setTextColor(Color.parseColor("#FFFFFF"));
            }
            focusFamilyButton.setBackground(drawable);
        } else {
            GradientDrawable drawable;
            if (ChatRoomState.getInstance().isFollowFamily()) {
                focusFamilyButton.setText("取消关注");
                drawable =
                        DrawableUtils.createStrokedRoundRect(
                                Color.parseColor("#E5E5E5"),
                                DensityUtils.dpIntToPx(27),
                                DensityUtils.dpIntToPx(1),
                                Color.parseColor("#FFFFFF"));
                focusFamilyButton.setTextColor(Color.parseColor("#C7C7C7"));
                focusFamilyButton.setBackground(drawable);
            } else {
                focusFamilyButton.setText("关注");
                drawable =
                        DrawableUtils.createStrokedRoundRect(
                                Color.parseColor("#FF67B4"),
                                DensityUtils.dpIntToPx(27),
                                DensityUtils.dpIntToPx(1),
                                Color.parseColor("#FFFFFF"));
                focusFamilyButton.setTextColor(Color.parseColor("#FF67B4"));
                focusFamilyButton.setBackground(drawable);
            }

            // This check runs after either family style is applied, so for types seven or eight
            // the button and the fan count end up hidden whatever the follow state.
            if (ChatRoomState.getInstance().isTypeSevenOrEight()) {
                // 隐藏关注家族
                focusFamilyButton.setVisibility(View.GONE);
                // 隐藏关注人数
                focusMember.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing unless the loading dialog exists and is showing; any exception from dismiss is
     * printed and swallowed.
     */
    public void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRoomInfoListener(RoomInfoListener roomInfoListener) {
        this.roomInfoListener = roomInfoListener;
    }

    public interface RoomInfoListener {
        void onFamilyStateChanged(boolean isJoin);
        void onJoinFamily();
    }

    /**
     * Builds the loading dialog through ToastFactory on first use and shows it; later calls show
     * the same instance again.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(getContext());
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    /**
     * Asynchronous: RoomInfoCallback gets the room's info together with the same liveId.
     */
    public void loadRoomInfo(final String accId) {
        LiveRoomApi.fetchLiveDetail(accId, new RoomInfoCallback(this, accId));
    }

    @Override
    public void onClick(View v) {
        // Reports the click before dispatching on the view id; ids other than the four buttons
        // match no case and do nothing.
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_join_family:
                // Taps that ClickThrottle rejects do nothing.
                if (ClickThrottle.canClickPrimary()) {
                    // Members and role "5" enter the group chat. Everyone else first has the group
                    // status checked through PopupCallback.
                    if (roomInfo.isMember() || TextUtils.equals("5", userRole)) {
                        // If the group name is blank, the tap does nothing. If the user holds a
                        // seat, they are told to leave the seat first and stay here; otherwise the
                        // listener hears onJoinFamily before the family group chat opens with the
                        // group id and name.
                        if (!StringUtils2.isBlank(roomInfo.getFamilyGroupName())) {
                            if (ChatRoomState.getInstance().getMySeat() != null) {
                                UserErrorToaster.showErrorMessage("请先下麦");
                                return;
                            } else {
                                if (roomInfoListener != null) {
                                    roomInfoListener.onJoinFamily();
                                }
                                ChatLauncher.openFamilyGroupChat(
                                        v.getContext(), this.roomInfo.getFamilyGroupId(), this.roomInfo.getFamilyGroupName());
                            }
                        }
                    } else {
                        FamilyApi.requestGroupBanList(
                                roomInfo.getFamilyGroupId(), new PopupCallback(this));
                    }
                }
                break;
            case R.id.tv_room_setting:
                {
                    // Closes this sheet before starting FamilyChatRoomSettingActivity with the
                    // room's liveId, the live type when a LiveInfo exists, and a video flag for
                    // types seven or eight or an audio flag otherwise.
                    dismiss();

                    Bundle bundle = new Bundle();
                    // The field is created in initView, so this check fails only if it was later
                    // set to null.
                    if (roomInfo != null) {
                        bundle.putString("key_chat_room_info", roomInfo.getLiveId());
                        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
                        if (liveInfo != null) {
                            bundle.putString("key_room_live_type", liveInfo.getLiveType());
                        }
                        if (ChatRoomState.getInstance().isTypeSevenOrEight()) {
                            bundle.putBoolean("key_is_video_room", true);
                        } else {
                            bundle.putBoolean("key_is_audio_chat_room", true);
                        }
                    }
                    ActivityNavigator.start(getContext(), FamilyChatRoomSettingActivity.class, bundle);
                }
                break;
            case R.id.tv_focus_family:
                // Type-four lives toggle the anchor follow and leave the switch here; other rooms
                // toggle the family follow below.
                if (ChatRoomState.getInstance().isTypeFourLive()) {
                    if (ChatRoomState.getInstance().isFollowed()) {
                        cancelFollowAnchor();
                    } else {
                        followAnchor();
                    }
                    break;
                }
                // Sends the inverse of isFollowFamily, so a followed family (true) sends false and
                // an unfollowed one sends true, together with the family group id from
                // ChatRoomState. No loading dialog is shown for this request.
                LiveRoomApi.switchFamilyLive(
                        !ChatRoomState.getInstance().isFollowFamily(),
                        ChatRoomState.getInstance().getFamilyGroupId2(),
                        new FollowFamilyCallback(this));
                break;
        }
    }
}
