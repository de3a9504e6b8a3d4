/*
 * Builds the action row of a chat-room user card: eight clickable LinearLayouts inflated from one
 * layout, each forwarding its tap to a RoomCardUnMacUsersListener and reporting a click event. The
 * follow button is handled here instead: followUser sends a follow or unfollow request through
 * FriendsApi, and the result callbacks call back into dismissLoading and setFollowState. Until
 * setUserCardBean supplies a bean, the follow and data taps only report. Callers set each button's
 * visibility, and reportExposure reports one exposure per visible button.
 */
package com.pelraria.busniess.chatroom.dialog.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.report.sender.ViewReporter;
import com.xyz.qingtian.R;

/**
 * 聊天室无麦位用户名片弹窗
 */
public class RoomCardUnMacUsersView extends LinearLayout implements View.OnClickListener {

    private LinearLayout atLayout;
    private LinearLayout sendGiftLayout;
    private LinearLayout chatLayout;
    private LinearLayout macSwitchLayout;
    private LinearLayout followLayout;
    private LinearLayout dataLayout;
    private LinearLayout liveLayout;
    private LinearLayout goFindTaLayout;

    private ImageView followIcon;
    private TextView followText;

    /**
     * Receives the taps of every button except follow; while it is null, those taps are only
     * reported.
     */
    private RoomCardUnMacUsersListener listener;

    /**
     * Created on the first showLoading and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    /**
     * The inflating context, cast to Activity; any other Context type makes init throw
     * ClassCastException.
     */
    private Activity activity;

    /**
     * Current user's data; setFollowState rewrites its mutual status, so the next follow tap sends
     * the opposite request.
     */
    private UserCardBean cardBean;

    /**
     * Backgrounds built once in init and shared: normal for the plain buttons, follow and followed
     * for the two states of the follow button.
     */
    private GradientDrawable normalBackground;
    private GradientDrawable followBackground;
    private GradientDrawable followedBackground;

    /**
     * Inflates the layout into this view, binds the eight buttons to this click listener and gives
     * them rounded backgrounds; the follow button keeps the follow background until setFollowState
     * runs.
     */
    private void init(Context context) {
        inflate(context, R.layout.room_card_un_mac_users_view, this);
        setOrientation(VERTICAL);
        activity = (Activity) context;
        atLayout = findViewById(R.id.ll_user_card_at);
        sendGiftLayout = findViewById(R.id.ll_user_card_send_gift);
        chatLayout = findViewById(R.id.ll_user_card_chat);
        macSwitchLayout = findViewById(R.id.ll_user_card_mac_switch);
        followLayout = findViewById(R.id.ll_user_card_follow);
        dataLayout = findViewById(R.id.ll_user_card_data);
        followIcon = findViewById(R.id.iv_card_follow);
        followText = findViewById(R.id.tv_card_follow);
        liveLayout = findViewById(R.id.ll_user_live);
        goFindTaLayout = findViewById(R.id.ll_user_card_go_find_ta);

        atLayout.setOnClickListener(this);
        sendGiftLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        macSwitchLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        dataLayout.setOnClickListener(this);
        liveLayout.setOnClickListener(this);
        goFindTaLayout.setOnClickListener(this);
        normalBackground = DrawableUtils.createRoundDrawable(0xFFFFEBEF, DensityUtils.dp2px(18));
        // Same 18dp corner radius as the others, but filled with a left-to-right two-colour
        // gradient.
        followBackground = DrawableUtils.createGradientDrawable(DensityUtils.dp2px(18), new int[]{0xFFFE4E91, 0xFFFD69DD}, GradientDrawable.Orientation.LEFT_RIGHT);
        followedBackground = DrawableUtils.createRoundDrawable(0xFFF6F7F8, DensityUtils.dp2px(18));
        atLayout.setBackground(normalBackground);
        sendGiftLayout.setBackground(normalBackground);
        chatLayout.setBackground(normalBackground);
        macSwitchLayout.setBackground(normalBackground);
        followLayout.setBackground(followBackground);
        dataLayout.setBackground(normalBackground);
        goFindTaLayout.setBackground(normalBackground);
        liveLayout.setBackground(normalBackground);

    }

    /**
     * Routes a tap by view id to its action, then reports that button's event id with action 1;
     * reportExposure uses the same ids with action 3.
     */
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        String reportEid = "";
        switch (v.getId()) {
            case R.id.ll_user_card_at:
                if (listener != null) {
                    listener.onAtClick();
                }
                reportEid = "136";
                break;
            case R.id.ll_user_card_send_gift:
                if (listener != null) {
                    listener.onSendGift();
                }
                reportEid = "139";
                break;
            case R.id.ll_user_card_chat:
                if (listener != null) {
                    listener.onChatClick();
                }
                reportEid = "137";
                break;
            case R.id.ll_user_card_mac_switch:
                if (listener != null) {
                    listener.onMacSwitchClick();
                }
                reportEid = "140";
                break;
            case R.id.ll_user_card_follow:
                // Follow is handled locally, not through the listener.
                followUser();
                reportEid = "138";
                break;
            case R.id.ll_user_card_go_find_ta:
                if (listener != null) {
                    listener.onGoFindTaClick();
                }
                reportEid = "143";
                break;
            case R.id.ll_user_card_data:
                // The data tap also needs the card bean, for the account id.
                if (listener != null && cardBean !=null) {
                    listener.onDataClick(cardBean.getAccid());
                }
                reportEid = "141";
                break;
            case R.id.ll_user_live:
                if (listener != null) {
                    listener.onLiveClick();
                }
                reportEid = "142";
                break;
            // Unknown ids return here, so only the eight buttons are ever reported.
            default:
                return;
        }
        ViewReporter.reportSimple(reportEid,1);
    }

    /**
     * 关注或取消关注用户
     */
    private void followUser() {
        // Builds the request from the current room's LiveInfo and the card's account, then picks
        // follow or unfollow from the card's mutual status; the chosen callback dismisses the
        // loading dialog started here.
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        // Without room info or a card bean, nothing is sent and no loading dialog appears.
        if (liveInfo == null || cardBean == null) {
            return;
        }
        showLoading();
        ReqParamsFollowBean reqParamsBean = new ReqParamsFollowBean();
        reqParamsBean.setAnchorAccid(liveInfo.getAccId());
        reqParamsBean.setRoomBatch(liveInfo.getId());
        reqParamsBean.setRoomId(liveInfo.getRoomId());
        // Live type "6" selects FriendsCodes.codeTwo as the request source; every other type, null
        // included, uses altDefaultCode.
        boolean isThreeLive = TextUtils.equals("6", liveInfo.getLiveType());
        reqParamsBean.setSource(isThreeLive ? FriendsCodes.codeTwo : FriendsCodes.altDefaultCode);
        reqParamsBean.setUserId(cardBean.getAccid());

        // Status "0" means not followed and sends follow; any other value, null included, sends
        // unfollow.
        if (TextUtils.equals("0", cardBean.getMutualStatus())) {
            FriendsApi.follow(reqParamsBean, new FollowSuccessCallback(this, liveInfo));
        } else {
            FriendsApi.unfollow(reqParamsBean, new UnfollowSuccessCallback(this, liveInfo));
        }
    }

    /**
     * Treats "0" as not followed and any other value as followed, updates icon, text, colour and
     * background, then stores the status in cardBean, which must not be null here.
     */
    final void setFollowState(String status) {
        if (TextUtils.equals("0", status)) {
            followIcon.setVisibility(VISIBLE);
            followText.setText("关注");
            followText.setTextColor(0xFFFFFFFF);
            followLayout.setBackground(followBackground);
        } else {
            followIcon.setVisibility(GONE);
            followText.setText("已关注");
            followText.setTextColor(0xFFBEBEBE);
            followLayout.setBackground(followedBackground);
        }
        cardBean.setMutualStatus(status);
        // Only when ChatRoomState reports isTypeOneLive does the follow weight change: 2 when not
        // followed and the live button is not visible, otherwise 1; for example, status "1" always
        // gives 1.
        if (ChatRoomState.getInstance().isTypeOneLive()){
            LinearLayout.LayoutParams params = (LayoutParams) followLayout.getLayoutParams();
            if (TextUtils.equals("0",status)&&liveLayout.getVisibility()!= View.VISIBLE){
                params.weight = 2f;
            }else {
                params.weight = 1f;
            }
        }
    }

    public void dismissLoading() {
        // Does nothing once ActivityUtils reports the activity gone, or when no dialog is showing.
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void resetFollowWeight(){
        // Sets the follow weight back to 1 only while the live button is visible; otherwise the
        // weight is left unchanged.
        LinearLayout.LayoutParams params = (LayoutParams) followLayout.getLayoutParams();
        if (liveLayout.getVisibility()== View.VISIBLE){
            params.weight = 1f;
        }
    }

    public void showLoading() {
        // Skipped once the activity is gone; otherwise it creates the dialog through ToastFactory
        // on first use and shows it.
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(activity);
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    /**
     * 上报曝光
     */
    public void reportExposure(){
        // Only VISIBLE buttons are counted; GONE and INVISIBLE ones report nothing.
        if (atLayout.getVisibility()== VISIBLE){
            ViewReporter.reportSimple("136",3);
        }
        if (sendGiftLayout.getVisibility()==VISIBLE){
            ViewReporter.reportSimple("139",3);
        }
        if (chatLayout.getVisibility()== VISIBLE){
            ViewReporter.reportSimple("137",3);
        }
        if (macSwitchLayout.getVisibility()==VISIBLE){
            ViewReporter.reportSimple("140",3);
        }
        if (followLayout.getVisibility()==VISIBLE){
            ViewReporter.reportSimple("138",3);
        }
        if (dataLayout.getVisibility()==VISIBLE){
            ViewReporter.reportSimple("141",3);
        }
        if (liveLayout.getVisibility()==VISIBLE){
            ViewReporter.reportSimple("142",3);
        }
        if (goFindTaLayout.getVisibility()==VISIBLE){
            ViewReporter.reportSimple("143",3);
        }
    }

    /**
     * Both constructors run init, so the child views are bound as soon as the object exists.
     */
    public RoomCardUnMacUsersView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RoomCardUnMacUsersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * These setters take View.VISIBLE, INVISIBLE or GONE and decide which buttons reportExposure
     * counts; the live button's visibility also feeds the follow weight rules.
     */
    public void setLlUserCardAtVisible(int vis) {
        atLayout.setVisibility(vis);
    }

    public void setLlUserCardMacSwitchVisible(int vis) {
        macSwitchLayout.setVisibility(vis);
    }
    public void setLlUserCardFollowVisible(int vis) {
        followLayout.setVisibility(vis);
    }

    public void setLlUserCardDataVisible(int vis) {
        dataLayout.setVisibility(vis);
    }

    public void setLlUserLiveVisible(int vis) {
        liveLayout.setVisibility(vis);
    }
    public void setLlUserCardSendGiftVisible(int vis) {
        sendGiftLayout.setVisibility(vis);
    }
    public void setLlUserCardChatVisible(int vis) {
        chatLayout.setVisibility(vis);
    }
    public void setLlUserCardGoFindTaVisible(int vis) {
        goFindTaLayout.setVisibility(vis);
    }

    /**
     * Stores the bean and applies its mutual status at once; passing null throws when
     * getMutualStatus is called.
     */
    public void setUserCardBean(UserCardBean userCardBean) {
        this.cardBean = userCardBean;
        setFollowState(this.cardBean.getMutualStatus());
    }


    public void setRoomCardUnMacUsersListener(RoomCardUnMacUsersListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for every button except follow; onDataClick receives the card's account id.
     */
    public interface RoomCardUnMacUsersListener {
        void onAtClick();

        void onSendGift();

        void onChatClick();

        void onMacSwitchClick();

        void onLiveClick();
        void onGoFindTaClick();

        void onDataClick(String accId);
    }


}
