/*
 * Shows one room red packet in a dialog that switches between countdown, open button, opened,
 * late, invalid and detail views. bindRedPacket stores the packet, derives the countdown from its
 * times, picks the view by packet type and shows the dialog. It runs for the first display and
 * again from RedPacketClaimTask after an open. Tapping open spins the button and requests the open
 * through RoomRedPacketCallback. The detail link loads details through RedPacketDetailCallback.
 * CountdownHandler and DialogDismissListener share the countdown fields and handler with this
 * class.
 */
package com.pelraria.b.m.redpacket.room;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.common.view.widget.CircularWithBoxImage;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.busniess.mine.view.widget.CircleProgress;
import com.pelraria.busniess.redpacket.adapter.RedPacketAdapter;
import com.pelraria.busniess.redpacket.bean.RedPacketBean;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.module.live.redpacket.api.RedPacketApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class RoomRedPacketDialog extends BaseDialog implements View.OnClickListener {
    private ImageView bgBottom;
    private LinearLayout invalidLayout;
    private LinearLayout lateLayout;
    private LinearLayout openedLayout;
    private TextView coinNumText;
    /**
     * This field and the next three are package-private so CountdownHandler and the callbacks in
     * this package can change them.
     */
    RelativeLayout countDownLayout;
    CircleProgress progressView;
    TextView countDownText;
    ImageView openButton;
    private LinearLayout userInfoLayout;
    private CircularWithBoxImage avatarImage;
    private TextView nicknameText;
    private TextView sendTipText;
    private TextView checkDetailText;
    private LinearLayout detailLayout;
    private LinearLayout selfCoinLayout;
    private TextView selfCoinText;
    private TextView detailTipText;
    private RecyclerView detailRecycler;
    private ImageView closeButton;
    /**
     * Built over the details list in initViews. RedPacketDetailCallback sets its lucky mode and
     * refreshes it.
     */
    RedPacketAdapter adapter;

    /**
     * The packet currently shown. Every bindRedPacket call replaces it, and open and detail
     * requests send its id.
     */
    RoomRedPacketBean redPacket;
    /**
     * Treated as milliseconds, since the countdown divides their difference by 1000 to get
     * seconds.
     */
    private long nowTime;
    private long openTime;
    /**
     * The full delay in milliseconds, with the packet's delay read as minutes: a delay of 0.5
     * gives 30000.
     */
    private float countdownMillis;
    /**
     * The seconds CountdownHandler still has to show. It decrements this on each tick.
     */
    int countdownSeconds;


    /**
     * The same instance stays for the adapter's lifetime. Callbacks only clear and refill it.
     */
    List<RedPacketBean.Details> details = new ArrayList<>();
    /**
     * Ticks on the main looper because its messages update views.
     */
    Handler countdownHandler = new CountdownHandler(this, Looper.getMainLooper());
    Activity activity;

    /**
     * The Activity is kept so bindRedPacket can skip showing when it is finishing, and
     * RedPacketClaimTask can check whether it is gone.
     */
    public RoomRedPacketDialog(@NonNull Activity context) {
        super(context, R.style.common_dialog);
        this.activity = context;
        initViews(context);
        setOnDismissListener(new DialogDismissListener(this));
    }

    /**
     * Inflates the layout, finds each view, wires the details adapter and routes the three
     * clickable views to onClick. It runs once from the constructor, before any bind.
     */
    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_open_room_red_packet, null);
        setContentView(rootView);
        bgBottom = rootView.findViewById(R.id.bg_bottom);
        invalidLayout = rootView.findViewById(R.id.ll_invalid);
        lateLayout = rootView.findViewById(R.id.ll_late);
        openedLayout = rootView.findViewById(R.id.ll_opened);
        coinNumText = rootView.findViewById(R.id.tv_coin_num);
        countDownLayout = rootView.findViewById(R.id.rl_count_down);
        progressView = rootView.findViewById(R.id.progress);
        countDownText = rootView.findViewById(R.id.tv_count_down);
        openButton = rootView.findViewById(R.id.iv_open);
        userInfoLayout = rootView.findViewById(R.id.ll_user_info);
        avatarImage = rootView.findViewById(R.id.iv_avatar);
        nicknameText = rootView.findViewById(R.id.tv_nickname);
        sendTipText = rootView.findViewById(R.id.tv_send_tip);
        checkDetailText = rootView.findViewById(R.id.tv_check_detail);
        detailLayout = rootView.findViewById(R.id.ll_detail);
        selfCoinLayout = rootView.findViewById(R.id.ll_self_coin_num);
        selfCoinText = rootView.findViewById(R.id.tv_self_coin_num);
        detailTipText = rootView.findViewById(R.id.tv_detail_tip);
        detailRecycler = rootView.findViewById(R.id.rv_detail);
        closeButton = rootView.findViewById(R.id.iv_close);
        adapter = new RedPacketAdapter(getContext(), details, true);
        detailRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        detailRecycler.setAdapter(adapter);
        openButton.setOnClickListener(this);
        checkDetailText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


    /**
     * Invalid view: user info with the detail link and no send tip, pushed 195 dp down, with every
     * other state view hidden.
     */
    public void showInvalid() {
        invalidLayout.setVisibility(View.VISIBLE);
        lateLayout.setVisibility(View.GONE);
        openedLayout.setVisibility(View.GONE);
        countDownLayout.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        sendTipText.setVisibility(View.GONE);
        checkDetailText.setVisibility(View.VISIBLE);
        userInfoLayout.setPadding(0, DensityUtils.dpIntToPx(195), 0, 0);
    }

    @SuppressLint("SetTextI18n")
    public void bindRedPacket(RoomRedPacketBean bean, boolean openSuccess) {
        this.redPacket = bean;
        this.nowTime = StringUtils2.toLong2(redPacket.getNowTime());
        this.openTime = StringUtils2.toLong2(redPacket.getOpenTime());
        this.countdownMillis = StringUtils2.toFloat(redPacket.getDelay()) * 60f * 1000f;
        // Reset so no stale count carries over. showCountDown sets it again when a delay remains.
        this.countdownSeconds = 0;
        ImageLoader.loadCircle(getContext(), avatarImage, redPacket.getHeadImg());
        nicknameText.setText(redPacket.getNickname());
        String type = redPacket.getType();
        // && binds tighter than ||, so this reads (type 200 and not yet opened) or type 108. Both
        // show the countdown.
        if (TextUtils.equals(type, "200") && !openSuccess || TextUtils.equals(type, "108")) {
            showCountDown();
        } else if (TextUtils.equals(type, "200") && openSuccess) {
            showOpened();
            EventDispatcher.getInstance().sendEventWithData(158, this.redPacket.getRedpacketId());
        } else if (TextUtils.equals(type, "102")) {
            showLate();
            EventDispatcher.getInstance().sendEventWithData(158, this.redPacket.getRedpacketId());
        } else if (TextUtils.equals(type, "103") || TextUtils.equals(type, "104")) {
            showInvalid();
            EventDispatcher.getInstance().sendEventWithData(158, this.redPacket.getRedpacketId());
        }
        // Showing is skipped for a finishing activity, but the views are already updated.
        if (!activity.isFinishing()) {
            super.show();
        }
    }

    @SuppressLint("SetTextI18n")
    public void showDetails(RedPacketBean bean) {
        detailLayout.setVisibility(View.VISIBLE);
        openedLayout.setVisibility(View.GONE);
        invalidLayout.setVisibility(View.GONE);
        lateLayout.setVisibility(View.GONE);
        countDownLayout.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.GONE);
        detailTipText.setText("已领取" + bean.getRecNum() + "/" + bean.getNum() + "个，共" + bean.getRecBonus() + "/" + bean.getBonus() + "金币");
        int cnt = 0;
        // Without inquirer data cnt stays 0, which hides the own-share row.
        if (null != bean.getInquirer()) {
            cnt = StringUtils2.toInt(bean.getInquirer().getInquirerBonus());
        }
        if (cnt > 0) {
            selfCoinLayout.setVisibility(View.VISIBLE);
            selfCoinText.setText(cnt + "");
        } else {
            selfCoinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same arrangement as showInvalid, with the late block in place of the invalid one.
     */
    public void showLate() {
        lateLayout.setVisibility(View.VISIBLE);
        invalidLayout.setVisibility(View.GONE);
        openedLayout.setVisibility(View.GONE);
        countDownLayout.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        sendTipText.setVisibility(View.GONE);
        checkDetailText.setVisibility(View.VISIBLE);
        userInfoLayout.setPadding(0, DensityUtils.dpIntToPx(195), 0, 0);
    }

    /**
     * Same arrangement as showInvalid, plus the won bonus and the opened background. Over 300 ms
     * it slides the opened block up 233 dp while fading in the user info and detail link.
     */
    public void showOpened() {
        openedLayout.setVisibility(View.VISIBLE);
        invalidLayout.setVisibility(View.GONE);
        lateLayout.setVisibility(View.GONE);
        countDownLayout.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        sendTipText.setVisibility(View.GONE);
        checkDetailText.setVisibility(View.VISIBLE);
        userInfoLayout.setPadding(0, DensityUtils.dpIntToPx(195), 0, 0);
        coinNumText.setText(redPacket.getBonus());
        bgBottom.setBackgroundResource(R.drawable.bg_room_red_packet_bottom_opened);
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(openedLayout, "translationY", DensityUtils.dpIntToPx(233), 0f);
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(userInfoLayout, "alpha", 0f, 1f);
        ObjectAnimator showDetailAnim = ObjectAnimator.ofFloat(checkDetailText, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(transAnim).with(showAnim).with(showDetailAnim);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public void showCountDown() {
        invalidLayout.setVisibility(View.GONE);
        lateLayout.setVisibility(View.GONE);
        openedLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
        // A delay of zero or less skips the countdown and shows the open button at once. This also
        // keeps the division below from running with a zero total.
        if (StringUtils2.toFloat(redPacket.getDelay()) <= 0) {
            countDownLayout.setVisibility(View.GONE);
            openButton.setVisibility(View.VISIBLE);
        } else {
            // Whole seconds left, truncated: 29500 ms gives 29. A negative gap makes the first
            // tick finish at once.
            countdownSeconds = (int) ((openTime - nowTime) / 1000L);
            // Any tick left from an earlier bind is dropped before the first one is sent, so only
            // one chain runs.
            countdownHandler.removeMessages(0);
            countdownHandler.sendEmptyMessage(0);
            float remainMillis = openTime - nowTime;
            float totalMillis = countdownMillis;
            progressView.setProgressDuration((int) totalMillis);
            // Passes the elapsed share of 360: 30000 ms left of a 60000 ms delay gives 180.
            progressView.setProgressAnimated(360 * (1f - remainMillis / totalMillis));
            countDownLayout.setVisibility(View.VISIBLE);
            openButton.setVisibility(View.GONE);
        }
        userInfoLayout.setVisibility(View.VISIBLE);
        sendTipText.setVisibility(View.VISIBLE);
        checkDetailText.setVisibility(View.GONE);
        // The countdown arrangement shows the send tip and sits 20 dp from the top instead of 195.
        userInfoLayout.setPadding(0, DensityUtils.dpIntToPx(20), 0, 0);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            // Spins the button two turns per 800 ms until a callback ends the animator. Making it
            // unclickable blocks repeat opens until RoomRedPacketCallback or RedPacketClaimTask
            // enables it again.
            case R.id.iv_open:
                ObjectAnimator animator = ObjectAnimator.ofFloat(openButton, "rotationY", 0f, 360f * 2);
                animator.setDuration(800);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.start();
                openButton.setClickable(false);
                RedPacketApi.openRedPacket(redPacket.getRedpacketId(),
                        new RoomRedPacketCallback(this, animator));
                break;
            case R.id.tv_check_detail:
                // Results arrive in RedPacketDetailCallback, which switches the dialog to the
                // detail view.
                RedPacketApi.fetchRedPacketDetail(redPacket.getRedpacketId(), new RedPacketDetailCallback(this));
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
