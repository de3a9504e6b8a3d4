/*
 * Runs a full-screen coin-rain mini-game inside a dialog. setData loads the packet IDs, game mode
 * and user info, and picks one of two themes. show then starts a countdown from 3, fire and
 * lantern animations, and timed tasks on a main-thread handler. dropItem releases a red packet and
 * a rain drop into RedPacketView, which reports each catch back through onPacketCaught. submitGame
 * sends the caught IDs to CoinRainApi under a 15-second timeout, showResult swaps in the prize
 * panel, and dismiss cancels every task still queued on the handler.
 */
package com.pelraria.busniess.hongbao.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.common.view.widget.CircularWithBoxImage;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.app.AppGlobals;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.coinrain.animation.CoinRainAnimator;
import com.pelraria.coinrain.animation.CoinRainRandom;
import com.pelraria.coinrain.animation.SoundPlayer;
import com.pelraria.coinrain.model.CoinRainSprite;
import com.pelraria.coinrain.model.CoinRainTask;
import com.pelraria.coinrain.request.CoinRainApi;
import com.pelraria.common.drawable.BitmapUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

public class RedPacketGameDialog extends BaseDialog implements RedPacketView.RedPacketListener {
    RelativeLayout cutDownLayout;
    ImageView countdownNumImage;
    RedPacketView redPacketView;
    SVGAImageView lanternView;
    SVGAImageView fire1View;
    SVGAImageView fire2View;
    SVGAImageView fire3View;
    private Activity activity;
    private int screenWidth;
    private int screenHeight;
    private RelativeLayout coinJumpLayout;
    private ImageView lightImage;
    private ImageView congratulationsImage;
    private LinearLayout congratulationsLayout;
    private TextView grabText;
    private TextView congratulationsText;
    private TextView coinText;
    private ImageView btImage;
    private TextView calText;
    private RelativeLayout tipLayout;
    private ImageView gameBgImage;
    private CircularWithBoxImage avatarImage;
    private TextView nameText;
    /**
     * Mode 1 sends catches through collectRedEnvelopes; any other value uses submitRedEnvelopes,
     * with flag "1" for mode 3 and "0" otherwise.
     */
    private int gameMode;
    /**
     * Red-packet sprite size in pixels, which is also the scale target for the packet bitmap, so
     * the drawn bitmap matches the sprite dimensions.
     */
    private int packetWidth = DensityUtils.dpIntToPx(47);
    private int packetHeight = DensityUtils.dpIntToPx(52);
    private int ballWidth = DensityUtils.dpIntToPx(8);
    private int ballHeight = DensityUtils.dpIntToPx(34);
    /**
     * Side length of each catch-effect SVGA view.
     */
    private int catchSize = DensityUtils.dpIntToPx(160);
    private List<String> pendingIds = new ArrayList<>();      // 等待下落的红包ID
    private List<String> caughtIds = new ArrayList<>();       // 已接住的红包ID
    /**
     * showPacket takes views from the end of this pool and creates a new view only when the pool
     * is empty.
     */
    List<SVGAImageView> recycledViews = new ArrayList<>();    // 复用的 SVGAImageView 列表
    private CoinRainRandom rainRandom = new CoinRainRandom();
    int countdown = 3;                  // 倒计时
    /**
     * Slot of the next drop: it selects the label from pendingIds and keys the rain task in
     * RedPacketView.
     */
    int index;
    private String userName;
    private String avatarUrl;
    /**
     * Catch count that ends play in onPacketCaught: the ID count, or 30 when setData receives no
     * IDs.
     */
    int totalCount;
    boolean isSubmitting;
    /**
     * Created on the main looper, so every delayed task and the countdown message run on the UI
     * thread; dismiss clears all of them at once.
     */
    Handler handler;
    String activityType;

    public RedPacketGameDialog(@NonNull Context context) {
        super(context, R.style.WeslyDialogNobg);
        handler = new CountdownHandler(this, Looper.getMainLooper());
        // The context must be an Activity, otherwise this cast throws ClassCastException; the
        // Activity is reused to inflate views, build SVGA views and load the avatar.
        activity = (Activity) context;
        screenWidth = ScreenUtils.getScreenWidth(AppGlobals.getContext());
        screenHeight = ScreenUtils.getScreenHeight(AppGlobals.getContext());
        initViews();
    }

    /**
     * Decodes a drawable and resizes it to the given pixel size; returns null when decoding fails,
     * and that null is passed on to RedPacketView unchanged.
     */
    private Bitmap decodeScaled(int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(AppGlobals.getContext().getResources(), resId);
        if (bitmap != null) {
            Bitmap scaled = BitmapUtils.scaleBitmap(bitmap, width, height);
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * Releases one red packet and one rain drop for the current index, each with its own random x
     * (from the screen width and item width) and a random fall duration, then animates both over
     * the screen height. When index is past the end of pendingIds, as with the 30-drop default for
     * an empty list, the packet label is null. Only the first drop refreshes RedPacketView.
     */
    final void dropItem() {
        int size = pendingIds.size();
        String label = size > index ? pendingIds.get(index) : null;
        CoinRainSprite sprite = CoinRainSprite.create(label, packetWidth, packetHeight,
                rainRandom.nextX(screenWidth, packetWidth), rainRandom.nextDuration());
        CoinRainTask task = CoinRainTask.create(index, ballWidth, ballHeight,
                rainRandom.nextX(screenWidth, ballWidth), rainRandom.nextDuration());
        redPacketView.addPacket(label, sprite);
        redPacketView.putSprite(index, task);
        if (index == 0) {
            redPacketView.refresh();
        }
        CoinRainAnimator.animateSprite(screenHeight, sprite);
        CoinRainAnimator.animateTask(screenHeight, task);
    }

    /**
     * Plays the catch effect, reusing a pooled view when one exists and attaching it to the coin
     * layer only if it has no parent. The view is centred on the sprite's bottom-right corner:
     * with x=100, width=47 and catchSize=160 its x becomes 100+47-80=67. It plays once, its
     * completion listener is bound to this view, and a click sound plays.
     */
    private void showPacket(@NonNull CoinRainSprite sprite, String tagSvga) {
        SVGAImageView view;
        if (recycledViews.isEmpty()) {
            view = new SVGAImageView(activity);
            view.setLayoutParams(new RelativeLayout.LayoutParams(catchSize, catchSize));
        } else {
            int size = recycledViews.size();
            view = recycledViews.remove(size - 1);
        }
        if (view.getParent() == null) {
            coinJumpLayout.addView(view);
        }
        int x = sprite.getX() + sprite.getWidth() - catchSize / 2;
        int y = sprite.getY() + sprite.getHeight() - catchSize / 2;
        view.setX(x);
        view.setY(y);
        view.setLoops(1);
        view.setVisibility(View.VISIBLE);
        view.setCallback(new SvgaCompleteListener(this, view));
        SVGALoader.loadIntoView(view, tagSvga);
        SoundPlayer.getInstance().play(R.raw.coin_rain_click);
    }

    /**
     * Makes the dialog a transparent, undimmed, full-screen window that cannot be closed by back
     * presses or outside touches, so only the game's own flow ends it.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.0F;
            // The window fills the screen with no dimming.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The content view is set before the window is configured, and the dialog registers as
     * RedPacketView's listener so that catches reach onPacketCaught.
     */
    private void initViews() {
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_red_packet_game, null);
        coinJumpLayout = (RelativeLayout) root.findViewById(R.id.rl_coin_jump);
        redPacketView = (RedPacketView) root.findViewById(R.id.red_packet);
        cutDownLayout = (RelativeLayout) root.findViewById(R.id.rl_cut_down);
        countdownNumImage = (ImageView) root.findViewById(R.id.iv_cutdown_num);
        lightImage = (ImageView) root.findViewById(R.id.iv_game_light);
        congratulationsImage = (ImageView) root.findViewById(R.id.iv_congratulations);
        congratulationsLayout = (LinearLayout) root.findViewById(R.id.ll_congratulations);
        grabText = (TextView) root.findViewById(R.id.tv_grab);
        congratulationsText = (TextView) root.findViewById(R.id.tv_congratulations);
        coinText = (TextView) root.findViewById(R.id.tv_coin);
        btImage = (ImageView) root.findViewById(R.id.iv_bt);
        calText = (TextView) root.findViewById(R.id.tv_cal);
        tipLayout = (RelativeLayout) root.findViewById(R.id.rl_tip);
        gameBgImage = (ImageView) root.findViewById(R.id.game_bg);
        lanternView = (SVGAImageView) root.findViewById(R.id.svg_lantern);
        fire1View = (SVGAImageView) root.findViewById(R.id.svg_fire1);
        fire2View = (SVGAImageView) root.findViewById(R.id.svg_fire2);
        fire3View = (SVGAImageView) root.findViewById(R.id.svg_fire3);
        avatarImage = (CircularWithBoxImage) root.findViewById(R.id.iv_avatar);
        nameText = (TextView) root.findViewById(R.id.tv_name);
        setContentView(root);
        setupWindow();
        redPacketView.setRedPacketListener(this);
    }

    /**
     * Activity type "1" selects the activity art: four scaled drop bitmaps, an activity red packet
     * and a fixed 326x220 dp lantern. Any other type, null included, loads the lantern SVGA, one
     * drop bitmap sized like the rain tasks, and a lantern scaled to the screen. Both branches
     * colour the same four texts.
     */
    private void applyTheme(String activityType) {
        if (TextUtils.equals(activityType, "1")) {
            cutDownLayout.setBackgroundResource(R.drawable.ic_game_rain_activity_bg);
            lanternView.setImageResource(R.drawable.coin_rain_monster);
            gameBgImage.setImageResource(R.drawable.ic_game_tip_activity_bg);
            calText.setTextColor(ResourceUtils.parseColorString("#F74E20"));
            grabText.setTextColor(ResourceUtils.parseColorString("#F74E20"));
            congratulationsText.setTextColor(ResourceUtils.parseColorString("#F74E20"));
            coinText.setTextColor(ResourceUtils.parseColorString("#F74E20"));
            Bitmap bg1 = decodeScaled(R.drawable.ic_game_rain_1, DensityUtils.dpIntToPx(22), DensityUtils.dpIntToPx(22));
            redPacketView.addBitmap(bg1);
            Bitmap bg2 = decodeScaled(R.drawable.ic_game_rain_2, DensityUtils.dpIntToPx(20), DensityUtils.dpIntToPx(12));
            redPacketView.addBitmap(bg2);
            Bitmap bg3 = decodeScaled(R.drawable.ic_game_rain_3, DensityUtils.dpIntToPx(19), DensityUtils.dpIntToPx(18));
            redPacketView.addBitmap(bg3);
            Bitmap bg4 = decodeScaled(R.drawable.ic_game_rain_4, DensityUtils.dpIntToPx(32), DensityUtils.dpIntToPx(32));
            redPacketView.addBitmap(bg4);
            Bitmap bitmap5 = decodeScaled(R.drawable.ic_game_red_packet_activity, packetWidth, packetHeight);
            redPacketView.setRedPacketBitmap(bitmap5);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lanternView.getLayoutParams();
            params.width = DensityUtils.dpIntToPx(326);
            params.height = DensityUtils.dpIntToPx(220);
            params.setMargins(0, 0, 0, DensityUtils.dpIntToPx(38));
            lanternView.setLayoutParams(params);
        } else {
            cutDownLayout.setBackgroundResource(R.drawable.ic_game_rain_bg);
            SVGALoader.loadIntoView(lanternView, "coin_rain_lantern.svga");
            gameBgImage.setImageResource(R.drawable.ic_game_tip_bg);
            calText.setTextColor(ResourceUtils.parseColorString("#FC3552"));
            grabText.setTextColor(ResourceUtils.parseColorString("#FC3552"));
            congratulationsText.setTextColor(ResourceUtils.parseColorString("#FC3552"));
            coinText.setTextColor(ResourceUtils.parseColorString("#FC3552"));
            Bitmap normalBitmap = decodeScaled(R.drawable.ic_game_rain, ballWidth, ballHeight);
            redPacketView.addBitmap(normalBitmap);
            Bitmap packetBitmap = decodeScaled(R.drawable.ic_game_red_packet, packetWidth, packetHeight);
            redPacketView.setRedPacketBitmap(packetBitmap);
            adjustLantern();
        }
    }

    /**
     * Sets the lantern width to the screen width minus 54 dp, and scales its 106 dp height and 82
     * dp bottom margin by width/322 dp. The 1.0F factor forces float division; without it the
     * scale would be truncated. At density 1 on a 430 px screen: width 376, scale ≈1.168, height
     * 123, margin 95 (the casts truncate).
     */
    private void adjustLantern() {
        int orig = DensityUtils.dpIntToPx(322);
        int width = screenWidth - DensityUtils.dpIntToPx(54);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lanternView.getLayoutParams();
        params.width = width;
        float scale = 1.0F * width / orig;
        params.height = (int) (DensityUtils.dpIntToPx(106) * scale);
        params.setMargins(0, 0, 0, (int) (DensityUtils.dpIntToPx(82) * scale));
        lanternView.setLayoutParams(params);
    }

    /**
     * 提交游戏结果
     */
    final void submitGame() {
        // With nothing caught no request is sent: a miss toast shows and the dialog closes.
        // Otherwise the calculating panel shows, mode 1 collects while other modes submit with a
        // flag, and a 15-second NetErrorTimeoutTask is queued; dismiss removes that task along
        // with the rest of the handler's queue.
        isSubmitting = false;
        if (caughtIds.isEmpty()) {
            UserErrorToaster.showErrorToast(R.string.coin_rain_miss_tip);
            dismissSafely();
        } else {
            showRunningPanel();
            if (gameMode == 1) {
                CoinRainApi.collectRedEnvelopes(caughtIds, new NetRequestCallback(this));
            } else {
                String flag = gameMode == 3 ? "1" : "0";
                CoinRainApi.submitRedEnvelopes(caughtIds, flag, new RainSubmitCallback(this));
            }
            handler.postDelayed(new NetErrorTimeoutTask(this), 15000);
        }
    }

    /**
     * Swallows any exception that dismiss throws, so timer tasks and request callbacks can call
     * this without crashing.
     */
    final void dismissSafely() {
        try {
            dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Puts the tip panel into its calculating state. onPacketCaught and submitGame can both call
     * it, and repeated calls only reapply the same visibility.
     */
    private void showRunningPanel() {
        tipLayout.setVisibility(View.VISIBLE);
        congratulationsLayout.setVisibility(View.GONE);
        congratulationsImage.setVisibility(View.GONE);
        calText.setVisibility(View.VISIBLE);
        btImage.setVisibility(View.GONE);
        calText.setText(ResourceUtils.getResourceString(R.string.coin_rain_cal));
    }

    private void startLightAnimation() {
        Animation animation = CoinRainAnimator.createRotation();
        lightImage.startAnimation(animation);
    }

    /**
     * Each catch records the packet label, which can be null for drops past pendingIds, and plays
     * a random SVGA effect. The calculating panel appears once the catch count equals totalCount
     * or RedPacketView reports idle; with totalCount 5, the fifth catch triggers it.
     */
    @Override
    public void onPacketCaught(CoinRainSprite sprite) {
        String key = sprite.getLabel();
        caughtIds.add(key);
        String label = rainRandom.nextSvga();
        showPacket(sprite, label);
        if (caughtIds.size() == totalCount || redPacketView.isIdle()) {
            showRunningPanel();
        }
    }

    /**
     * 设置游戏数据
     *
     * @param ids      红包ID列表
     * @param type     活动类型
     * @param name     用户名称
     * @param logo     用户头像
     * @param mode     游戏模式
     */
    public void setData(@NonNull List<String> ids, String type, String name, String logo, int mode) {
        // Resets every round field. An empty ID list still yields 30 drops, whose labels are then
        // null. Both lists are cleared before the new IDs are copied in, so no IDs from a previous
        // round remain.
        totalCount = ids.size();
        if (totalCount == 0) {
            totalCount = 30;
        }
        gameMode = mode;
        index = 0;
        countdown = 3;
        activityType = type;
        userName = name;
        avatarUrl = logo;
        isSubmitting = false;
        pendingIds.clear();
        caughtIds.clear();
        redPacketView.clearAll();
        pendingIds.addAll(ids);
        applyTheme(type);
    }

    public void setSubmitting(boolean submitting) {
        isSubmitting = submitting;
    }

    /**
     * 显示游戏结果
     *
     * @param text 显示文本
     */
    public void showResult(String text) {
        // Switches the tip panel to the prize state: the given text, a theme-specific button that
        // closes through CoinRainCloseListener, and a rotating light.
        tipLayout.setVisibility(View.VISIBLE);
        congratulationsLayout.setVisibility(View.VISIBLE);
        congratulationsImage.setVisibility(View.VISIBLE);
        calText.setVisibility(View.GONE);
        btImage.setVisibility(View.VISIBLE);
        int imgId = TextUtils.equals("1", activityType)
                ? R.drawable.ic_game_receieve_activity : R.drawable.ic_game_receieve;
        btImage.setImageResource(imgId);
        congratulationsText.setText(text);
        btImage.setOnClickListener(new CoinRainCloseListener(this));
        startLightAnimation();
    }

    @Override
    public void dismiss() {
        // The dialog closes first. Then all handler callbacks and messages are removed, so
        // countdown, fire, timeout and force-dismiss tasks cannot run against a closed dialog, and
        // the light rotation stops.
        super.dismiss();
        handler.removeCallbacksAndMessages(null);
        lightImage.clearAnimation();
    }

    @Override
    public void show() {
        // The tracking hook runs before super.show. The countdown shows image 3 and sends message
        // 101 to the CountdownHandler one second later. The first fire plays at once, and the top
        // and bottom fires load at 500 and 1000 ms. The avatar falls back to a bundled logo when
        // no URL is set.
        TrackMethodHook.onDialogShow(this);
        super.show();
        cutDownLayout.setVisibility(View.VISIBLE);
        countdownNumImage.setVisibility(View.VISIBLE);
        int imgId = TextUtils.equals("1", activityType)
                ? R.drawable.ic_game_activity_countdown3 : R.drawable.ic_game_cutdown3;
        countdownNumImage.setImageResource(imgId);
        redPacketView.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(101, 1000);
        SVGALoader.loadIntoView(fire1View, "coin_rain_fire.svga");
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarImage.setImageResource(R.drawable.ic_coin_rain_logo);
        } else {
            ImageLoader.loadWithPlaceholder(activity, avatarImage, avatarUrl, R.drawable.icon_people);
        }
        nameText.setText(userName);
        handler.postDelayed(new LoadTopFireTask(this), 500);
        handler.postDelayed(new LoadBottomFireTask(this), 1000);
        CoinRainAnimator.playPulse(countdownNumImage, new CountdownEndListener(this));
    }
}
