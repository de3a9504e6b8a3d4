/*
 * Shows a full-width sheet at the bottom of the screen for choosing a video or audio call with
 * targetId, with rows that open two web pages and an invite-video entry. The constructor wires the
 * views and then asks RelationCache for intimacy info. IntimacyCallback later writes the result
 * into the package-visible fields (freeNumText, womenLayout, intimacyInfo) and swaps icons through
 * bindIntimacyInfo or showLockedIcons. Clicks go to ChatSelectListener, which receives "1" only
 * from the invite row, and that row needs intimacyInfo to have arrived first. The listener is
 * assigned by the three-argument constructor only after the load request has started.
 */
package com.pelraria.common.view.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.im.bean.IntimacyInfoBean;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.chat.message.RelationCache;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

// 选择聊天类型弹窗

public class ChatSelectDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Kept for updatePriceVisibility and the click handlers, which need it for AccountManager and
     * for opening web pages.
     */
    private Context context;
    private String targetId;
    private LinearLayout videoLayout, audioLayout;
    private TextView videoLabel, audioLabel, videoDesc, audioDesc, cancelButton;
    private ImageView videoIcon, audioIcon;
    private ChatSelectListener listener;
    private LinearLayout priceLayout, rootLayout;
    LinearLayout womenLayout;
    TextView freeNumText;
    private View priceLine;
    private LinearLayout inviteVideoLayout;
    /**
     * Stays null until IntimacyCallback stores the bean, and the invite click does nothing to the
     * listener while it is null.
     */
    IntimacyInfoBean intimacyInfo;

    /**
     * initView must come before loadIntimacyInfo because the callback writes into the views that
     * initView looks up.
     */
    public ChatSelectDialog(@NonNull Context context, int themeResId, String targetId) {
        super(context, themeResId);
        this.targetId = targetId;
        initView(context);
        loadIntimacyInfo();
    }

    /**
     * Uses the WeslyDialog theme. The listener is assigned after the delegated constructor has
     * already requested the intimacy info.
     */
    public ChatSelectDialog(@NonNull Context context, String targetId, ChatSelectListener listener) {
        this(context, R.style.WeslyDialog, targetId);
        this.listener = listener;
    }

    /**
     * Only ever reveals the price row and its divider, never hides them, so in every other case
     * they keep the layout's visibility; it needs sex equal to "0" and the woman switch on.
     */
    private void updatePriceVisibility() {
        if (TextUtils.equals("0", AccountManager.getInstance(context).getSex()) && PollingConfig.isWomanSwitchOn()) {
            priceLayout.setVisibility(View.VISIBLE);
            priceLine.setVisibility(View.VISIBLE);
        }

    }
    private void initView(@NonNull Context context) {
        this.context = context;
        // The view is inflated without a parent, so the window size is set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_select, null);
        videoLabel = view.findViewById(R.id.tv_chat_video);
        audioLabel = view.findViewById(R.id.tv_chat_audio);
        videoLayout = view.findViewById(R.id.ll_chat_video);
        audioLayout = view.findViewById(R.id.ll_chat_audio);
        videoIcon = view.findViewById(R.id.iv_chat_video);
        audioIcon = view.findViewById(R.id.iv_chat_audio);
        videoDesc = view.findViewById(R.id.tv_chat_video_des);
        audioDesc = view.findViewById(R.id.tv_chat_audio_des);
        cancelButton = view.findViewById(R.id.tv_cancel);
        womenLayout = view.findViewById(R.id.ll_women);
        freeNumText = view.findViewById(R.id.tv_free_num);
        rootLayout = view.findViewById(R.id.ll_root);
        priceLayout = view.findViewById(R.id.ll_chat_price);
        priceLine = view.findViewById(R.id.view_price_line);
        inviteVideoLayout = view.findViewById(R.id.ll_invite_video_chat);
        setContentView(view);
        // Bottom gravity with MATCH_PARENT width makes the dialog span the screen width and sit at
        // the bottom edge.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        int radius = DensityUtils.dpIntToPx(10);
        int color = Color.parseColor("#FFFFFF");
        // The values follow GradientDrawable's corner-radii order, x/y pairs clockwise from
        // top-left, so only the two top corners are rounded to 10dp.
        float[] radiusArr = {radius, radius,radius, radius, 0, 0, 0, 0};
        GradientDrawable drawable = DrawableUtils.createRoundDrawable(color, radiusArr, 255);
        rootLayout.setBackground(drawable);
        GradientDrawable drawable1 = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(15), new int[]{-36912, -48516}, GradientDrawable.Orientation.LEFT_RIGHT);
        inviteVideoLayout.setBackground(drawable1);
        // Runs once at construction, so a later change to sex or to the switch is not picked up
        // while this dialog exists.
        updatePriceVisibility();
        videoLayout.setOnClickListener(this);
        audioLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        womenLayout.setOnClickListener(this);
        inviteVideoLayout.setOnClickListener(this);
    }

    /**
     * Called when calls are unlocked. It wraps each description in parentheses, so "abc" is shown
     * as "(abc)", and makes both descriptions visible.
     */
    void bindIntimacyInfo(IntimacyInfoBean bean) {
        videoIcon.setImageResource(R.drawable.chat_icon_video);
        audioIcon.setImageResource(R.drawable.chat_icon_audio);
        videoDesc.setText("(" + bean.getVideoCallDesc() + ")");
        audioDesc.setText("(" + bean.getAudioCallDesc() + ")");
        videoDesc.setVisibility(View.VISIBLE);
        audioDesc.setVisibility(View.VISIBLE);
    }
    private void loadIntimacyInfo() {
        RelationCache.loadIntimacyInfo(targetId, new IntimacyCallback(this));
    }

    /**
     * Used when calls are locked. It sets the lock image on both icons and hides the video
     * description.
     */
    void showLockedIcons() {
        videoIcon.setImageResource(R.drawable.icon_audio_video_lock);
        audioIcon.setImageResource(R.drawable.icon_audio_video_lock);
        videoDesc.setVisibility(View.GONE);
        videoDesc.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Every branch that does not return reaches dismiss at the end. Video, audio, price,
        // women, invite and cancel clicks all close the dialog, even when the listener is null or
        // the invite checks fail, while any other id returns and leaves it open.
        if (v.getId() == R.id.ll_chat_video) {
            if (listener != null) {
                listener.onVideoCall("0");
            }
        } else if (v.getId() == R.id.ll_chat_audio) {
            if (listener != null) {
                listener.onAudioCall();
            }
        } else if (v.getId() == R.id.ll_chat_price) {
            AppNavigator.openH5Url(context, UrlConfig.rankDetailUrl);
        } else if (v.getId() == R.id.ll_women) {
            AppNavigator.openH5Url(context, UrlConfig.rankListUrl);
        } else if(v.getId() == R.id.ll_invite_video_chat) {
            // An invite call needs loaded info with the invite flag on and at least one free use.
            // With freeNum 0 the click only dismisses.
            if (listener != null && intimacyInfo != null && intimacyInfo.isInviteOnoff() &&
                    intimacyInfo.getFreeNum() > 0) {
                listener.onVideoCall("1");
            }
        } else if (v.getId() != R.id.tv_cancel) {
            return;
        }
        dismiss();
    }

    @Override
    public void show() {
        TrackMethodHook.onDialogShow(this);
        // The guard stops super.show() from running again while the dialog is already visible; the
        // tracking hook still fires on every call.
        if (!isShowing()) {
            super.show();
        }
    }

    // 聊天选择弹窗回调接口
    public interface ChatSelectListener {
        /**
         * isIntimacy is "0" from the video row and "1" from the invite row.
         */
        void onVideoCall(String isIntimacy);
        void onAudioCall();
    }

}
