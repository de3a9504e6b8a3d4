/*
 * Overlay that announces a successful auction pairing: two circular avatars in rounded, stroked
 * frames and a line of text with both names highlighted. showAuctionSuccess fills the views, makes
 * the overlay visible and queues AuctionSuccessHideTask on the view's own Handler 3000 ms later.
 * The close button only sets the view to GONE. The Handler is shared by every call, which lets
 * each new call cancel what an earlier call scheduled.
 */
package com.pelraria.busniess.chatroom.dialog.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class AuctionSuccessView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private ImageView closeButton;
    private FrameLayout selfAvatarLayout;
    private ImageView selfAvatar;
    private FrameLayout otherAvatarLayout;
    private ImageView otherAvatar;
    private TextView contentText;
    /**
     * Built on the thread that constructs the view, so the delayed task runs on that thread's
     * looper.
     */
    Handler handler = new Handler();

    public AuctionSuccessView(Context context) {
        this(context, null);
    }

    public AuctionSuccessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionSuccessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context c) {
        this.context = c;
        inflate(c, R.layout.dialog_auction_success, this);
        closeButton = findViewById(R.id.iv_close);
        selfAvatarLayout = findViewById(R.id.fl_self_avatar);
        selfAvatar = findViewById(R.id.iv_self_avatar);
        otherAvatarLayout = findViewById(R.id.fl_other_avatar);
        otherAvatar = findViewById(R.id.iv_other_avatar);
        contentText = findViewById(R.id.tv_content);
        // The two avatar frames share one GradientDrawable: a rounded rect with a 40 dp radius and
        // a 1 dp stroke. Any change to it later shows on both frames.
        GradientDrawable drawable = DrawableUtils.createStrokedRoundRect(Color.parseColor("#FFE1D2FD"), DensityUtils.dpIntToPx(40), DensityUtils.dpIntToPx(1), ResourceUtils.getColor2(R.color.white));
        selfAvatarLayout.setBackground(drawable);
        otherAvatarLayout.setBackground(drawable);
        closeButton.setOnClickListener(this);
    }

    public void showAuctionSuccess(String selfUrl, String otherUrl, String selfName, String otherName, String suffixTerms) {
        // The text is "恭喜" + selfName + "成为" + otherName + suffixTerms. A null name would become
        // the text "null" here, and then the length() calls below would throw.
        SpannableString content = new SpannableString("恭喜" + selfName + "成为" + otherName + suffixTerms);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF8D57FC"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF8D57FC"));
        // Highlight both names; each two-character literal shifts the offsets by 2
        content.setSpan(colorSpan, 2, 2 + selfName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Example: selfName "Ann" and otherName "Bo". The first span covers 2 to 5 and the second
        // covers 7 to 9, which skips the two-character "成为" at 5 to 7.
        content.setSpan(colorSpan2, 2 + selfName.length() + 2, 2 + selfName.length() + 2 + otherName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(content);
        // The selected state lets a TextView scroll its text when the layout gives it marquee
        // ellipsizing.
        contentText.setSelected(true);
        ImageLoader.loadCircle(context, selfAvatar, selfUrl);
        ImageLoader.loadCircle(context, otherAvatar, otherUrl);
        setVisibility(View.VISIBLE);
        // Drops any hide task still queued from an earlier call. Without this, a second
        // announcement could be hidden early, less than 3000 ms after it appears.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new AuctionSuccessHideTask(this), 3000);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Closing only hides the view. A hide task that is already queued stays in the Handler and
        // runs later.
        if (v.getId() == R.id.iv_close) {
            setVisibility(GONE);
        }
    }
}
