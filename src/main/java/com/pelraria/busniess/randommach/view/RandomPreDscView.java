/*
 * Description panel for the random match waiting screen, holding a card text line and a wait
 * timer. After inflating its layout, it gives the card text a rounded background. startCountdown
 * runs the timer from RandomMatchManager's enter time, but only for sex "0". refreshState shows
 * the remaining free chat cards for sex "1". For everyone else it shows the time row and turns the
 * card text into a background-wait button whose click finishes the Activity through
 * ReturnClickListener. stopCountdown stops the timer.
 */
package com.pelraria.busniess.randommach.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.live.utils.CustomChronometer;
import com.pelraria.videochat.match.FreeCallCardManager;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class RandomPreDscView extends LinearLayout {

    private TextView cardText;
    private LinearLayout timeLayout;
    private CustomChronometer waitTimer;

    public RandomPreDscView(Context context) {
        super(context);
        initViews(context);
    }

    public RandomPreDscView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LinearLayout.inflate(context, R.layout.random_dsc_view, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        cardText = findViewById(R.id.tv_card);
        timeLayout = findViewById(R.id.ll_time);
        waitTimer = findViewById(R.id.tv_audio_wait_time);

        cardText.setBackground(DrawableUtils.createRoundDrawable("#2E1C48",
                DensityUtils.dpIntToPx(16), 240));
    }

    public void startCountdown() {
        String sex = AccountManager.getInstance(AppGlobals.getContext()).getSex();
        // Only this sex starts timing here; other users get their base set in refreshState, but
        // the timer is not started by this method.
        if (TextUtils.equals("0", sex)) {
            waitTimer.setDouble(true);
            waitTimer.setText("00:00");
            waitTimer.setBase(RandomMatchManager.getInstance().getEnterTime());
            waitTimer.startTiming();
        }
    }

    public void stopCountdown() {
        waitTimer.stopTiming();
    }

    public void refreshState() {
        String sex = AccountManager.getInstance(AppGlobals.getContext()).getSex();
        if (TextUtils.equals("1", sex)) {
            if (FreeCallCardManager.getInstance().getFreeCallCount() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // With 12 cards, the text is the label followed by "12", and the span from index 8
                // to the end colors both digits.
                String cardStr = "" + FreeCallCardManager.getInstance().getFreeCallCount();
                builder.append("剩余免费聊天卡：").append(cardStr);
                // Colors the count that follows the 8-character label.
                builder.setSpan(new ForegroundColorSpan(0xFFFF17CB), 8, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cardText.setText(builder);
                cardText.setVisibility(VISIBLE);
            } else {
                cardText.setVisibility(GONE);
            }
        } else {
            // Re-anchoring the base keeps the displayed elapsed time counted from match entry.
            waitTimer.setBase(RandomMatchManager.getInstance().getEnterTime());
            timeLayout.setVisibility(VISIBLE);
            cardText.setText("后台等待");
            // A new listener is attached on every call. A click marks the manager as matching and
            // finishes the host, so the view's context must be an Activity.
            cardText.setOnClickListener(new ReturnClickListener(this));
        }
    }
}
