/*
 * Top-of-screen popup that presents a newly pushed play order with its income, an accept
 * countdown, and accept, refuse, close and all-orders buttons. Building it registers the dialog as
 * an EventDispatcher observer, plays a reminder sound and, when time remains, starts a
 * CountdownHandler bound to this dialog on the main looper. Accept, refuse and close all end in
 * dismissIfNeeded, which unregisters the observer. The dismiss listener then stops the handler and
 * releases the sound. showOrderDialog is the entry point, and it skips the dialog during video or
 * audio calls.
 */
package com.pelraria.busniess.im.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.busniess.videochat.ui.activity.AudioChatActivity;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.videochat.call2.SoundPlayer;
import com.pelraria.order.floating.FloatingOrderManager;
import com.xyz.qingtian.R;

import java.util.Observable;
import java.util.Observer;

/**
 * 陪玩代陪下单弹出框
 */
public class PlayGameOrderDialog extends BaseDialog implements Observer {

    /**
     * Creation context; dismissIfNeeded dismisses only when this is an Activity that is not gone.
     */
    private final Context context;
    TextView acceptButton;
    /**
     * Whole seconds left to accept, never negative after initView; AcceptOrderClickListener treats
     * 0 as expired.
     */
    int countdownSeconds;
    /**
     * Bound to the main looper, so its messages run on the UI thread wherever the dialog is built.
     */
    final Handler countdownHandler = new CountdownHandler(this, Looper.getMainLooper());

    public PlayGameOrderDialog(@NonNull Context context, int themeResId, PlayGameOrderBean bean) {
        super(context, themeResId);
        this.context = context;
        initView(context, bean);
    }

    public PlayGameOrderDialog(@NonNull Context context, PlayGameOrderBean bean) {
        this(context, R.style.defaultDialogTheme, bean);
    }

    /**
     * Always stops observing events, even when the dialog is already hidden, so repeated calls
     * only repeat the unregister. dismiss runs only while showing and when the context is an
     * Activity that is not gone.
     */
    final void dismissIfNeeded() {
        EventDispatcher.getInstance().deleteObserver(this);
        if (isShowing()) {
            Context ctx = context;
            if (ctx instanceof Activity && !ActivityUtils.isActivityGone((Activity) ctx)) {
                dismiss();
            }
        }
    }

    /**
     * During a video or audio call the order goes to FloatingOrderManager.refresh instead of a
     * dialog, and the bean is not passed there.
     */
    public static void showOrderDialog(Context context, PlayGameOrderBean bean) {
        Activity activity = ActivityStack.top();
        if (activity instanceof VideoChatActivity || activity instanceof AudioChatActivity) {
            FloatingOrderManager.getInstance().refresh();
        } else {
            PlayGameOrderDialog dialog = new PlayGameOrderDialog(context, bean);
            dialog.show();
        }
    }

    private void initView(Context context, PlayGameOrderBean bean) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_push_play_game_order, null);
        setContentView(rootView);

        // Lets update() dismiss the dialog on event 175; dismissIfNeeded removes this registration
        // again.
        EventDispatcher.getInstance().addObserver(this);
        MediumBoldTextView tvOrderDesc = rootView.findViewById(R.id.tv_order_desc);
        MediumBoldTextView tvNumDesc = rootView.findViewById(R.id.tv_num_desc);
        TextView tvIncomeValue = rootView.findViewById(R.id.tv_income_value);
        TextView tvRefuse = rootView.findViewById(R.id.tv_refuse);
        acceptButton = rootView.findViewById(R.id.tv_accept_order);
        TextView tvOrderNumber = rootView.findViewById(R.id.tv_order_number);
        TextView tvAllOrder = rootView.findViewById(R.id.tv_all_order_view);
        TextView tvClose = rootView.findViewById(R.id.tv_close);
        tvOrderDesc.setText(ResourceUtils.getFormattedString(R.string.game_play_order_str, bean.getNickName(), "给你下了单"));
        tvNumDesc.setText(ResourceUtils.getFormattedString(R.string.game_play_order_num_str, bean.getSkillName(), bean.getSkillNum()));
        RelativeLayout.LayoutParams orderDescLp = (RelativeLayout.LayoutParams) tvOrderDesc.getLayoutParams();
        // A blank or "0" accepted count hides the count and all-orders views. It also uses the
        // plain background and gives the description a 24dp top margin.
        if (StringUtils2.isBlank(bean.getAcceptNum()) || TextUtils.equals("0", bean.getAcceptNum())) {
            tvOrderNumber.setVisibility(View.GONE);
            tvAllOrder.setVisibility(View.GONE);
            orderDescLp.topMargin = DensityUtils.dpIntToPx(24);
            rootView.setBackgroundResource(R.drawable.ic_push_order_bg);
        } else {
            String content = ResourceUtils.getFormattedString(R.string.game_play_order_accept_num_str, bean.getAcceptNum());
            // Colours only the first occurrence of the count. For example, count "12" found at
            // index 5 spans 5 to 7, end exclusive. If the formatted text does not contain the
            // count, no span is set.
            int startIndex = content.indexOf(bean.getAcceptNum());
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            if (startIndex != -1) {
                builder.setSpan(new ForegroundColorSpan(0xFF8D57FC), startIndex, startIndex + bean.getAcceptNum().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvOrderNumber.setText(builder);
            tvOrderNumber.setVisibility(View.VISIBLE);
            tvAllOrder.setVisibility(View.VISIBLE);
            rootView.setBackgroundResource(R.drawable.ic_push_order_accept_bg);
            orderDescLp.topMargin = 0;
        }

        String unit = bean.getIncomeUnit();
        // Without a unit the bare lump sum is shown; otherwise sum and unit go through the
        // formatted string.
        if (StringUtils2.isBlank(unit)) {
            tvIncomeValue.setText(bean.getLumpSum());
        } else {
            tvIncomeValue.setText(ResourceUtils.getFormattedString(R.string.game_play_order_str2, bean.getLumpSum(), unit));
        }
        // Local time elapsed since the bean was stored; it is subtracted from the server-side
        // remaining time.
        long offset = System.currentTimeMillis() - bean.getLocalInsertTime();
        // Remaining milliseconds are truncated to seconds. For example, expiredAt 100000,
        // currentTime 40000 and 5000 ms elapsed give (100000 - 40000 - 5000) / 1000 = 55.
        this.countdownSeconds = (int) ((bean.getExpiredAt() - bean.getCurrentTime() - offset) / 1000);
        // An expired order is clamped to 0 and marked with order status 4, and no countdown
        // starts.
        if (countdownSeconds <= 0) {
            countdownSeconds = 0;
            bean.setOrderStatus(4);
            acceptButton.setText("已超时");
        } else {
            acceptButton.setText(ResourceUtils.getFormattedString(R.string.game_play_push_accept_order_str, DateUtils.formatMinutesSeconds(countdownSeconds)));
            // Clearing any pending message 0 first keeps a single tick chain; the first tick is
            // sent at once.
            countdownHandler.removeMessages(0);
            countdownHandler.sendEmptyMessage(0);
        }
        GradientDrawable acceptDrawable = DrawableUtils.createGradient(DensityUtils.dpIntToPx(17), new int[]{0xFFE05DFF, 0xFF8D57FC}, GradientDrawable.Orientation.LEFT_RIGHT);
        acceptButton.setBackground(acceptDrawable);
        GradientDrawable refuseDrawable = DrawableUtils.createStrokeDrawable(0xFFffffff, 0xFF8D57FC, DensityUtils.dpIntToPx(17), DensityUtils.dpIntToPx(1));
        tvRefuse.setBackground(refuseDrawable);
        // Played once when the dialog is built; PushOrderDismissListener releases the player on
        // dismiss.
        SoundPlayer listener = new SoundPlayer();
        listener.play("music_push_order_remind.mp3", false, null);
        setOnDismissListener(new PushOrderDismissListener(this, listener));
        tvAllOrder.setOnClickListener(new OrderManagerClickListener(this, context));
        tvRefuse.setOnClickListener(new RefuseOrderClickListener(this, bean, context));
        acceptButton.setOnClickListener(new AcceptOrderClickListener(this, bean, context));
        tvClose.setOnClickListener(new CloseOrderClickListener(this));
        setupWindow();

    }

    /**
     * The dialog slides in at the top across the full width and leaves the screen behind it
     * undimmed. Taps outside it do not close it.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.f;
            window.setWindowAnimations(R.style.AnimTop);
            window.setAttributes(lp);
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue tag = (TaggedValue) arg;
            if (tag.getCode() == 175) {
                dismissIfNeeded();
            }
        }
    }
}
