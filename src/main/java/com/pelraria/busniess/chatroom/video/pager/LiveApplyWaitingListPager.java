/*
 * Shows the queue of users waiting for a seat in a live room, along with the current user's own
 * apply controls. The list is paged by cursor through getApplyList and ApplyListCallback. Row
 * actions from the adapter reach onAgree and onRefuse, and their server replies come back through
 * small callback classes that edit applyUsers and redraw the adapter. The apply buttons switch
 * between two states held in applied: setApplySeatUI picks the icon and updateButtonVisibility
 * picks which buttons show. setLiveInfo must run before any fetch or click, because those paths
 * read liveInfo without a null check.
 */
package com.pelraria.busniess.chatroom.video.pager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.LiveStatReporter;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.videochat.call2.VideoChatHelper;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.chatroom.dialog.SeatModeDialog;
import com.pelraria.busniess.chatroom.video.adapter.LiveApplyManagerAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LiveApplyWaitingListPager extends BasePager implements LiveApplyManagerAdapter.ApplyActionListener, View.OnClickListener {

    private Context context;
    XRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    LiveApplyManagerAdapter adapter;
    protected RecycleEmptyView emptyView;
    ImageView applyButton;
    private ImageView audioApplyButton;
    private ImageView videoApplyButton;
    LiveInfo liveInfo;
    /**
     * When true, a click goes through the permission request to toggleMic; when false, it goes to
     * requestApply. The reply callbacks flip it after each server answer.
     */
    boolean applied;
    /**
     * The adapter is given this same list instance, so it is only cleared and edited in place.
     */
    List<UserInfoEntity> applyUsers = new ArrayList<>();


    /**
     * Empty means the next fetch is a first page. ApplyListCallback stores the server's next
     * cursor here.
     */
    String cursor = "";
    /**
     * With the default "1", toggleMic never takes the direct event path until setSelfRole supplies
     * "2" or "3".
     */
    private String selfRole = "1";

    private String sex;

    public LiveApplyWaitingListPager(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        FrameLayout.inflate(context, R.layout.pager_apply_seat_list, this);
        initViews();
    }

    @Override
    public void onRefuse(int position) {
        // Guards against a stale position after the list has shrunk; the position must be below
        // the current size.
        if (applyUsers.size() <= position) return;
        UserInfoEntity entity = applyUsers.get(position);
        // On success, RejectApplyCallback removes the row and then sends the rejection message.
        LiveRoomApi.acceptApply(liveInfo.getId(), entity.getId(), new RejectApplyCallback(this, entity));
    }

    /**
     * Builds a custom group message with fixed type codes, a fixed tip and the target's account
     * id. The room, live and group ids come from ChatRoomState's live info rather than this
     * pager's liveInfo. Any exception is printed and swallowed, so a failure here does not undo
     * the row removal already made.
     */
    void sendRejectMessage(UserInfoEntity entity) {
        try {
            JSONObject customContent = new JSONObject();
            customContent.put("msgType", 8);
            customContent.put("msgLiveType", 22);
            customContent.put("tips", "你的上麦申请被管理员拒绝");
            customContent.put("toAccId", entity.getAccId());
            customContent.put("roomId", ChatRoomState.getInstance().getLiveInfo().getRoomId());
            customContent.put("liveId", ChatRoomState.getInstance().getLiveInfo().getId());
            LiveMessageHelper.buildCustomMessage(ChatRoomState.getInstance().getLiveInfo().getGroupId(), customContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAgree(int position) {
        if (applyUsers.size() <= position) return;
        UserInfoEntity entity = applyUsers.get(position);
        // Sub-type "6" first asks for a mode through SeatModeDialog, and the chosen mode reaches
        // approveUserApply as the reason. Other sub-types pass "0".
        if (TextUtils.equals("6", liveInfo.getSubLiveType())) {
            SeatModeDialog dialog = new SeatModeDialog(getContext());
            dialog.setListener(new RejectReasonCallback(this, entity));
            dialog.show();
        } else {
            approveUserApply(entity, "0");
        }
    }

    /**
     * Sends the review request and reports stats at once, without waiting for the reply; only
     * RemoveApplyCallback's success removes the row. The role is 3 for a boss and 2 otherwise.
     * Type-three and type-four lives report the family group id with a family role of "1" or "0".
     * Any other live reports the live id with a null family role.
     */
    final void approveUserApply(UserInfoEntity entity, String reason) {
        LiveRoomApi.reviewApply(liveInfo.getId(), entity.getId(), reason, new RemoveApplyCallback(this, entity));
        int role = entity.isBoss() ? 3 : 2;
        String familyGroupId, familyRole = null;
        if (ChatRoomState.getInstance().isTypeThreeLive()) {
            familyGroupId = liveInfo.getFamilyGroupId();
            familyRole = ChatRoomState.getInstance().isInFamily2() ? "1" : "0";
        } else if (ChatRoomState.getInstance().isTypeFourLive()) {
            familyGroupId = liveInfo.getFamilyGroupId();
            familyRole = ChatRoomState.getInstance().isInFamily2() ? "1" : "0";
        } else {
            familyGroupId = liveInfo.getId();
        }
        LiveStatReporter.reportStatus(familyGroupId, "6", role, familyRole, entity.getAccId(), "");
    }

    /**
     * Each call resets paging, fetches a fresh first page and redraws the buttons.
     */
    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
        adapter.setLiveInfo(liveInfo);
        initPageId();
        updateButtonVisibility();
    }

    @Override
    public void setLoadedFalse(boolean isSub) {
        super.setLoadedFalse(isSub);
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
    }

    @Override
    public void setLoadedTrue(boolean isSub) {
        super.setLoadedTrue(isSub);
    }

    public void initPageId() {
        cursor = "";
        getApplyList();
    }


    /**
     * Reads the current cursor, so the same call loads the first page after initPageId and each
     * later page on load-more.
     */
    public void getApplyList() {
        LiveRoomApi.fetchApplyMikeList(liveInfo.getId(), cursor, sex, new ApplyListCallback(this));
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        applyButton = findViewById(R.id.im_apply);
        audioApplyButton = findViewById(R.id.im_audio_apply);
        videoApplyButton = findViewById(R.id.im_video_apply);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveApplyManagerAdapter(context, applyUsers);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        emptyView.setEmptyText("暂时无人申请连麦~");


        // getDimension returns pixels as a float; the value is truncated and used for both the
        // width and the height of the empty image.
        int emptyDialogSize = (int) (getResources().getDimension(R.dimen.live_dialog_empty_size));
        emptyView.setEmptyImageSize(emptyDialogSize, emptyDialogSize);
        recyclerView.setLoadingListener(new ApplyListLoadingListener(this));

        recyclerView.setPullRefreshEnabled(false);

        applyButton.setOnClickListener(this);
        audioApplyButton.setOnClickListener(this);
        videoApplyButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            // The generic and video buttons both pass true; only the audio button passes false.
            case R.id.im_apply:
                handleApplyClick(true);
                break;
            case R.id.im_audio_apply:
                handleApplyClick(false);
                break;
            case R.id.im_video_apply:
                handleApplyClick(true);
                break;
            default:
                break;
        }
    }

    /**
     * When applied is true, the camera permission set is requested first and toggleMic runs only
     * after it is granted. The context must be an Activity for this cast.
     */
    private void handleApplyClick(final boolean isMic) {
        if (applied) {
            PermissionManager.getInstance().requestPermission((Activity) context, VideoChatHelper.cameraPermissions, new ApplyPermissionCallback(this, isMic));
        } else {
            requestApply();
        }

    }

    final void toggleMic(boolean isMic) {
        // Types "3", "4", "5" and linked types let role "3" act like "2". For example, type "4"
        // with role "3" gives hasAuth true and sends event 124 for a mic request. Type "1" with
        // role "3" gives false and falls through to the server request.
        boolean removeFlag = TextUtils.equals("3", liveInfo.getLiveType()) ||
                TextUtils.equals("5", liveInfo.getLiveType()) ||
                TextUtils.equals("4", liveInfo.getLiveType()) ||
                LiveTypeUtils.isLinkedType(liveInfo.getLiveType());
        boolean hasAuth = removeFlag ? (TextUtils.equals(selfRole, "2") || TextUtils.equals(selfRole, "3")) : TextUtils.equals(selfRole, "2");
        // Guest sub-types never take the direct event path, whatever the role.
        hasAuth = hasAuth && !LiveTypeUtils.isGuestSubType(liveInfo.getSubLiveType());
        if (hasAuth) {
            if (isMic) {
                EventDispatcher.getInstance().sendEvent(124);
            } else {
                EventDispatcher.getInstance().sendEvent(198);
            }
        } else {
            // experience is "0" when isMic is true and "1" otherwise.
            String experience = "0";
            if (!isMic) {
                experience = "1";
            }
            LiveRoomApi.fetchUserAtPosition(liveInfo.getId(), "", experience, new ApplySuccessCallback(this));
            // Unlike approveUserApply, only type-three lives use the family group id here;
            // type-four lives fall through to the live id.
            String familyGroupId, familyRole = null;
            if (ChatRoomState.getInstance().isTypeThreeLive()) {
                familyGroupId = liveInfo.getFamilyGroupId();
                familyRole = ChatRoomState.getInstance().isInFamily2() ? "1" : "0";
            } else {
                familyGroupId = liveInfo.getId();
            }
            LiveStatReporter.reportEnter(familyGroupId, "5", -1, familyRole, "");
        }
    }

    private void requestApply() {
        LiveRoomApi.fetchLiveHost(liveInfo.getId(), new CancelApplyCallback(this));
    }


    void notifyApplyChanged(boolean applied) {
        EventDispatcher.getInstance().sendEventWithData(212, applied);
    }

    /**
     * Runs after setLiveInfo and after each callback that changes applied. A seated user sees no
     * apply buttons. With no liveInfo or a non-open live type, it returns and leaves the buttons
     * as they were. Otherwise: guest sub-types show only the generic button, own rooms show none,
     * and type "2" shows only the generic button. All remaining cases show the audio and video
     * pair when applied is true, or the generic button when it is false.
     */
    final void updateButtonVisibility() {
        if (ChatRoomState.getInstance().isSeated()) {
            audioApplyButton.setVisibility(INVISIBLE);
            videoApplyButton.setVisibility(INVISIBLE);
            applyButton.setVisibility(INVISIBLE);
        } else {
            if (liveInfo == null) return;
            if (!LiveTypeUtils.isOpenType(liveInfo.getLiveType())) return;
            if (LiveTypeUtils.isGuestSubType(liveInfo.getSubLiveType())) {
                if (!ChatRoomState.getInstance().isSeated()) {
                    audioApplyButton.setVisibility(INVISIBLE);
                    videoApplyButton.setVisibility(INVISIBLE);
                    applyButton.setVisibility(VISIBLE);
                } else {
                    audioApplyButton.setVisibility(INVISIBLE);
                    videoApplyButton.setVisibility(INVISIBLE);
                    applyButton.setVisibility(INVISIBLE);
                }
            } else if (ChatRoomState.getInstance().isOwnRoom()) {
                audioApplyButton.setVisibility(INVISIBLE);
                videoApplyButton.setVisibility(INVISIBLE);
                applyButton.setVisibility(INVISIBLE);
            } else {
                if (TextUtils.equals("2", liveInfo.getLiveType())) {
                    audioApplyButton.setVisibility(INVISIBLE);
                    videoApplyButton.setVisibility(INVISIBLE);
                    if (!ChatRoomState.getInstance().isSeated()) {
                        applyButton.setVisibility(VISIBLE);
                    } else {
                        applyButton.setVisibility(INVISIBLE);
                    }
                } else {
                    if (applied) {
                        applyButton.setVisibility(INVISIBLE);
                        audioApplyButton.setVisibility(VISIBLE);
                        videoApplyButton.setVisibility(VISIBLE);
                    } else {
                        applyButton.setVisibility(VISIBLE);
                        audioApplyButton.setVisibility(INVISIBLE);
                        videoApplyButton.setVisibility(INVISIBLE);
                    }

                }
            }
        }
    }

    /**
     * Picks the icon by group: sub-type "6", guest sub-types, or everything else. true and false
     * each select one drawable within the group. liveInfo is read without a null check.
     */
    final void setApplySeatUI(boolean applied) {
        if (TextUtils.equals("6", liveInfo.getSubLiveType())) {
            if (applied) {
                applyButton.setImageResource(R.drawable.video_apply_auction_btn_icon);
            } else {
                applyButton.setImageResource(R.drawable.video_cancle_auction_link);
            }
        } else if (LiveTypeUtils.isGuestSubType(liveInfo.getSubLiveType())) {
            if (applied) {
                applyButton.setImageResource(R.drawable.blind_date_video_apply_btn_icon);
            } else {
                applyButton.setImageResource(R.drawable.video_cancle_link);
            }
        } else {
            if (applied) {
                applyButton.setImageResource(R.drawable.video_apply_btn_icon);
            } else {
                applyButton.setImageResource(R.drawable.video_cancle_link);
            }
        }

    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSelfRole(String selfRole) {
        this.selfRole = selfRole;
    }

}
