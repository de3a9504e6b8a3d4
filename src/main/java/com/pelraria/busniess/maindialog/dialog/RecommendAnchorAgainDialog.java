/*
 * Top-anchored, undimmed, non-cancelable card that offers another anchor and closes itself after a
 * 15-second countdown. showAnchor fills the views, starts the blurred-background chain
 * (AvatarBlurTarget, BlurMapper, BlurResultCallback, BackgroundTarget) and starts the
 * CountdownHandler2 ticks. The package-private anchor, descView, countdown and countdownHandler
 * fields are shared with that handler and with RecommendDismissListener. Close and deny dismiss
 * and report an exit, while agree dismisses and starts an outgoing call built from the anchor;
 * each path reports the seconds elapsed.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.maindialog.bean.RecommendAnchorBean;
import com.pelraria.busniess.videochat.bean.CallConfigBean;
import com.pelraria.business.image.GlideApp;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.domain.ActivityStack;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.videochat.call.VideoChatManager;
import com.pelraria.b.q.recommend.RecommendAnchorManager;
import com.pelraria.videochat.match.RandomMatchManager;
import com.xyz.qingtian.R;

public class RecommendAnchorAgainDialog extends BaseDialog implements View.OnClickListener {
    private ImageView closeButton;
    private RelativeLayout container;
    private FrameLayout avatarLayout;
    private ImageView avatarView;
    private TextView ageView;
    private TextView nameView;
    /**
     * Set by showAnchor. The agree click reads its fields, so it must be set before the buttons
     * are used.
     */
    RecommendAnchorBean anchor;
    TextView descView;
    private ImageView agreeButton;
    private ImageView denyButton;
    private final int maxCountdown = 15;
    /**
     * Seconds remaining. maxCountdown - countdown gives seconds elapsed, e.g. 15 - 11 = 4 after
     * four ticks.
     */
    int countdown = maxCountdown;
    /**
     * Bound to the main looper so ticks can update descView directly.
     */
    Handler countdownHandler = new CountdownHandler2(this, Looper.getMainLooper());
    private Activity activity;

    public RecommendAnchorAgainDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // The context must be an Activity, or this cast throws ClassCastException. The activity is
        // later used for inflation, screen width and isFinishing checks.
        this.activity = (Activity) context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_recommend_anchor_again, null);
        setContentView(contentView);
        container = (RelativeLayout) contentView.findViewById(R.id.ll_dialog_bg);
        closeButton = (ImageView) contentView.findViewById(R.id.iv_close);
        avatarLayout = (FrameLayout) contentView.findViewById(R.id.fl_avatar);
        avatarView = (ImageView) contentView.findViewById(R.id.iv_live_nav_avatar);
        nameView = (TextView) contentView.findViewById(R.id.tv_live_nav_name);
        ageView = (TextView) contentView.findViewById(R.id.tv_live_nav_age);
        agreeButton = (ImageView) contentView.findViewById(R.id.iv_live_nav_agree);
        descView = (TextView) contentView.findViewById(R.id.tv_dsc);
        denyButton = (ImageView) contentView.findViewById(R.id.iv_live_nav_deny);

        int color = ResourceUtils.getColor2(R.color.color_14FFFFFF);
        avatarLayout.setBackground(DrawableUtils.createSolidDrawable(color, DensityUtils.dpIntToPx(52)));

        denyButton.setBackground(DrawableUtils.createSolidDrawable(ResourceUtils.getColor2(R.color.color_F3F3F3), DensityUtils.dpIntToPx(24)));
        agreeButton.setBackground(DrawableUtils.createGradient(DensityUtils.dpIntToPx(24), new int[]{ResourceUtils.getColor2(R.color.color_C067F6), ResourceUtils.getColor2(R.color.color_8D57FC)}, GradientDrawable.Orientation.LEFT_RIGHT));

        closeButton.setOnClickListener(this);
        denyButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        // Dismissal by any path clears pending ticks through this listener.
        setOnDismissListener(new RecommendDismissListener(this));
        configWindow();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void loadBlurredBackground(Context context, View view, int width, int height, String url, int backgroundColor, int blurRadius, int scale) {
        if (ImageLoader.isContextActive(context)) {
            // Glide decodes at width/scale × height/scale, so the blur works on a small bitmap;
            // e.g. 1029×909 px with scale 16 requests 64×56. Nothing is loaded when the context is
            // not active.
            GlideApp.with(context).asBitmap().load(url).format(ImageLoader.getDecodeFormat(url)).apply(new RequestOptions().override(width / scale, height / scale)).into(new AvatarBlurTarget(this, width, scale, height, backgroundColor, blurRadius, view, context));
        }
    }

    private void configWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL); // 重力居上
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width is the screen width minus 16 dp on each side.
            attributes.width = ScreenUtils.getScreenWidth(activity) - DensityUtils.dpIntToPx(16) * 2;
            attributes.height = DensityUtils.dpIntToPx(303);
            attributes.y = DensityUtils.dpIntToPx(0);
            attributes.dimAmount = 0f;
            window.setAttributes(attributes);
        }
        setCanceledOnTouchOutside(false); // 设置点击空白处是否可取消
        // With both settings off, back presses and outside touches do not close it; it closes
        // through the buttons or the end of the countdown.
        setCancelable(false);
    }

    public void showAnchor(RecommendAnchorBean anchor) {
        if (anchor != null) {
            try {
                this.anchor = anchor;
                // The blur target is 343 × 303 dp, its height matching the window height set in
                // configWindow, with a 30 dp radius and a scale factor of 16.
                loadBlurredBackground(activity, container, DensityUtils.dpIntToPx(343), DensityUtils.dpIntToPx(303), anchor.getHeadImg(), Color.parseColor("#33646469"), DensityUtils.dpIntToPx(30), 16);
                ImageLoader.loadFitImage(activity, avatarView, anchor.getHeadImg());
                nameView.setText(anchor.getNickName());
                ageView.setText(anchor.getAge());
                ageView.setBackgroundResource(R.drawable.ic_fast_account_woman);

                // Reset before show so a reused dialog restarts from 15. Clearing pending messages
                // before sending keeps a repeated call from running two countdowns at once.
                countdown = maxCountdown;
                show();
                countdownHandler.removeCallbacksAndMessages(null);
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
                ViewReporter.reportDetailed("85", 3, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        String event;
        switch (v.getId()) {
            case R.id.iv_close:
                // Dismiss is skipped while the activity is finishing, but the reports below still
                // run.
                if (!activity.isFinishing()) {
                    dismiss();
                }
                // Close and deny send the same call-end details and exit report; only the view
                // event code differs.
                event = "93";
                ViewReporter.reportDetailed(event, 1, null, null, null);
                RecommendAnchorManager.getInstance().reportCallEndDetail("1", "2", "", true);
                RandomMatchManager.getInstance().reportExit();
                RecommendAnchorManager.getInstance().reportRecommendShow(anchor, "3", maxCountdown - countdown);
                break;
            case R.id.iv_live_nav_deny:
                if (!activity.isFinishing()) {
                    dismiss();
                }
                event = "86";
                ViewReporter.reportDetailed(event, 1, null, null, null);
                RecommendAnchorManager.getInstance().reportCallEndDetail("1", "2", "", true);
                RandomMatchManager.getInstance().reportExit();
                RecommendAnchorManager.getInstance().reportRecommendShow(anchor, "3", maxCountdown - countdown);
                break;
            case R.id.iv_live_nav_agree:
                // Dismissing first also stops the countdown through the dismiss listener before
                // the call begins.
                if (!activity.isFinishing()) {
                    dismiss();
                }
                ViewReporter.reportDetailed("85", 1, null, null, null);
                RecommendAnchorManager.getInstance().reportCallEndDetail("", "1", "1", true);
                // The call configuration comes from the anchor: its invite code becomes the
                // channel name, its call type is passed as a string, and its accid is the token.
                // The engine type and log code are fixed.
                CallConfigBean callConfigBean = new CallConfigBean();
                callConfigBean.setChannelName(anchor.getInviteCode());
                callConfigBean.setCallType(anchor.getCallType() + "");
                callConfigBean.setEngineType("random");
                callConfigBean.setToken(anchor.getAccid());
                callConfigBean.setLogCode("handOut");

                // The call is started from the top activity on the stack rather than from this
                // dialog's activity.
                VideoChatManager.getInstance().startOutgoingCall(ActivityStack.top(), callConfigBean, null);
                // Reported with "2" here, where close and deny pass "3".
                RecommendAnchorManager.getInstance().reportRecommendShow(anchor, "2", maxCountdown - countdown);
                break;
        }
    }
}
