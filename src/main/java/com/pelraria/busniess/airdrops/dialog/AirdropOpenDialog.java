/*
 * Shows a non-cancelable dialog for one airdrop and drives its open flow. showAirdrop stores the
 * ids, type, status and end time, builds the title, picks the button look and gift animation, and
 * starts a one-second countdown when the end time is ahead; CountdownHandler then ticks
 * remainingSeconds down and restores the open button at zero. A tap on the open button only plays
 * the open animation, whose callback sends the request, and OpenResultCallback then reports to
 * openListener and dismisses or marks the airdrop unavailable. Package-private fields are shared
 * state that those helper classes read and write directly.
 */
package com.pelraria.busniess.airdrops.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.airdrops.activity.AirDropsDetailActivity;
import com.pelraria.busniess.airdrops.bean.AirdropsOpenBean;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public class AirdropOpenDialog extends BaseDialog implements View.OnClickListener
{
    /**
     * Runs on the main looper so its ticks may touch views; AirdropDismissListener clears it on
     * dismiss.
     */
    Handler countdownHandler;
    Activity activity;
    private SVGAImageView giftSvgView;
    String senderId;
    SVGAImageView openSvgView;
    TextView openButton;
    TextView detailButton;
    private ImageView closeView;
    private TextView titleView;
    private ImageView avatarView;
    private int airdropType;
    String airdropId;
    private Drawable enabledBackground;
    Drawable disabledBackground;
    /**
     * Set by showAirdrop and lowered or resynced by CountdownHandler; it is clamped to 0 when the
     * wait ends, and onClick opens only at 0 or less.
     */
    int remainingSeconds;
    // 0 = can be opened, 1 = already received, 2 = expired, 3 = all grabbed
    int status;
    AirdropOpenListener openListener;
    /**
     * Seconds since the epoch, matching the System.currentTimeMillis() / 1000 it is compared with;
     * 0 or less turns off CountdownHandler's resync.
     */
    int openEndTime;

    /**
     * Leaves a 42dp margin on each side: on a 1080px screen at density 3, 42dp is 126px, so the
     * width is 1080 - 252 = 828px.
     */
    private void adjustWindowLayout() {
        final Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        final int width = ScreenUtils.getScreenWidth(this.activity);
        final int dpIntToPx = DensityUtils.dpIntToPx(42);
        attributes.width = width - dpIntToPx * 2;
        // The window takes the full height.
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }
    
    private void bindViews() {
        this.avatarView = (ImageView)this.findViewById(R.id.iv_avatar);
        this.closeView = (ImageView)this.findViewById(R.id.iv_close);
        this.titleView = (TextView)this.findViewById(R.id.tv_title);
        this.giftSvgView = (SVGAImageView)this.findViewById(R.id.svg_gift);
        this.openSvgView = (SVGAImageView)this.findViewById(R.id.svg_open);
        this.openButton = (TextView)this.findViewById(R.id.tv_open);
        this.detailButton = (TextView)this.findViewById(R.id.tv_detail);
        this.openSvgView.setLoops(1);
        this.closeView.setOnClickListener(this);
        this.openButton.setOnClickListener(this);
        this.detailButton.setOnClickListener(this);
    }
    
    /**
     * Close and detail end in dismiss unless the host activity is finishing, and detail opens the
     * detail screen first. The open button never dismisses; it only starts the open animation, and
     * only once the countdown is over and status is 0.
     */
    @Override
    public void onClick(final View view) {
        TrackMethodHook.onClick(view);
        final int id = view.getId();
        if (id != R.id.iv_close) {
            if (id != R.id.tv_detail) {
                if (id == R.id.tv_open && this.remainingSeconds <= 0 && this.status == 0) {
                    this.openSvgView.setVisibility(View.VISIBLE);
                    this.openSvgView.setCallback(new AirdropOpenAnimCallback(this));
                    SVGALoader.loadIntoView(this.openSvgView, "airdrops_open.svga");
                }
                return;
            }
            else {
                AirDropsDetailActivity.start(this.activity, this.airdropId, this.airdropType);
                // The detail screen is started before this check, so it opens even when the host
                // is finishing, and the dialog is then left up.
                if (this.activity.isFinishing()) {
                    return;
                }
            }
        }
        else if (this.activity.isFinishing()) {
            return;
        }
        this.dismiss();
    }
    
    public void setOpenListener(final AirdropOpenListener openListener) {
        this.openListener = openListener;
    }
    
    /**
     * Fills the dialog and shows it. Returns early when airdropId is empty. headImg is loaded into the
     * avatar view; nickName prefixes the title.
     */
    public void showAirdrop(final String senderId, final String airdropId, final int airdropType, final int status, final int openEndTime, final String headImg, final String nickName) {
        if (TextUtils.isEmpty(airdropId)) {
            return;
        }
        this.airdropId = airdropId;
        this.senderId = senderId;
        this.airdropType = airdropType;
        this.status = status;
        ImageLoader.loadFitImage(this.activity, this.avatarView, headImg);
        SpannableString spannableString = null;
        // Types other than 1 and 2 leave the title unchanged, and so does a null nickName.
        if (airdropType == 1) {
            spannableString = new SpannableString(nickName + "\u7684\u8c6a\u534e\u7a7a\u6295");
        }
        else if (airdropType == 2) {
            spannableString = new SpannableString(nickName + "\u7684\u8d85\u7ea7\u7a7a\u6295");
        }
        if (spannableString != null && nickName != null) {
            // Only the first nickName.length() characters are coloured.
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_8D57FC)), 0, nickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.titleView.setText(spannableString);
        }
        this.disabledBackground = DrawableUtils.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_F0F0F0), DensityUtils.dpIntToPx(25));
        this.enabledBackground = DrawableUtils.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_C9C9C9), DensityUtils.dpIntToPx(25));
        this.openEndTime = openEndTime;
        // Example: openEndTime 1000 at a clock of 970 s gives 30 and starts the countdown; at 1005
        // it gives -5, which the else branch clamps to 0.
        this.remainingSeconds = (int)(openEndTime - System.currentTimeMillis() / 1000L);
        if (this.remainingSeconds > 0) {
            this.openButton.setText(DateUtils.formatMinutesSeconds(this.remainingSeconds) + "\u540e\u53ef\u62a2");
            this.openButton.setTextColor(ResourceUtils.getColor2(R.color.white));
            this.openButton.setBackground(this.enabledBackground);
            // Dropping any queued tick first stops a repeated showAirdrop from running two
            // countdowns, which would lower the value twice a second.
            this.countdownHandler.removeMessages(0);
            this.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
            this.detailButton.setVisibility(View.GONE);
        }
        else {
            this.remainingSeconds = 0;
            // Only statuses 3 and 2 get the disabled look; 0 and 1 both reach the enabled open
            // button, though onClick still ignores taps unless status is 0.
            if (this.status == 3) {
                this.openButton.setText("\u7a7a\u6295\u5df2\u88ab\u62a2\u5149");
                this.openButton.setTextColor(ResourceUtils.getColor2(R.color.color_BDBDBD));
                this.openButton.setBackground(this.disabledBackground);
                this.detailButton.setVisibility(View.VISIBLE);
            }
            else if (this.status == 2) {
                this.openButton.setText("\u7a7a\u6295\u5df2\u8fc7\u671f");
                this.openButton.setTextColor(ResourceUtils.getColor2(R.color.color_BDBDBD));
                this.openButton.setBackground(this.disabledBackground);
                this.detailButton.setVisibility(View.VISIBLE);
            }
            else {
                this.openButton.setText("\u62a2\u7a7a\u6295");
                this.openButton.setTextColor(ResourceUtils.getColor2(R.color.white));
                this.openButton.setBackground(ResourceUtils.getDrawable2(R.drawable.video_chat_card_dialog_use_btn));
                this.detailButton.setVisibility(View.GONE);
            }
        }
        // The send animation plays while counting down and the receive one once the wait is over;
        // types other than 1 and 2 load neither.
        if (this.airdropType == 1) {
            if (this.remainingSeconds > 0) {
                SVGALoader.loadIntoView(this.giftSvgView, "airdrops_luxury_send.svga");
            }
            else {
                SVGALoader.loadIntoView(this.giftSvgView, "airdrops_luxury_receive.svga");
            }
        }
        else if (this.airdropType == 2) {
            if (this.remainingSeconds > 0) {
                SVGALoader.loadIntoView(this.giftSvgView, "airdrops_super_send.svga");
            }
            else {
                SVGALoader.loadIntoView(this.giftSvgView, "airdrops_super_receive.svga");
            }
        }
        // On a finishing activity the dialog stays hidden, even though the fields are set and a
        // countdown may already be queued.
        if (!this.activity.isFinishing()) {
            super.show();
        }
    }

    /**
     * setContentView must come before bindViews, which looks views up in it, and the handler
     * exists before any showAirdrop posts to it. Back presses and outside taps cannot close the
     * dialog; only dismiss does.
     */
    public AirdropOpenDialog(@NonNull final Activity activity) {
        super(activity, R.style.WeslyDialog);
        countdownHandler = new CountdownHandler(this, Looper.getMainLooper());
        this.activity = activity;
        setContentView(LayoutInflater.from(this.activity).inflate(R.layout.open_airdrops_dialog, null));
        this.bindViews();
        adjustWindowLayout();
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setOnDismissListener(new AirdropDismissListener(this));
    }

    /**
     * Receives a successful open's bean and flag, passed on unchanged from AirdropsApi by
     * OpenResultCallback.
     */
    public interface AirdropOpenListener
    {
        void onOpenResult(final AirdropsOpenBean p0, final boolean p1);
    }
}
