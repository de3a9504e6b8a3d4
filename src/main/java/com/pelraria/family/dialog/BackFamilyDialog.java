/*
 * A centred dialog invites the user back into a family group. The constructor inflates the layout
 * and sizes the window, and showInvite fills in the avatar, the group name and a styled title
 * before showing it. onClick handles close, don't-remind and join. A successful show stores a
 * per-account show time and reports an impression. The join button passes control to
 * FamilyInviteManager and reports a click. The context must be an Activity, because the
 * constructor casts it and the invite manager later receives it.
 */
package com.pelraria.family.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.channel.XMParams;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyInviteBean;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.b.q.recommend.FamilyInviteManager;
import com.xyz.qingtian.R;

public class BackFamilyDialog extends BaseDialog implements View.OnClickListener {

    private ImageView avatarView;
    private TextView titleView;
    private TextView textView;
    private TextView hintView;
    private FamilyInviteBean inviteBean;

    /**
     * Window width in pixels. initView sets it before applyWindowLayout reads it.
     */
    private int dialogWidth;
    private final Activity activity;

    /**
     * Throws ClassCastException when the context is not an Activity.
     */
    public BackFamilyDialog(@NonNull Context context, boolean showCancel) {
        super(context, R.style.ActionSheetDialogStyle);
        this.activity = (Activity) context;
        initView(showCancel);
    }

    /**
     * Centres the window at dialogWidth and wrap-content height, then moves it up by 70dp, so it
     * must run only after dialogWidth has been computed.
     */
    private void applyWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dialogWidth;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // With CENTER gravity, y offsets the window from the centre, so a negative value
            // raises it.
            params.y = -DensityUtils.dpIntToPx(70);
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }


    private void initView(boolean showCancel) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_back_family, null);
        setContentView(view);

        avatarView = view.findViewById(R.id.iv_avatar);
        titleView = view.findViewById(R.id.tv_invite_title);
        textView = view.findViewById(R.id.tv_invite_text);
        ImageView closeView = view.findViewById(R.id.iv_invite_close);
        hintView = view.findViewById(R.id.tv_not_hint);
        TextView inviteView = view.findViewById(R.id.tv_invite_bt);
        inviteView.setOnClickListener(this);
        hintView.setOnClickListener(this);

        // Screen width minus 31sp converted to pixels, shared between both sides by the centred
        // gravity. For example, at a scaled density of 3.0, 31sp is 93px, so a 1080px-wide screen
        // gives 987px.
        dialogWidth = ScreenUtils.getScreenWidth(activity) - DensityUtils.spToPx(31.0F);

        // Pill-shaped button background with a 27dp corner radius and a two-colour left-to-right
        // gradient.
        inviteView.setBackground(DrawableUtils.createGradientBackground(DensityUtils.dpIntToPx(27)
                , new int[]{Color.parseColor("#FF4CAD"), Color.parseColor("#F81550")}, GradientDrawable.Orientation.LEFT_RIGHT));
        // Placed after dialogWidth is assigned, because the layout reads that width.
        applyWindowLayout();
        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(this);
    }

    /**
     * 显示找回家族/邀请弹窗
     */
    public void showInvite(FamilyInviteBean inviteBean) {
        // A null bean, or one without a group name, returns without showing anything, so
        // inviteBean keeps whatever value it had before.
        if (inviteBean == null || TextUtils.isEmpty(inviteBean.getFamilyGroupName())) {
            return;
        }

        this.inviteBean = inviteBean;
        ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, inviteBean.getFamilyGroupImg(), R.drawable.default_circle_head);
        textView.setText("邀请你进入：" + inviteBean.getFamilyGroupName());
        SpannableString spannable = new SpannableString("快来家族抢红包收礼物吧~");
        // The end index is exclusive, so both spans cover the three characters at indices 4, 5 and
        // 6.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F81753")), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//4-7用成红色
        // The true argument makes 22 a dip value rather than raw pixels.
        spannable.setSpan(new AbsoluteSizeSpan(22, true), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//4-7设置22dp大小

        titleView.setText(spannable);

        try {
            show();
            // The show time is saved and the impression reported only if show() did not throw. The
            // time key is per account id.
            SharedPrefsHelper.putLong2("key_back_family_sow_time" + XMParams.getAccountId(), System.currentTimeMillis());
            ViewReporter.reportDetailed("133", 3, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        switch (view.getId()) {
            case R.id.iv_invite_close:
                dismiss();
                break;
            case R.id.tv_not_hint:
                // The don't-remind flag is stored per account id before closing.
                SharedPrefsHelper.putBoolean2("key_back_family_detain" + XMParams.getAccountId(), true);
                dismiss();
                break;
            case R.id.tv_invite_bt:
                // The join path hands off without dismissing, so the dialog stays open. Action 1
                // under "133" is the click, while action 3 is the impression recorded in
                // showInvite.
                FamilyInviteManager.getInstance().joinInvite(activity);
                ViewReporter.reportDetailed("133", 1, null, null, null);
                break;
            default:
        }
    }

}
