/*
 * Shows a bottom sheet of actions that can be taken against one target user in a live room, and
 * sends the matching request for the picked action. setUserData must run first: it stores the
 * target's ids, nickname and live id, takes the special-room flag from the room state, and starts
 * the request whose callback is handed this dialog. When the adapter reports a choice,
 * onPowerSelected turns the code string into an action, optionally routes it through a
 * confirmation dialog, then dismisses this sheet. Request results go to small callback classes
 * that keep this dialog and may call back into forbidChat, changeUserPower or followUser.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.channel.XMParams;
import com.pelraria.dialog.ActionSheetDialog;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.friends.report.ReportHelper;
import com.pelraria.busniess.friends.report.bean.ReportInfo;
import com.pelraria.busniess.live.adapter.LivePowerAdapter;
import com.pelraria.busniess.live.bean.LivePowerBean;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRequests;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the cancel button's click listener and the adapter's selection listener, both
 * wired in initView.
 */
public class LivePersonalMoreDialog extends BaseDialog implements View.OnClickListener, LivePowerAdapter.PowerSelectListener {
    private TextView cancelButton;
    LivePowerAdapter adapter;
    /**
     * True when the room state's role2 equals "5" at the time setUserData ran; it is not refreshed
     * afterwards.
     */
    private boolean specialRoom;
    /**
     * Handed to the adapter in initView and package-private so classes in this package can reach
     * it.
     */
    List<LivePowerBean> powerItems = new ArrayList();
    private RecyclerView powerList;
    /**
     * Used as the profile key in followUser, as the accused code in reports, and as the user room
     * id for the role and banAccount requests.
     */
    String roomId;
    private String liveId;
    String nickname;
    /**
     * Mic-mode code last chosen. It starts at "1", and cases 11 and 14–17 of onPowerSelected
     * rewrite it before changeMicMode reads it.
     */
    String powerType = "1";
    /**
     * Set through setNobleLevel; a value of "8" or "9" in a special room makes some actions ask
     * for confirmation first.
     */
    private String nobleLevel;
    private String source;
    String targetAccId;
    String targetId;

    public LivePersonalMoreDialog(@NonNull Context context) {
        // Delegates with the default dialog theme.
        this(context, R.style.defaultDialogTheme);
    }

    public LivePersonalMoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // initView runs in the constructor, so the views and the adapter exist before any setter
        // or show is called.
        initView(context);
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void initView(Context context) {
        // Inflated with a null root; the size comes from the window attributes set below instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_live_personal_more, null);
        this.powerList = (RecyclerView) inflate.findViewById(R.id.rv_live_power);
        this.cancelButton = (TextView) inflate.findViewById(R.id.tv_cancel_id);
        setContentView(inflate);
        Window window = getWindow();
        // Bottom gravity, full width and wrapped height make this a bottom sheet as tall as its
        // content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.adapter = new LivePowerAdapter(getContext(), this.powerItems);
        this.powerList.setLayoutManager(linearLayoutManager);
        this.powerList.setAdapter(this.adapter);
        this.cancelButton.setOnClickListener(this);
        // Picks made in the list arrive at onPowerSelected.
        this.adapter.setListener(this);
        // 10dp converted to pixels; only the first four of the eight radii get it, and the last
        // four stay zero.
        float radius = DensityUtils.dpIntToPx(10);
        this.powerList.setBackground(DrawableUtils.createRoundedDrawable(Color.parseColor("#FFFFFF"), new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f}, 255));
    }

    /**
     * Package-private because BlacklistCallback calls it with "1"; case 22 calls it with "2". The
     * power and acc id are passed on to ConfirmBooleanCallback for the reply.
     */
    final void changeUserPower(String accId, String userId, String power) {
        LiveRequests.setUserPower(accId, userId, power, new ConfirmBooleanCallback(this, power, accId));
    }

    /**
     * Room id, live id and the anchor's invite code come from the current room state, and the
     * caller's own invite code comes from AccountManager. The role is "Admin" for case 3 and
     * "Member" for case 8.
     */
    private void changeUserRole(String role, String accId, String userRoomId, String userNickname) {
        LiveRequests.setGroupAdmin(ChatRoomState.getInstance().getLiveInfo().getRoomId(), userRoomId, role, ChatRoomState.getInstance().getLiveInfo().getId(), AccountManager.getInstance(getContext()).getInviteCode(), ChatRoomState.getInstance().getLiveInfo().getInviteCode(), new ManagerRoleCallback(this, userNickname, accId, role));
    }

    /**
     * Looks up the target's seat; if the target holds none, no request is sent. A muted value of
     * true sends 9 and false sends 8, with no result callback.
     */
    private void setSeatMuted(boolean muted) {
        Seat seatByAccId = ChatRoomState.getInstance().getSeatByAccId(this.targetAccId);
        if (seatByAccId != null) {
            LiveRoomApi.applySeat(ChatRoomState.getInstance().getLiveInfo().getId(), seatByAccId.getSeatId(), muted ? 9 : 8, null);
        }
    }

    /**
     * The type is "1" on case 1's direct path and "2" for case 20. The current anchor's acc id
     * goes first and the liveId field is used, not the room state's id.
     */
    final void forbidChat(String accId, String userNickname, String type) {
        LiveRequests.forbidUser(ChatRoomState.getInstance().getLiveInfo().getAccId(), accId, this.liveId, type, new ForbidChatCallback(this, userNickname, accId));
    }

    private void clearSeatUser() {
        // Case 19: only the target's acc id is sent, and OperationResultCallback reports success
        // only on code "0".
        LiveRequests.stopPk(this.targetAccId, new OperationResultCallback(this));
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    final void closeRoom() {
        // Takes the live id from the room state rather than from the liveId field.
        LiveRequests.forceEndLive(ChatRoomState.getInstance().getLiveInfo().getId(), new EmptyStringCallback(this));
    }

    public void setSource(String source) {
        this.source = source;
    }

    private void setUserAdmin(String accId, String userRoomId) {
        // Sends a banAccount request with flag "1" for the target's room id, using the same room
        // ids and invite codes as changeUserRole.
        LiveRequests.banAccount("1", userRoomId, ChatRoomState.getInstance().getLiveInfo().getRoomId(), ChatRoomState.getInstance().getLiveInfo().getId(), AccountManager.getInstance(getContext()).getInviteCode(), ChatRoomState.getInstance().getLiveInfo().getInviteCode(), new ForbidResultCallback(this, accId));
    }

    private void changeSeatState(String state) {
        // Cases 12 and 18 pass "1" and "2"; the request carries the room state's live id and the
        // target's acc id.
        LiveRequests.fetchWhitelist(ChatRoomState.getInstance().getLiveInfo().getId(), this.targetAccId, state, new UpperWheatCallback(this));
    }

    private void muteUserMic(String accId, String userNickname) {
        // Case 7: cancelForbiddenUser goes out with the same anchor, target and liveId arguments
        // as forbidChat but without a type.
        LiveRequests.cancelForbiddenUser(ChatRoomState.getInstance().getLiveInfo().getAccId(), accId, this.liveId, new MuteResultCallback(this, userNickname, accId));
    }

    /**
     * True only when the target has a seat, that seat is occupied, and the target id differs from
     * XMParams.getAccountId().
     */
    final boolean isOtherUserOnSeat() {
        Seat seatByAccId = ChatRoomState.getInstance().getSeatByAccId(this.targetAccId);
        return seatByAccId != null && !seatByAccId.isNoUser() && !TextUtils.equals(XMParams.getAccountId(), this.targetAccId);
    }

    final void changeMicMode(String mode) {
        // Receives powerType values "1" to "5" from onPowerSelected, paired with the room state's
        // live id and the target.
        LiveRequests.allowUpMike(ChatRoomState.getInstance().getLiveInfo().getId(), this.targetAccId, mode, new SuccessToastCallback(this));
    }

    final void kickUser(String accId, String userNickname) {
        // Case 2 calls this directly when no confirmation is needed.
        LiveRequests.kickUser(ChatRoomState.getInstance().getLiveInfo().getId(), accId, new KickConfirmCallback(this, userNickname, accId));
    }

    final void setLiveStatus(String status) {
        // Uses the liveId field, unlike closeRoom.
        LiveRequests.forbidLive(status, this.liveId, new EmptyResultCallback(this));
    }

    private boolean canManageNoble() {
        // Example: with role2 "5" and nobleLevel "9" the result is true. A nobleLevel of null or
        // "7", or any other role2, gives false, so the action runs without a prompt.
        return this.specialRoom && (TextUtils.equals("9", this.nobleLevel) || TextUtils.equals("8", this.nobleLevel));
    }

    private void reportUser() {
        // Case 0: the report is filled from the target fields (roomId as accused code, targetId as
        // group id, liveId as live type) plus the anchor's invite code from room state.
        ReportInfo reportInfo = new ReportInfo();
        reportInfo.setType("1");
        reportInfo.setChannel("live");
        reportInfo.setAccusedInviteCode(this.roomId);
        reportInfo.setGroupId(this.targetId);
        reportInfo.setLiveType(this.liveId);
        reportInfo.setAnchorInviteCode(ChatRoomState.getInstance().getLiveInfo().getInviteCode());
        ReportHelper.openLiveReport(getContext(), reportInfo);
    }

    final void followUser(String type) {
        // ForbidChatCallback calls this with "2" when the forbid request returns "2". The profile
        // is fetched by roomId, and the type is carried to KickProfileCallback.
        ImProfileUtils.fetchUserProfileCallBack(this.roomId, new KickProfileCallback(this, type));
    }

    @Override
    public void onPowerSelected(String power) {
        // These two locals are filled only by the branches that need confirmation; the check after
        // the switch then shows that dialog once.
        NobleRemindDialog nobleRemindDialog = null;
        NobleRemindDialog.NobleRemindListener nobleRemindListener = null;
        ActionSheetDialog actionSheetDialog;
        char c;
        // Map the power code to the index of its action
        switch (power.hashCode()) {
            // Single-digit codes hash to their char value: "1" is 49 and maps to 0, "9" is 57 and
            // maps to 8. The equals checks reject other strings that share a hash.
            case 49:
                if (power.equals("1")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 50:
                if (power.equals("2")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 51:
                if (power.equals("3")) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 52:
                if (power.equals("4")) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 53:
                if (power.equals("5")) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 54:
                if (power.equals("6")) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case 55:
                if (power.equals("7")) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case 56:
                if (power.equals("8")) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 57:
                if (power.equals("9")) {
                    c = 8;
                    break;
                }
                c = 65535;
                break;
            default:
                // Two-digit codes hash as 31 times the first char plus the second: "10" is
                // 31*49+48 = 1567 and maps to 9. Codes not listed, such as "12" (1569) or "25",
                // end with c = 65535, and only the final dismissal runs.
                switch (power.hashCode()) {
                    case 1567:
                        if (power.equals("10")) {
                            c = 9;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1568:
                        if (power.equals("11")) {
                            c = 10;
                            break;
                        }
                        c = 65535;
                        break;
                    default:
                        c = 65535;
                        break;
                    case 1570:
                        if (power.equals("13")) {
                            c = 11;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1571:
                        if (power.equals("14")) {
                            c = 12;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1572:
                        if (power.equals("15")) {
                            c = 13;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1573:
                        if (power.equals("16")) {
                            c = 14;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1574:
                        if (power.equals("17")) {
                            c = 15;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1575:
                        if (power.equals("18")) {
                            c = 16;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1576:
                        if (power.equals("19")) {
                            c = 17;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1598:
                        if (power.equals("20")) {
                            c = 18;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1599:
                        if (power.equals("21")) {
                            c = 19;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1600:
                        if (power.equals("22")) {
                            c = 20;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1601:
                        if (power.equals("23")) {
                            c = 21;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1602:
                        if (power.equals("24")) {
                            c = 22;
                            break;
                        }
                        c = 65535;
                        break;
                }
        }
        switch (c) {
            case 0:
                reportUser();
                break;
            case 1:
                // In a special room with an "8" or "9" target, the action is left to the
                // confirmation dialog's listener; otherwise it runs at once.
                if (canManageNoble()) {
                    nobleRemindDialog = new NobleRemindDialog(getContext());
                    nobleRemindDialog.setTitle("确定将当前用户禁言？");
                    nobleRemindDialog.setDesc("（对方是" + NobleResourceMapper.getNobleTitle(this.nobleLevel) + "贵族，请谨慎操作）");
                    nobleRemindListener = new DialogActionCallback(this);
                } else {
                    forbidChat(this.targetAccId, this.nickname, "1");
                }
                break;
            case 2:
                if (canManageNoble()) {
                    nobleRemindDialog = new NobleRemindDialog(getContext());
                    nobleRemindDialog.setTitle("确定将当前用户踢出房间？");
                    nobleRemindDialog.setDesc("（对方是" + NobleResourceMapper.getNobleTitle(this.nobleLevel) + "贵族，请谨慎操作）");
                    nobleRemindListener = new PositiveClickHandler(this);
                } else {
                    kickUser(this.targetAccId, this.nickname);
                }
                break;
            case 3:
                changeUserRole("Admin", this.targetAccId, this.roomId, this.nickname);
                break;
            case 4:
                // Cases 4 and 5 ask through an action sheet, and their handlers receive this
                // dialog so they can act once the sheet is answered.
                actionSheetDialog = DialogFactory.showActionSheet(getContext(), ResourceUtils.getResourceString(R.string.live_str_end_live_sure), "dialog_from_live_push", new InputCallbackHandler(this));
                actionSheetDialog.show();
                break;
            case 5:
                actionSheetDialog = DialogFactory.showActionSheet(getContext(), ResourceUtils.getResourceString(R.string.live_str_forbidden_live_sure), "dialog_from_live_push", new InputClickHandler(this));
                actionSheetDialog.show();
                break;
            case 6:
                setUserAdmin(this.targetAccId, this.roomId);
                break;
            case 7:
                muteUserMic(this.targetAccId, this.nickname);
                break;
            case 8:
                changeUserRole("Member", this.targetAccId, this.roomId, this.nickname);
                break;
            case 9:
                setSeatMuted(false);
                break;
            case 10:
                setSeatMuted(true);
                break;
            case 11:
                // Set before the branch, so it holds "1" on both the confirmation path and the
                // direct path.
                this.powerType = "1";
                if (canManageNoble()) {
                    nobleRemindDialog = new NobleRemindDialog(getContext());
                    nobleRemindDialog.setTitle("确定将当前用户禁止上麦？");
                    nobleRemindDialog.setDesc("（对方是" + NobleResourceMapper.getNobleTitle(this.nobleLevel) + "贵族，请谨慎操作）");
                    nobleRemindListener = new CancelClickHandler(this);
                } else {
                    changeMicMode(this.powerType);
                }
                break;
            case 12:
                changeSeatState("1");
                break;
            case 13:
                // Case 13 passes the target's ids and the source set through setSource to a
                // separate warning dialog.
                LiveWarnDialog liveWarnDialog = new LiveWarnDialog(getContext());
                liveWarnDialog.showWarning(this.targetId, this.targetAccId, this.source);
                break;
            case 14:
                this.powerType = "2";
                changeMicMode(this.powerType);
                break;
            case 15:
                this.powerType = "3";
                changeMicMode(this.powerType);
                break;
            case 16:
                this.powerType = "4";
                changeMicMode(this.powerType);
                break;
            case 17:
                this.powerType = "5";
                changeMicMode(this.powerType);
                break;
            case 18:
                changeSeatState("2");
                break;
            case 19:
                clearSeatUser();
                break;
            case 20:
                forbidChat(this.targetAccId, this.nickname, "2");
                break;
            case 21:
                // Case 21 ends in BlacklistCallback, which calls changeUserPower with "1" on
                // confirm.
                actionSheetDialog = DialogFactory.showActionSheet(getContext(), "拉黑会将该用户立即踢出房间，并禁止该用户进入房间", "dialog_from_live", new BlacklistCallback(this));
                actionSheetDialog.show();
                break;
            case 22:
                changeUserPower(this.targetAccId, this.targetId, "2");
                break;
            default:
                break;
        }
        if (nobleRemindDialog != null) {
            // The listener is attached before show, so the confirmation never appears without a
            // handler.
            nobleRemindDialog.setListener(nobleRemindListener);
            nobleRemindDialog.show();
        }
        // Runs on every path, including unknown codes, so this sheet closes whether or not a
        // follow-up dialog opened.
        dismissIfShowing();
    }

    public void setUserData(String targetAccId, String roomId, String nickname, String targetId, String liveId) {
        // All five fields must be set before onPowerSelected runs, because every action reads
        // them.
        this.targetAccId = targetAccId;
        this.roomId = roomId;
        this.nickname = nickname;
        this.liveId = liveId;
        this.targetId = targetId;
        this.specialRoom = TextUtils.equals("5", ChatRoomState.getInstance().getRole2());
        // Issued last, after every field above is assigned, with this dialog handed to
        // PriorityListCallback.
        LiveRequests.fetchPriorityList(targetAccId, targetId, new PriorityListCallback(this));
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button registers this listener; the click goes to the tracking hook,
        // then the sheet closes.
        TrackMethodHook.onClick(view);
        dismissIfShowing();
    }
}
