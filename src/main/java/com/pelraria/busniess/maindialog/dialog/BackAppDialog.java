/*
 * Builds a centered, full-width dialog that runs in one of two modes. Unread-message mode shows a
 * chat partner's avatar, nickname and city/age line, and audio mode shows its own layout and
 * title. The constructor inflates the views, styles them with rounded drawables and wires the
 * clicks. updateConversation must then be called to choose the mode, which is recorded in the mode
 * field. The go-see button reads that field to open either the message tab or a random-match chat.
 * Leave dismisses and sends event 76, and the check row saves a per-account flag to shared
 * preferences.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.randommach.activity.RandomMatchChatActivity;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.common.drawable.DrawableUtils;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;

/**
 *  退后台弹窗
 */

public class BackAppDialog extends BaseDialog implements View.OnClickListener {

    //未读消息模式布局
    private RelativeLayout unreadMsgLayout;
    //音频模式
    private RelativeLayout audioModeLayout;
    //离开
    private TextView leaveOutView;
    //去看看
    private TextView gotoSeeView;
    //选择布局
    private LinearLayout selectLayout;
    //是否选中
    private ImageView selectedIcon;
    private TextView unreadCountView;
    private TextView titleView;
    private ImageView avatarView;
    private TextView nickView;
    private TextView descView;

    private LinearLayout rootView;
    /**
     * Set to "mode_unread_msg" or "mode_audio" by the two show methods. It stays null until
     * updateConversation runs, and a null value takes the random-match branch on go-see.
     */
    private String mode;

    public BackAppDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    /**
     * The views exist only after initView, so bindClicks has to come after it.
     */
    public BackAppDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
        bindClicks();
    }

    /**
     * Shows the audio layout, hides the unread one and sets the audio title. Used whenever no
     * conversation or profile is available.
     */
    private void showAudioMode() {
        mode = "mode_audio";
        audioModeLayout.setVisibility(View.VISIBLE);
        unreadMsgLayout.setVisibility(View.GONE);
        titleView.setText(R.string.back_app_audio_mode);
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the layout's own root params are not applied; the size
        // is set on the window below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_back_app, null);
        unreadCountView = view.findViewById(R.id.tv_unread_count);
        leaveOutView = view.findViewById(R.id.tv_leave_out);
        gotoSeeView = view.findViewById(R.id.tv_goto_see);
        selectLayout = view.findViewById(R.id.ll_select);
        selectedIcon = view.findViewById(R.id.iv_selected);
        unreadMsgLayout = view.findViewById(R.id.rl_unread_msg_mode);
        audioModeLayout = view.findViewById(R.id.rl_audio_mode);
        rootView = view.findViewById(R.id.ll_root_view);

        avatarView = view.findViewById(R.id.iv_avatar);
        nickView = view.findViewById(R.id.tv_nick);
        descView = view.findViewById(R.id.tv_des);

        titleView = view.findViewById(R.id.tv_title);

        setContentView(view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full-width, content-high window, centered on screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // The leave button gets a grey 0.5dp outline and go-see a 27dp-radius gradient. The unread
        // badge gets a red fill with a white stroke, and the root becomes a white card with 10dp
        // corners.
        GradientDrawable outline = DrawableUtils.strokeRoundRect(Color.parseColor("#999999"), DensityUtils.dpToPx(27f), DensityUtils.dpToPx(0.5f));
        GradientDrawable gradientChatBtn = DrawableUtils.gradientRoundRect(DensityUtils.dpToPx(27f),
                new int[]{Color.parseColor("#FF8D57FC"), Color.parseColor("#FFC067F6")}, GradientDrawable.Orientation.RIGHT_LEFT);
        GradientDrawable unReadBg = DrawableUtils.solidRoundRectWithStroke(Color.parseColor("#FF3B30"), Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(21), DensityUtils.dpToPx(1.5f));
        GradientDrawable rectBg = DrawableUtils.solidRoundRect(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(10));


        leaveOutView.setBackground(outline);
        gotoSeeView.setBackground(gradientChatBtn);
        unreadCountView.setBackground(unReadBg);
        rootView.setBackground(rectBg);

    }

    /**
     * Fills the partner card from the IM profile. City and age are joined as follows: city "X"
     * with age "20" gives "X|20岁", only a city gives "X|", only an age gives "20岁", and neither
     * gives an empty line.
     */
    private void showUnreadMode(TIMUserProfile userProfile) {
        mode = "mode_unread_msg";
        unreadMsgLayout.setVisibility(View.VISIBLE);
        audioModeLayout.setVisibility(View.GONE);
        ImageLoader.loadCircle(getContext(), avatarView, userProfile.getFaceUrl());
        nickView.setText(userProfile.getNickName());
        String age = ImProfileUtils.getCustomInfoString(userProfile, "Age");
        String city = ImProfileUtils.getCustomInfoString(userProfile, "City");
        String option = "";
        if (!TextUtils.isEmpty(city)) {
            option = option + city + "|";
        }
        if (!TextUtils.isEmpty(age)) {
            option = option + age + "岁";
        }
        descView.setText(option);

        titleView.setText(R.string.back_app_unread_mode);
    }

    private void bindClicks() {
        selectLayout.setOnClickListener(this);
        leaveOutView.setOnClickListener(this);
        gotoSeeView.setOnClickListener(this);
    }

    /**
     * Falls back to audio mode when info is null or no profile is found for its id, so one of the
     * two modes is always shown after the call.
     */
    public void updateConversation(ConversationInfo info) {
        if (info != null) {
            TIMUserProfile userProfile = ImProfileUtils.fetchUserProfile(info.getId());
            if (userProfile != null) {
                showUnreadMode(userProfile);
                return;
            }
        }
        showAudioMode();
    }

    @Override
    public void onClick(View view) {
        // Reports the click to the tracker before handling it.
        TrackMethodHook.onClick(view);

        switch (view.getId()) {
            case R.id.ll_select:
                // Toggles the check icon and saves the new state. The key is suffixed with the app
                // key, so each account id keeps its own flag.
                selectedIcon.setSelected(!selectedIcon.isSelected());

                String key = "key_back_app_detain" + XMParams.getAccountId();
                SharedPrefsHelper.putBoolean2(key, selectedIcon.isSelected());
                break;
            //离开
            case R.id.tv_leave_out:
                dismiss();
                EventDispatcher.getInstance().sendEvent(76);
                break;
            //去看看
            case R.id.tv_goto_see:
                // TextUtils.equals tolerates null, so an unset mode simply counts as audio here.
                if (TextUtils.equals("mode_unread_msg", mode)) {
                    AppNavigator.openMsgTab(getContext());
                } else {
                    RandomMatchChatActivity.start(getContext(), "1");
                }
                dismiss();
                break;
        }
    }

}
