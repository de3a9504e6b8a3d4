/*
 * Shows a floating gift-box badge that queues boxes by expiry time and counts down to the earliest
 * one. Boxes arrive through addBox, either called directly or from a GIFTBOX push in
 * messageListener, and are kept in boxes ordered by expireTime. refreshDisplay turns the head box
 * into a seconds countdown driven by countdownHandler and drops expired heads as it goes. Tapping
 * the view opens the head box via MoonCakeBoxApi, shows the result dialog and removes the box with
 * removeBox. The visible flag is kept apart from the View's own visibility and is what the
 * registered MoonCakeBoxListener hears about.
 */
package com.pelraria.busniess.mooncake;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.account.manager.AccountManager;
import com.pelraria.domain.ActivityStack;
import com.pelraria.business.common.toast.ToastUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.mooncake.api.MoonCakeBoxApi;
import com.pelraria.busniess.mooncake.bean.MoonCakeBoxBean;
import com.pelraria.busniess.mooncake.bean.MoonCakeBoxResultBean;
import com.pelraria.busniess.mooncake.dialog.MoonCakeBoxDialog;
import com.pelraria.busniess.videochat.listener.IMessageListener;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.StringUtils;
import com.xyz.qingtian.R;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * @Description 礼盒
 */
public class MoonCakeBoxView extends RelativeLayout {

    private Context context;
    /**
     * Logical shown state reported to the listener; it changes only inside refreshDisplay, so the
     * listener fires once per transition rather than on every refresh.
     */
    private boolean visible;
    /**
     * Seconds left on the head box; set from the wall clock in refreshDisplay and decremented once
     * per handler tick.
     */
    private int countdownSeconds;
    private String receiverId;
    /**
     * Set while an open request is in flight so repeated taps cannot open a box twice; cleared in
     * both callbacks.
     */
    private boolean requesting;
    private ImageView fireIcon;
    private TextView numberText, recordStateText;
    /**
     * Ordered by ascending expireTime, with already-expired boxes pushed to the front so the next
     * refresh discards them first.
     */
    private LinkedList<MoonCakeBoxBean> boxes = new LinkedList<>();
    private MoonCakeBoxListener listener;

    private Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick shows the current value and then decrements it, so a start value of 3
            // shows 3, 2 and 1, and the fourth tick falls through to refreshDisplay. That call
            // recomputes from the clock and drops the head if it has expired. Removing pending
            // message 0 before sending keeps a single tick queued.
            if (countdownSeconds > 0) {
                numberText.setText(countdownSeconds + "s后消失");
                countdownSeconds--;
                countdownHandler.removeMessages(0);
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                refreshDisplay();
            }
        }
    };

    private IMessageListener messageListener = new IMessageListener() {
        @Override
        public void onSended() {

        }

        @Override
        public void onSendFail() {

        }

        @Override
        public void onReceive(JSONObject obj, String type) {
            switch (type) {
                case "GIFTBOX":
                    // 礼盒（加入列表）
                    if (obj != null && TextUtils.equals(obj.optString("receiver"), receiverId)) {
                        // Only pushes addressed to receiverId are queued; fields are read with opt
                        // getters, so a missing key yields 0 or an empty string rather than an
                        // exception, and a box without expireTime reads as 0 and is dropped as
                        // expired on the next refresh.
                        MoonCakeBoxBean bean = new MoonCakeBoxBean();
                        bean.setValidity(obj.optInt("validity"));
                        bean.setGiftboxId(obj.optString("giftboxId"));
                        bean.setExpireTime(obj.optLong("expireTime"));
                        bean.setNowTime(obj.optLong("nowTime"));
                        addBox(bean);
                    }
                    break;
                case "TRIGGER_GIFTBOX_TOAST":
                    if (obj != null) {
                        String toast = obj.optString("toast");
                        // The toast is shown only when the push's accid matches the logged-in
                        // account and its text is non-empty.
                        if (TextUtils.equals(obj.optString("accid"), AccountManager.getInstance(context).getAccid())) {
                            if (!StringUtils.isEmpty(toast)) {
                                ToastUtils.show(toast);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public MoonCakeBoxView(Context context) {
        super(context);
        initView(context);
    }

    public MoonCakeBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void refreshDisplay() {
        if (boxes.size() > 0) {
            recordStateText.setVisibility(VISIBLE);
            // Remaining milliseconds are divided down to whole seconds, truncating: a head
            // expiring 45,500 ms from now gives 45.
            countdownSeconds = (int) (boxes.getFirst().getExpireTime() - System.currentTimeMillis()) / 1000;
            // An expired head is removed and the method recurses, so several stale boxes in a row
            // are all discarded before a live one is shown or the list empties.
            if (countdownSeconds <= 0) {
                boxes.remove(0);
                countdownSeconds = 0;
                numberText.setText("");
                updateVisibility();
                refreshDisplay();
                return;
            } else {
                // Restarting the tick here keeps one pending message even when a new box arrives
                // mid-countdown.
                countdownHandler.removeMessages(0);
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
                numberText.setText(countdownSeconds + "s后消失");
            }

            // The badge counts every queued box including the head: 2 boxes show x2, 100 show 99+,
            // and a single box hides the badge.
            if (boxes.size() > 1) {
                if (boxes.size() > 99) {
                    recordStateText.setText("99+");
                } else {
                    recordStateText.setText("x" + boxes.size());
                }
            } else {
                recordStateText.setVisibility(GONE);
                recordStateText.setText("");
            }
            // 更新显示状态
            if (!visible) {
                visible = true;
                if (listener != null) {
                    listener.onVisibilityChanged(visible);
                }
            }
        } else {
            recordStateText.setVisibility(GONE);
            recordStateText.setText("");
            // With nothing queued the listener hears false once; the View itself is hidden by
            // updateVisibility or the click handler, not here.
            if (visible) {
                visible = false;
                if (listener != null) {
                    listener.onVisibilityChanged(visible);
                }
            }
        }
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates the item layout into this view, which stays hidden until addBox makes it
        // visible.
        inflate(context, R.layout.mine_live_item, this);
        setVisibility(GONE);
        fireIcon = findViewById(R.id.svg_fire1);
        numberText = findViewById(R.id.tv_number);
        recordStateText = findViewById(R.id.tv_record_state_id);
        ImageLoader.loadImageDefault(fireIcon, ResourceUtils.resolveDrawable(R.drawable.mine_godness_icon));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackMethodHook.onClick(v);
                // Throttled taps are ignored; otherwise the earliest-expiring box is opened, and
                // an empty list just hides the view and stops the countdown.
                if (!ClickThrottle.canClickPrimary()) {
                    return;
                }
                if (boxes.size() > 0) {
                    final MoonCakeBoxBean bean = boxes.getFirst();
                    openBox(bean);
                } else {
                    setVisibility(GONE);
                    countdownHandler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    private void updateVisibility() {
        // Syncs only the View's visibility; the listener flag is handled by refreshDisplay.
        setVisibility(boxes.size() > 0 ? VISIBLE : GONE);
    }

    private void openBox(final MoonCakeBoxBean bean) {
        if (bean == null) {
            return;
        }
        // A second tap while a request is pending is dropped, not queued.
        if (requesting) {
            return;
        }
        requesting = true;
        MoonCakeBoxApi.openGiftBox(bean.getGiftboxId(), new MoonCakeBoxApi.MoonCakeBoxCallback() {
            @Override
            public void onSuccess(MoonCakeBoxResultBean data) {
                requesting = false;
                // The dialog prefers the view's own context when it is an Activity, falling back
                // to the top of the activity stack.
                Activity activity = ActivityStack.getTopActivity();
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
                MoonCakeBoxDialog dialog = new MoonCakeBoxDialog(activity);
                dialog.show(data, true);
                // The box is removed once the open succeeds, so the next box in line takes over
                // the countdown.
                removeBox(bean.getGiftboxId());
            }

            @Override
            public void onFailure(String errCode, String errInfo) {
                requesting = false;
                Activity activity = ActivityStack.getTopActivity();
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
                MoonCakeBoxDialog dialog = new MoonCakeBoxDialog(activity);
                // Failure shows the dialog with no data and the false flag, then still removes the
                // box, so a failed box is not offered again.
                dialog.show(null, false);
                removeBox(bean.getGiftboxId());
            }
        });
    }

    private void insertSorted(MoonCakeBoxBean bean) {
        // Boxes already queued under the same giftboxId are ignored, so a repeated push does not
        // raise the count.
        if (containsBox(bean)) {
            return;
        }
        boolean isSuccess = false;
        for (int i = 0; i < boxes.size(); i++) {
            // Strict less-than puts a new box after any with the same expiry: inserting 20 into
            // [10, 20, 30] gives [10, 20, 20', 30], and a box later than all of them is appended.
            if (bean.getExpireTime() < boxes.get(i).getExpireTime()) {
                boxes.add(i, bean);
                isSuccess = true;
                break;
            }
        }
        if (!isSuccess) {
            boxes.addLast(bean);
        }
    }

    private boolean containsBox(MoonCakeBoxBean bean) {
        boolean contain = false;
        for (int i = 0; i < boxes.size(); i++) {
            // TextUtils.equals treats two null ids as equal.
            if (TextUtils.equals(bean.getGiftboxId(), boxes.get(i).getGiftboxId())) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    public void addBox(MoonCakeBoxBean bean) {
        if (bean == null) {
            return;
        }
        // The view is shown at once; expired boxes skip the sorted insert and go first so
        // refreshDisplay drops them straight away.
        setVisibility(VISIBLE);
        if (bean.getExpireTime() <= System.currentTimeMillis()) {
            boxes.addFirst(bean);
        } else {
            insertSorted(bean);
        }
        refreshDisplay();
    }

    public void removeBox(String giftboxId) {
        // Empty ids and an empty list are no-ops; only the first match is removed, and an unknown
        // id changes nothing.
        if (TextUtils.isEmpty(giftboxId) || boxes.size() <= 0) {
            return;
        }
        for (int i = 0; i < boxes.size(); i++) {
            if (TextUtils.equals(giftboxId, boxes.get(i).getGiftboxId())) {
                boxes.remove(i);
                updateVisibility();
                refreshDisplay();
                break;
            }
        }
    }

    public void setOnMoonCakeBoxListener(MoonCakeBoxListener listener) {
        this.listener = listener;
    }

    public interface MoonCakeBoxListener {
        /**
         * Called only when the logical visible flag flips inside refreshDisplay.
         */
        void onVisibilityChanged(boolean isVisible);
    }

}
