package com.pelraria.busniess.chatroom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.dialog.view.RoomCardAuctionView;
import com.pelraria.busniess.chatroom.dialog.view.RoomCardFamilyInfoView;
import com.pelraria.busniess.chatroom.dialog.view.RoomCardMacUsersView;
import com.pelraria.busniess.chatroom.dialog.view.RoomCardUnMacUsersView;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.dialog.BaseDialog;
import com.xyz.qingtian.R;

/**
 * The card of a user in a room, opened from a seat or a chat name: head, nickname and id, the
 * user's family and auction relation, and the actions the viewer may take on that user (send a
 * gift, @, chat, follow, open the profile, invite to a seat, go to the user's room). The viewer's
 * own card on a seat shows the mic and camera actions instead. The card comes from the server
 * together with the viewer's rights on it, and the dialog shows once the card is in.
 */
public class RoomCardDialog extends BaseDialog {

    final Context context;
    /** The user the card is about. */
    String targetAccid;
    String roomId;
    UserCardBean userCard;
    /** True for the viewer's own card. */
    boolean positionMode;
    /** Set once the viewer's rights on the card have arrived. */
    boolean priorityLoaded;
    private int cardType;
    private String clickerRole = "1";
    private ImageView avatarView;
    private TextView nameView;
    private TextView idView;
    private RoomCardFamilyInfoView familyInfoView;
    private RoomCardAuctionView auctionView;
    private RoomCardUnMacUsersView unMacUsersView;
    RoomCardMacUsersView macUsersView;

    public RoomCardDialog(@NonNull Context context) {
        super(context, R.style.WeslyDialog);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtils.dpIntToPx(16);
        body.setPadding(padding, padding, padding, padding);
        float radius = DensityUtils.dpIntToPx(10);
        body.setBackground(DrawableUtils.createCornerDrawable(Color.WHITE,
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, 255));
        avatarView = new ImageView(context);
        body.addView(avatarView, new LinearLayout.LayoutParams(DensityUtils.dpIntToPx(64), DensityUtils.dpIntToPx(64)));
        nameView = new TextView(context);
        nameView.setTextColor(Color.parseColor("#333333"));
        nameView.setTextSize(16);
        body.addView(nameView);
        idView = new TextView(context);
        idView.setTextColor(Color.parseColor("#999999"));
        body.addView(idView);
        familyInfoView = new RoomCardFamilyInfoView(context);
        body.addView(familyInfoView, matchWidth());
        auctionView = new RoomCardAuctionView(context);
        body.addView(auctionView, matchWidth());
        unMacUsersView = new RoomCardUnMacUsersView(context);
        unMacUsersView.setRoomCardUnMacUsersListener(new UnMacUsersActionListener(this));
        body.addView(unMacUsersView, matchWidth());
        macUsersView = new RoomCardMacUsersView(context);
        macUsersView.setRoomCardMacUsersListener(new MacUsersActionListener(this));
        body.addView(macUsersView, matchWidth());
        setContentView(body);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        resetCard();
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Loads the card of accid in room liveId and shows it when it arrives; the callback hears
     * whether it did. cardType is the room kind the caller passes (1 voice room, 3 radio room,
     * 0, 2 or 4 for live rooms).
     */
    public void showCard(String liveId, String accid, int cardType, CompleteCallback callback) {
        this.roomId = liveId;
        this.targetAccid = accid;
        this.cardType = cardType;
        this.positionMode = TextUtils.equals(XMParams.getAccountId(), accid);
        this.priorityLoaded = false;
        macUsersView.setSource(cardType);
        LiveRoomApi.fetchUserCard(accid, new UserCardCallback(this, callback));
        LiveRoomApi.fetchTargetState(liveId, accid, new UserCardPriorityCallback(this));
    }

    public void show(String liveId, String accid, int roleType, CompleteCallback callback) {
        showCard(liveId, accid, roleType, callback);
    }

    void resetCard() {
        userCard = null;
        nameView.setText("");
        idView.setText("");
        avatarView.setImageDrawable(null);
        familyInfoView.setVisibility(View.GONE);
        auctionView.setVisibility(View.GONE);
        resetActions();
    }

    void fillUserCard(UserCardBean bean) {
        userCard = bean;
        if (bean == null) {
            return;
        }
        ImageLoader.loadCircle(context, avatarView, bean.getHeadImg());
        nameView.setText(bean.getNickName());
        idView.setText("ID:" + bean.getInvitecode());
        unMacUsersView.setUserCardBean(bean);
        if (bean.getFamilyInfoBean() != null) {
            familyInfoView.bindData(bean.getAccid(), bean.getFamilyInfoBean());
            familyInfoView.setVisibility(View.VISIBLE);
        }
        if (bean.getUserRelation() != null) {
            auctionView.updateData(bean.getAccid(), bean.getUserRelation());
            auctionView.setVisibility(View.VISIBLE);
        }
        refreshActions();
    }

    /**
     * Hides every action until the viewer's rights are known.
     */
    void resetActions() {
        unMacUsersView.setLlUserCardAtVisible(View.GONE);
        unMacUsersView.setLlUserCardMacSwitchVisible(View.GONE);
        unMacUsersView.setLlUserCardFollowVisible(View.GONE);
        unMacUsersView.setLlUserCardDataVisible(View.GONE);
        unMacUsersView.setLlUserLiveVisible(View.GONE);
        unMacUsersView.setLlUserCardSendGiftVisible(View.GONE);
        unMacUsersView.setLlUserCardChatVisible(View.GONE);
        unMacUsersView.setLlUserCardGoFindTaVisible(View.GONE);
        macUsersView.setVisibility(View.GONE);
    }

    /**
     * The viewer's own card on a seat: the mic and camera actions.
     */
    void showOnPositionActions() {
        macUsersView.setVisibility(View.VISIBLE);
        com.pelraria.busniess.chatroom.bean.Seat seat = ChatRoomState.getInstance().getMySeat();
        if (seat != null) {
            macUsersView.setMacView(seat.getClosedSpeak());
            macUsersView.setCameraOpenOrCloseView(seat.getClosedVideo() == 0);
        }
    }

    /**
     * clickerRole is the viewer's role in the room: "3" owner, "2" admin, others audience.
     */
    void applyClickerRole(String clickerRole) {
        this.clickerRole = clickerRole == null ? "1" : clickerRole;
    }

    /**
     * Shows the actions on another user's card: everyone may send a gift, @, chat, follow, open
     * the profile and go to the user's room; owners and admins may also invite to a seat.
     */
    void refreshActions() {
        if (positionMode || userCard == null || !priorityLoaded) {
            return;
        }
        unMacUsersView.setLlUserCardAtVisible(View.VISIBLE);
        unMacUsersView.setLlUserCardFollowVisible(View.VISIBLE);
        unMacUsersView.setLlUserCardDataVisible(View.VISIBLE);
        unMacUsersView.setLlUserCardSendGiftVisible(View.VISIBLE);
        unMacUsersView.setLlUserCardChatVisible(View.VISIBLE);
        unMacUsersView.setLlUserCardGoFindTaVisible(View.VISIBLE);
        boolean manager = TextUtils.equals("3", clickerRole) || TextUtils.equals("2", clickerRole);
        boolean seated = ChatRoomState.getInstance().getSeatByAccId(userCard.getAccid()) != null;
        unMacUsersView.setLlUserCardMacSwitchVisible(manager && !seated ? View.VISIBLE : View.GONE);
    }

    void dismissCard() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Opens the profile page of the user the card is about.
     */
    void handleDataClick(String accid) {
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, TextUtils.isEmpty(accid) ? targetAccid : accid);
        bundle.putInt(UserDetailActivity.tagTypeKey, TextUtils.equals(XMParams.getAccountId(), targetAccid) ? 1 : 0);
        ActivityNavigator.startActivity(context, UserDetailActivity.class, bundle);
    }

    /**
     * Asks where the user is; RoomJumpCallback enters that voice room when it may be joined.
     */
    void goFindTa(String accid) {
        LiveRoomApi.fetchLiveInfo(accid, new RoomJumpCallback(this));
    }
}
