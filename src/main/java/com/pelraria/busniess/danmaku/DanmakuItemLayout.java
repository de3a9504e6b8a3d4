/*
 * Renders one danmaku message in a FrameLayout that holds three inflated containers: one for
 * confessions, a shared one for gifts, activities, lucky draws and red packets, and one for
 * treasure chests. bindMessage reads the message type, shows one container and calls the matching
 * bind method. The gift, activity, lucky-draw and red-packet binds only prepare strings and
 * padding. They then decode an SVGA asset through SvgaCacheManager and leave filling the views to
 * a callback that receives this layout and the bean. Pending work on mainHandler is dropped when
 * the view leaves the window.
 */
package com.pelraria.busniess.danmaku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.busniess.danmaku.bean.DammakuMsgBean;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

/**
 * 弹幕消息
 */
public class DanmakuItemLayout extends FrameLayout {

    /**
     * Icon width and the spacing beside it, in pixels, added to the measured text width when
     * sizing a confession danmaku.
     */
    private static final int iconSize = DensityUtils.dpIntToPx(35);
    private static final int iconSpacing = DensityUtils.dpIntToPx(28);

    /**
     * Extra horizontal room in pixels, included in the same confession width sum.
     */
    private int gap = DensityUtils.dpIntToPx(10);

    SVGAImageView danmakuSvga;

    SVGAImageView otherDanmakuSvga;

    private TextView contentText;

    TextView otherContentText;

    private FrameLayout danmakuContainer;

    private FrameLayout otherContainer;

    Bitmap bitmap;

    /**
     * Handler on the main looper; everything queued on it is removed in onDetachedFromWindow.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * ========= 宝箱中奖弹幕相关 =========
     */

    FrameLayout chestContainer;

    private SVGAImageView chestSvga;

    private TextView chestContentText;

    private TextView chestJoinText;

    private ImageView chestAvatar;

    public DanmakuItemLayout(Context context) {
        this(context, null);
    }

    public DanmakuItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view itself, so the findViewById lookups below resolve
        // against its children.
        inflate(context, R.layout.danmaku_item_layout, this);

        contentText = findViewById(R.id.tv_danmaku_content);
        otherContentText = findViewById(R.id.tv_danmaku_content_other);
        danmakuSvga = findViewById(R.id.svg_danmaku);
        otherDanmakuSvga = findViewById(R.id.svg_danmaku_other);
        danmakuContainer = findViewById(R.id.fl_danmaku);
        otherContainer = findViewById(R.id.fl_danmaku_other);

        /**
         * ========= 宝箱中奖弹幕相关 =========
         */

        chestContainer = findViewById(R.id.fl_danmaku_chest);
        chestSvga = findViewById(R.id.svg_danmaku_chest);
        chestContentText = findViewById(R.id.tv_chest_content);
        chestJoinText = findViewById(R.id.tv_chest_join);
        chestAvatar = findViewById(R.id.iv_chest_avatar);
    }

    /**
     * 测量字符串长度
     */
    private float measureTextWidth(String text) {
        // Uses the confession text view's paint, so the width matches that view's text size and
        // typeface.
        return contentText.getPaint().measureText(text);
    }

    private String getShortName(String name, boolean show) {
        return getDisplayName(name, show, 10);
    }

    /**
     * Returns a placeholder name when the name is blank or the flag is set. Otherwise it cuts the
     * name to maxLength characters plus "...". With maxLength 10, "abcdefghijkl" becomes
     * "abcdefghij...", and a 10-character name is kept whole.
     */
    private String getDisplayName(String name, boolean show, int maxLength) {
        if (StringUtils2.isBlank(name) || show) {
            return "神秘人";
        }
        return name.length() > maxLength ? name.substring(0, maxLength) + "..." : name;
    }

    /**
     * 弹幕消息类型
     * 1: 表白
     * 2: 送礼
     * 3: 活动
     * 4: 抽奖
     * 5: 宝箱
     * 6: 红包
     */
    public static boolean isDisplayableType(int type) {
        // Accepts types 1 and 3 through 6. Type 2 is excluded here, though bindMessage itself
        // still handles it, and 0, negatives and 7 or more are rejected.
        return type != 2 && type > 0 && type < 7;
    }

    /**
     * ============ 绑定宝箱的消息 ============
     */
    private void bindChestMessage(DammakuMsgBean bean) {
        // A barrage switch of "1" hides the sender: the name becomes the placeholder and the
        // avatar becomes the anonymous drawable.
        boolean barrageSwitch = "1".equals(bean.getBarrageSwitch());
        String nickName = getShortName(bean.getNickName(), barrageSwitch);

        int giftNum = StringUtils2.toInt(bean.getGiftNum());
        String giftName = bean.getGiftName();
        // A count of 1 or less adds no suffix; a gift "Rose" with count 3 becomes "Rosex3".
        if (giftNum > 1) {
            giftName += "x" + giftNum;
        }
        String activityName = bean.getActivityName();
        String tdesc = bean.getTdesc();

        String msg = String.format("恭喜        %s%s活动中抢得%s，总价值%s", nickName, activityName, giftName, tdesc);

        String headImgUrl = bean.getHeadImgUrl();
        String activityUrl = bean.getActivityUrl();
        // Tapping the chest danmaku hands the bean and activityUrl to DanmakuClickListener.
        chestContainer.setOnClickListener(new DanmakuClickListener(this, bean, activityUrl));

        if (barrageSwitch) {
            ImageLoader.loadResourceInto(getContext(), chestAvatar, R.drawable.icon_danmu_anonymous);
        } else {
            ImageLoader.loadCircle(getContext(), chestAvatar, headImgUrl);
        }

        SpannableStringBuilder style = new SpannableStringBuilder(msg);
        // Each highlight colours only the first occurrence found by indexOf, and is skipped when
        // the text is not found.
        int nickNameIndex = msg.indexOf(nickName);
        int nickNameEndIndex = nickNameIndex + nickName.length();
        if (nickNameIndex >= 0 && nickNameEndIndex <= msg.length()) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#EA4B05")), nickNameIndex, nickNameEndIndex,
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // If the gift name also occurs inside the activity name, which comes earlier in the
        // message, that earlier copy is the one coloured.
        int giftIndex = msg.indexOf(giftName);
        int giftIndexEnd = giftIndex + giftName.length();
        if (giftIndex >= 0 && giftIndexEnd <= msg.length()) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#EA4B05")), giftIndex, giftIndexEnd,
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        int tdescIndex = msg.indexOf(tdesc);
        int tdescIndexEnd = tdescIndex + tdesc.length();
        if (tdescIndex >= 0 && tdescIndexEnd <= msg.length()) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#EA4B05")), tdescIndex, tdescIndexEnd,
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        chestContentText.setText(style);

        // Underlines the whole current text of the join label, rebuilt from whatever text the view
        // already holds.
        CharSequence charSequence = chestJoinText.getText();
        UnderlineSpan underlineSpan = new UnderlineSpan();
        Spannable spannableString = new SpannableString(charSequence);
        spannableString.setSpan(underlineSpan, 0, charSequence.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        chestJoinText.setText(spannableString);

        // Unlike the other types, the chest animation is loaded straight into its view, with no
        // decode callback.
        com.xyz.qingtian.svgaplayer.SVGALoader.loadIntoView(chestSvga, "chest_danmaku.svga");
    }


    /**
     * ============ 绑定表白的消息 ============
     */
    private void bindConfessionMessage(DammakuMsgBean bean) {
        String headImgUrl = bean.getConfessionUserHeadImgUrl();
        String targetNickName = bean.getTargetNickName();
        String confessionMsg = bean.getConfessionMsg();
        String anonym = bean.getAnonym();
        // Only non-blank names longer than 10 characters are cut to 10 plus "..."; a null name
        // stays null.
        if (!StringUtils2.isBlank(targetNickName) && targetNickName.length() > 10) {
            targetNickName = targetNickName.substring(0, 10) + "...";
        }

        // Empty confession text skips all binding, so the container keeps whatever the previous
        // message put in it.
        if (!TextUtils.isEmpty(confessionMsg)) {
            String msg = ResourceUtils.getFormattedString(R.string.danmaku_confess, new Object[]{targetNickName, confessionMsg});
            SpannableStringBuilder style = new SpannableStringBuilder(msg);
            // The try also covers a null target name: indexOf(null) throws, the trace is printed,
            // and the text is still set without highlights.
            try {
                int targetNickNameIndex = msg.indexOf(targetNickName);
                int targetNickNameEndIndex = targetNickNameIndex + targetNickName.length();
                if (targetNickNameIndex >= 0 && targetNickNameEndIndex <= msg.length()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA518")), targetNickNameIndex, targetNickNameEndIndex, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                int confessionMsgIndex = msg.indexOf(confessionMsg);
                int confessionMsgEndIndex = confessionMsgIndex + confessionMsg.length();
                if (confessionMsgIndex >= 0 && confessionMsgEndIndex <= msg.length()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#FD68A3")), confessionMsgIndex, confessionMsgEndIndex, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            contentText.setText(style);
            // Width is the measured text plus gap, icon and spacing. If those three come to 20, 70
            // and 56 px, a 200 px text gives 346 px. A zero width leaves the layout width
            // unchanged.
            float width = measureTextWidth(style.toString());
            if (width != 0) {
                // getLayoutParams returns null until the view has layout params, so this step
                // needs the view already added to a parent.
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = (int) (width + gap + iconSize + iconSpacing);
                setLayoutParams(layoutParams);
            }
            // The head animation is decoded asynchronously, and HeadImageCallback receives the
            // anonym flag and avatar URL to fill it in.
            com.xyz.qingtian.svgaplayer.SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl("danmaku_head.svga",
                    new HeadImageCallback(this, anonym, headImgUrl));
        }
    }

    /**
     * ============ 绑定抽奖的消息 ============
     */
    private void bindLuckyDrawMessage(DammakuMsgBean bean) {
        // The shared text view gets different padding per type, so every bind that uses it sets
        // its own padding first.
        otherContentText.setPadding(DensityUtils.dpIntToPx(65), DensityUtils.dpIntToPx(23), DensityUtils.dpIntToPx(15), 0);
        // The container is shared with red packets, which set a click listener, so it is cleared
        // here to make this type not clickable.
        otherContainer.setOnClickListener(null);

        boolean barrageSwitch = "1".equals(bean.getBarrageSwitch());
        String nickName = getShortName(bean.getNickName(), barrageSwitch);
        // The count is always appended, unlike in the chest message: gift "Rose" with count "1"
        // gives "Rosex1".
        String toName = bean.getGiftName() + "x" + bean.getGiftNum();
        // Fills the danmaku_lucky_draw string resource with the gift label, getDnum and
        // getCoinNum, in that order.
        String msg = ResourceUtils.getFormattedString(R.string.danmaku_lucky_draw, new Object[]{toName, bean.getDnum(), bean.getCoinNum()});

        com.xyz.qingtian.svgaplayer.SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl("normal_danmaku_bg.svga",
                new DoubleCoinDanmakuCallback(this, barrageSwitch, bean, nickName, msg, toName));
    }

    /**
     * ============ 绑定红包的消息 ============
     */
    private void bindRedPacketMessage(DammakuMsgBean bean) {
        // Red packets use 55, 28, 15 and 0 dp padding and cut the sender name to 4 characters
        // instead of 10.
        otherContentText.setPadding(DensityUtils.dpIntToPx(55), DensityUtils.dpIntToPx(28), DensityUtils.dpIntToPx(15), 0);
        boolean barrageSwitch = "1".equals(bean.getBarrageSwitch());
        String nickName = getDisplayName(bean.getFromNickname(), barrageSwitch, 4);
        String coinNum = bean.getRedPacketCoinNum();
        String roomType = getRoomType(bean);
        com.xyz.qingtian.svgaplayer.SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl("danmaku_red_packet.svga",
                new RedPacketDanmakuCallback(this, barrageSwitch, bean, nickName, roomType, coinNum));
        int source = StringUtils2.toInt(bean.getSource());
        // The parsed source also goes to the click listener, so this is the one type on the shared
        // container that stays clickable.
        otherContainer.setOnClickListener(new DanmakuClickListener2(this, bean, source));
    }

    /**
     * 根据红包来源返回所在位置的描述
     */
    private String getRoomType(DammakuMsgBean bean) {
        String roomType = "";
        int source = StringUtils2.toInt(bean.getSource());
        // Maps the numeric source to a location phrase: 7 to 10 for a voice room, 4, 6, 11 and 12
        // for a live room, 2 and 5 for a family, and 3 for the public hall. For example, source 11
        // yields the live-room phrase, and any other value keeps the empty string.
        switch (source) {
            case 7:
            case 8:
            case 9:
            case 10:
                roomType = "在语音房内";
                break;
            case 4:
            case 6:
            case 11:
            case 12:
                roomType = "在直播间内";
                break;
            case 2:
            case 5:
                roomType = "在家族内";
                break;
            case 3:
                roomType = "在公聊大厅";
                break;
        }
        return roomType;
    }

    /**
     * ============ 绑定送礼的消息 ============
     */
    private void bindGiftToMessage(DammakuMsgBean bean) {
        otherContentText.setPadding(DensityUtils.dpIntToPx(65), DensityUtils.dpIntToPx(23), DensityUtils.dpIntToPx(15), 0);
        otherContainer.setOnClickListener(null);
        // Sender and receiver anonymity are checked separately, so either name may become the
        // placeholder while the other is shown.
        boolean fromBarrageSwitch = "1".equals(bean.getBarrageSwitch());
        boolean toBarrageSwitch = "1".equals(bean.getTargetBarrageSwitch());
        String fromName = getShortName(bean.getFromNickname(), fromBarrageSwitch);
        String toName = getShortName(bean.getToNickname(), toBarrageSwitch);
        // Joins receiver name, gift name and count with single spaces, e.g. "Bob Rose 3"; the
        // sender name is passed to the callback separately.
        String msg = toName + " " + bean.getGiftName() + " " + bean.getGiftNum();

        com.xyz.qingtian.svgaplayer.SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl("normal_danmaku_bg.svga",
                new GiftDanmakuCallback(this, fromBarrageSwitch, bean, fromName, msg));
    }

    /**
     * ============ 绑定活动的消息 ============
     */
    private void bindActivityMessage(DammakuMsgBean bean) {
        otherContentText.setPadding(DensityUtils.dpIntToPx(65), DensityUtils.dpIntToPx(23), DensityUtils.dpIntToPx(15), 0);
        otherContainer.setOnClickListener(null);

        boolean barrageSwitch = "1".equals(bean.getBarrageSwitch());
        String nickName = getShortName(bean.getNickName(), barrageSwitch);
        String activityName = bean.getActivityName();
        // Puts the count before the name with the 个 measure word, e.g. "3个Rose".
        String gift = bean.getGiftNum() + "个" + bean.getGiftName();

        com.xyz.qingtian.svgaplayer.SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl("normal_danmaku_bg.svga",
                new SkyWheelDanmakuCallback(this, barrageSwitch, bean, nickName, activityName, gift));
    }

    public void clearAnimations() {
        danmakuSvga.stopAnimation(false);
        otherDanmakuSvga.stopAnimation(false);
        chestSvga.stopAnimation(false);
    }

    /**
     * 按消息类型切换显示的容器并绑定内容
     */
    public void bindMessage(DammakuMsgBean bean) {
        // A null bean is ignored, leaving the previous message displayed.
        if (bean == null) {
            return;
        }
        String msgType = bean.getMsgType();
        // Clears the selected state on the shared text view before each bind, so a state set for
        // an earlier message does not carry over.
        otherContentText.setSelected(false);
        // Any msgType outside "1" to "6" changes neither visibility nor content.
        if ("1".equals(msgType)) {
            danmakuContainer.setVisibility(VISIBLE);
            otherContainer.setVisibility(GONE);
            chestContainer.setVisibility(GONE);
            bindConfessionMessage(bean);
        } else if ("2".equals(msgType)) {
            danmakuContainer.setVisibility(GONE);
            otherContainer.setVisibility(VISIBLE);
            chestContainer.setVisibility(GONE);
            bindGiftToMessage(bean);
        } else if ("3".equals(msgType)) {
            danmakuContainer.setVisibility(GONE);
            otherContainer.setVisibility(VISIBLE);
            chestContainer.setVisibility(GONE);
            bindActivityMessage(bean);
        } else if ("4".equals(msgType)) {
            danmakuContainer.setVisibility(GONE);
            otherContainer.setVisibility(VISIBLE);
            chestContainer.setVisibility(GONE);
            bindLuckyDrawMessage(bean);
        } else if ("5".equals(msgType)) {
            danmakuContainer.setVisibility(GONE);
            otherContainer.setVisibility(GONE);
            chestContainer.setVisibility(VISIBLE);
            bindChestMessage(bean);
        } else if ("6".equals(msgType)) {
            danmakuContainer.setVisibility(GONE);
            otherContainer.setVisibility(VISIBLE);
            chestContainer.setVisibility(GONE);
            bindRedPacketMessage(bean);
        }
    }

    /**
     * 上报曝光
     */
    public void reportExposure(DammakuMsgBean bean, boolean isExposure) {
        // Only chest messages (type "5") are reported; the second argument is 1 for an exposure
        // and 3 otherwise.
        if (bean != null && "5".equals(bean.getMsgType())) {
            ViewReporter.reportDetailed("32", isExposure ? 1 : 3, "",
                    "", this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null removes every pending callback and message, so nothing posted to
        // mainHandler runs on a detached view.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        // Applies the same setting to all three animation views, so every container behaves alike
        // when stopped.
        danmakuSvga.setClearsAfterStop(clearsAfterStop);
        otherDanmakuSvga.setClearsAfterStop(clearsAfterStop);
        chestSvga.setClearsAfterStop(clearsAfterStop);
    }
}
