/*
 * Full-screen dialog for an auction reward draw. showReward stores the room id, shows the dialog,
 * starts the spinning background and sets the description. The open button then fetches the reward
 * with a RewardCallback, which fills the two gift rows and later posts ShowResultRunnable to hide
 * the button, reveal the reward area and run the move-up animation. The spin animation is kept in
 * a field so the dismiss listener can cancel it, and roomId is only set by showReward, so an open
 * click sends whatever id that call stored.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.manager.AuctionApi;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.widget.SpinAnimator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

/**
 * 拍卖开奖.
 */
public class AuctionRewardDialog extends BaseDialog implements View.OnClickListener {

    /**
     * closeButton dismisses the dialog; background is the view that SpinAnimator rotates.
     */
    private ImageView closeButton, background;
    /**
     * Both frames get the same rounded background in initViews.
     */
    private FrameLayout gift1Frame, gift2Frame;
    private ImageView gift1Icon;
    private TextView description;
    private String roomId;

    /**
     * Package-visible so RewardCallback can load images into this dialog's views.
     */
    Context context;

    // 打开按钮、旋转背景、上移动画作用层、红包区域、第一个礼物区域、第二个礼物区域.
    ImageView moveAnimView, openButton;
    /**
     * Package-private so RewardCallback and ShowResultRunnable can switch these rows between
     * VISIBLE and GONE.
     */
    LinearLayout rewardLayout, gift1Layout, gift2Layout;
    TextView gift1Name, gift2Name, resultText;
    ImageView gift2Icon;
    /**
     * Spin animation returned by SpinAnimator; null until showReward runs, and read by
     * CancelOnDismissListener on dismiss.
     */
    Animation animation;

    public AuctionRewardDialog(@NonNull Context context) {
        super(context, R.style.WeslyDialog);
        initViews(context);
    }

    /**
     * 动画上移.
     */
    private ObjectAnimator animateMoveUp(View view) {
        // Moves the view from its rest position up by 60 dp converted to pixels, so it ends at a
        // negative translation after 500 ms.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -DensityUtils.dpIntToPx(60));
        translationY.setDuration(500);
        translationY.addListener(new AnimationEndListener(this));
        translationY.start();
        return translationY;
    }

    /**
     * 供同包的回调触发上移动画.
     */
    static ObjectAnimator moveUp(AuctionRewardDialog dialog, View view) {
        return dialog.animateMoveUp(view);
    }

    /**
     * 初始化View.
     */
    private void initViews(Context context) {
        this.context = context;

        // Inflated with a null parent, so the root's layout params are not applied; the window
        // attributes below make the dialog fill the screen instead.
        View container = LayoutInflater.from(context).inflate(R.layout.auction_result_reward_dialog, null);
        setContentView(container);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions match parent, so the centred window covers the whole screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        closeButton = findViewById(R.id.im_close);
        openButton = findViewById(R.id.im_open);
        moveAnimView = findViewById(R.id.im_move_anim);
        description = findViewById(R.id.tv_dsc);
        background = findViewById(R.id.im_bg);
        rewardLayout = findViewById(R.id.ll_reward);
        gift1Layout = findViewById(R.id.ll_gift1);
        gift1Frame = findViewById(R.id.fl_gift1);
        gift1Icon = findViewById(R.id.iv_gift1);
        gift1Name = findViewById(R.id.tv_gift1);
        gift2Layout = findViewById(R.id.ll_gift2);
        gift2Frame = findViewById(R.id.fl_gift2);
        gift2Icon = findViewById(R.id.iv_gift2);
        gift2Name = findViewById(R.id.tv_gift2);
        resultText = findViewById(R.id.tv_result_dsc);

        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);

        // One rounded drawable with a 12 dp radius is set as the background of both gift frames.
        GradientDrawable round = DrawableUtils.createRoundRect(Color.parseColor("#FFE15A51"), DensityUtils.dpIntToPx(12));
        gift1Frame.setBackground(round);
        gift2Frame.setBackground(round);

        // 加载打开按钮的初始图片.
        ImageLoader.loadFitImage(context, openButton, ResourceUtils2.resourceUrl(R.drawable.user_new_open));

        // 在外层缓存了Animation，这里可以第一时间取消.
        setOnDismissListener(new CancelOnDismissListener(this));
    }

    /**
     * 领取奖励.
     */
    public void showReward(String roomId, String description) {
        // Any exception while showing, spinning or reporting is printed and swallowed, so the
        // caller gets no failure signal.
        try {
            this.roomId = roomId;

            show();

            // 转动背景.
            animation = SpinAnimator.startSpin(background);
            // Set after show(), on the view found in initViews.
            this.description.setText(description);

            // Reports codes 124 and 125 with value 3 at show time; the click handler reports the
            // same codes with value 1.
            ViewReporter.reportSimple("124", 3);
            ViewReporter.reportSimple("125", 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The tracker hook runs before the throttle check, so throttled clicks are still tracked.
        TrackMethodHook.onClick(view);
        String position;

        // Clicks rejected by the throttle return here, so nothing is loaded, fetched or reported.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        switch (view.getId()) {
            case R.id.im_open:
                // Swaps the open image for an animated one while the request is pending;
                // RewardCallback restores the static image on failure.
                ImageLoader.loadImageDefault(openButton, ResourceUtils2.resourceUrl(R.drawable.user_new_gif));
                // Uses the roomId stored by showReward; it is null if showReward was never called.
                AuctionApi.fetchAuctionReward(roomId, new RewardCallback(this));
                position = "124";
                break;
            case R.id.im_close:
                dismiss();
                position = "125";
                break;
            default:
                // Any other view returns without reporting.
                return;
        }

        // Reached only for open or close, each with its own code.
        ViewReporter.reportSimple(position, 1);
    }
}
