/*
 * Plays full-screen gift animations, one at a time, in a FrameLayout that holds an APNG view with
 * an SVGA view drawn over it. addGift starts a gift at once, or queues it in pendingGifts when a
 * gift is playing or the view is paused. playGift uses SVGA for external effects and SVGA gifts
 * and APNG for the rest, and may also show a prompt, an invite title and background audio. The
 * playing and paused flags and the queue are the shared state: stopCurrent clears playing and
 * hides the view, playNextPending takes the next queued gift unless paused, and resume restarts
 * from the queue. release hides the view, clears drawable callbacks and detaches the children.
 */
package com.pelraria.busniess.gift.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.busniess.community.helper.AudioPlayerHelper;
import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendUserInfo;
import com.pelraria.busniess.live.view.LiveBigGiftPromptView;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.gift.cache.GiftManager;
import com.xyz.qingtian.R;
import com.xyz.qingtian.apng.apngimageview.ApngImageView;
import com.xyz.qingtian.apng.loader.ApngLoader;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGADrawable;
import com.xyz.qingtian.svgaplayer.SVGADynamicEntity;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import okio.ByteString;

public class BigGiftView extends FrameLayout {
    /**
     * Shared paint for the "text" placeholder in applyGiftImages. Its size is set for every such
     * gift, but its color carries over when a later gift has a blank svgaTextColor.
     */
    protected final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Invite title; showInviteNames inflates it on first use and reuses it afterwards.
     */
    View titleView;
    final AudioPlayerHelper giftHelper = new AudioPlayerHelper();
    /**
     * Gifts that arrive while one is playing or while paused. playNextPending and resume each take
     * one from the head.
     */
    final ConcurrentLinkedQueue<GiftMessageBean> pendingGifts = new ConcurrentLinkedQueue<>();
    private ApngImageView apngView;
    SVGAImageView svgaView;

    private LiveBigGiftPromptView promptView;
    /**
     * Set by playGift and cleared by stopCurrent or pause; while it is set, addGift queues instead
     * of playing.
     */
    boolean playing;
    /**
     * Set by pause and cleared by resume; while it is set, addGift only queues and playNextPending
     * does nothing.
     */
    boolean paused;

    public BigGiftView(Context context) {
        super(context);
        this.initViews();
    }

    public BigGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public BigGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    //递归取消控件引用，实现自由回收
    private void recycleViews(View v) {
        // Works depth-first. Each view's background callback is cleared, a ViewGroup's children
        // are handled before removeAllViews detaches them, and a leaf ImageView also has its
        // drawable callback cleared.
        if(v != null) {
            if(v.getBackground() != null) {
                Drawable d = v.getBackground();
                if(d != null) {
                    d.setCallback(null);
                }
            }
            // AdapterView is treated as a leaf because its removeAllViews throws
            // UnsupportedOperationException, so only its background callback is cleared.
            if((v instanceof ViewGroup) && !(v instanceof AdapterView)) {
                int i;
                for(i = 0; i < ((ViewGroup)v).getChildCount(); ++i) {
                    this.recycleViews(((ViewGroup)v).getChildAt(i));
                }

                ((ViewGroup)v).removeAllViews();
                // A ViewGroup returns here, so the ImageView check below runs only for views that
                // are not groups.
                return;
            }

            if(v instanceof ImageView && ((ImageView)v).getDrawable() != null) {
                Drawable d = ((ImageView)v).getDrawable();
                d.setCallback(null);
            }
        }
    }

    //把送礼人和收礼人的昵称、头像填入动画模板
    void applyUserNames(GiftMessageBean bean, SVGAVideoEntity animItem) {
        // Any exception, including a null bean or name, ends this gift and starts the next queued
        // one.
        try {
            SVGADynamicEntity loaderCallback = new SVGADynamicEntity();
            GiftSendUserInfo sendUserInfo = bean.getSendUserInfo();
            GiftDisplayInfo receiveUserInfo = bean.getReceiveUserInfo();
            String s = sendUserInfo.headImg;
            String sendNickname = sendUserInfo.nickName;
            // Nickname text is white at 26 pixels, the unit TextPaint.setTextSize takes.
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(26f);
            // Names longer than five characters are cut to five plus an ellipsis, so "ABCDEFG"
            // becomes "ABCDE…"; names of five or fewer stay as they are.
            if(sendNickname.length() > 5) {
                sendNickname = sendNickname.substring(0, 5) + "…";
            }
            loaderCallback.setDynamicText(sendNickname, textPaint, sendUserInfo.nameKey);
            loaderCallback.setDynamicImage(s, sendUserInfo.headKey);
            // The receiver's image comes from colorValue under the key remarkText, and its text
            // from iconUrl under the key tagText.
            s = receiveUserInfo.colorValue;
            String receiveNickname = receiveUserInfo.iconUrl;
            loaderCallback.setDynamicImage(s, receiveUserInfo.remarkText);
            TextPaint receivePaint = new TextPaint();
            receivePaint.setColor(Color.WHITE);
            receivePaint.setTextSize(26f);
            if(receiveNickname.length() > 5) {
                receiveNickname = receiveNickname.substring(0, 5) + "…";
            }
            loaderCallback.setDynamicText(receiveNickname, receivePaint, receiveUserInfo.tagText);
            SVGADrawable drawable = new SVGADrawable(animItem, loaderCallback);
            this.svgaView.setImageDrawable(drawable);
            this.svgaView.startAnimation();
        }
        catch(Exception e) {
            e.printStackTrace();
            this.stopCurrent();
            this.playNextPending();
        }
    }

    //按模板中存在的 left、right、text 占位填充图片和文字
    final void applyGiftImages(GiftEntity giftEntity, GiftSendUserInfo sendUserInfo, GiftDisplayInfo receiveUserInfo, SVGAVideoEntity videoEntity) {
        // Stays null when the template has none of the left, right or text images, so the plain
        // video item is played below.
        SVGADynamicEntity loaderCallback = null;
        try {
            Map<String, ByteString> images = videoEntity.getMovieItem().images;
            // The sender's headImg fills "left" and the receiver's colorValue fills "right"; each
            // is set only when the template has that image key.
            if(images.containsKey("left") && images.containsKey("right")) {
                loaderCallback = new SVGADynamicEntity();
                loaderCallback.setDynamicImage(sendUserInfo.headImg, "left");
                loaderCallback.setDynamicImage(receiveUserInfo.colorValue, "right");
            }
            else if(images.containsKey("left")) {
                loaderCallback = new SVGADynamicEntity();
                loaderCallback.setDynamicImage(sendUserInfo.headImg, "left");
            }
            else if(images.containsKey("right")) {
                loaderCallback = new SVGADynamicEntity();
                loaderCallback.setDynamicImage(receiveUserInfo.colorValue, "right");
            }

            if(images.containsKey("text")) {
                // A template with "text" always gets a dynamic entity. If giftEntity is null or
                // svgaText is blank, the entity may stay empty but is still wrapped in an
                // SVGADrawable.
                if(loaderCallback == null) {
                    loaderCallback = new SVGADynamicEntity();
                }
                if(giftEntity != null) {
                    if(!StringUtils2.isBlank(giftEntity.svgaTextColor)) {
                        this.textPaint.setColor(Color.parseColor(giftEntity.svgaTextColor));
                    }

                    TextPaint paint = this.textPaint;
                    // A positive svgaTextSize is used as is; zero or a negative size falls back to
                    // 12sp converted to pixels.
                    int textSize = giftEntity.svgaTextSize > 0 ? giftEntity.svgaTextSize : DensityUtils.spToPx(12.0F);
                    paint.setTextSize(textSize);
                    if(!StringUtils2.isBlank(giftEntity.svgaText)) {
                        loaderCallback.setDynamicText(giftEntity.svgaText, this.textPaint, "text");
                    }
                }
            }

            if(loaderCallback != null) {
                SVGADrawable drawable = new SVGADrawable(videoEntity, loaderCallback);
                this.svgaView.setImageDrawable(drawable);
            }
            else {
                this.svgaView.setVideoItem(videoEntity);
            }

            this.svgaView.startAnimation();
        }
        catch(Exception e) {
            // Any failure, such as a null movie item or an svgaTextColor that Color.parseColor
            // rejects, ends the gift and moves on to the queue.
            e.printStackTrace();
            this.stopCurrent();
            this.playNextPending();
        }
    }

    private void playNextPending() {
        // While paused the queue is left untouched; resume drains it instead.
        if(this.paused) {
            return;
        }
        // Only one gift is taken per call.
        GiftMessageBean nextGift = this.pendingGifts.poll();
        if(nextGift != null) {
            this.playGift(nextGift);
        }
    }

    private void playBgm(String audioUrl) {
        this.giftHelper.play(audioUrl, null);
    }

    private void playSvga(String svgaUrl, GiftMessageBean giftMessage) {
        // Used for external effects. Its callback classes differ from the ones
        // playSvgaWithCallback installs for gift entities.
        this.svgaView.setCallback(new BigGiftPlayCallback(this));
        // Only a non-blank, non-HTTP path that exists on disk goes to SVGALoader.loadFromFile. Blank, remote and
        // missing paths all go to SVGALoader.loadWithDefaultCache.
        boolean isLocalFile = !StringUtils2.isBlank(svgaUrl) && !StringUtils2.isHttpUrl(svgaUrl)
                && new File(svgaUrl).exists();
        if(isLocalFile) {
            SVGALoader.loadFromFile(svgaUrl, new BigGiftErrorLogCallback(this, giftMessage));
        }
        else {
            SVGALoader.loadWithDefaultCache(svgaUrl, new BigGiftResourceCallback(this, giftMessage));
        }
    }

    /**
     * The caller decides isFile: it is true when the gift's local file exists, otherwise svgaUrl
     * is the remote big-animation URL.
     */
    private void playSvgaWithCallback(String svgaUrl, boolean isFile, GiftMessageBean giftMessage) {
        this.svgaView.setCallback(new BigGiftPlayEndCallback(this));
        if(isFile) {
            SVGALoader.loadFromFile(svgaUrl, new BigGiftShowCallback(this, giftMessage));
        }
        else {
            SVGALoader.loadWithDefaultCache(svgaUrl, new BigGiftShowFallbackCallback(this, giftMessage));
        }
    }

    private void showInviteNames(GiftMessageBean giftMessage) {
        // The receiver's id comes from subtitle and its name from iconUrl. A blank name falls back
        // to the IM profile nickname, or to "" when no profile is found; the sender is handled the
        // same way with accId and nickName.
        String receiverUserId = giftMessage.getReceiveUserInfo().subtitle;
        String receiverNickname = StringUtils2.isBlank(giftMessage.getReceiveUserInfo().iconUrl) ?
                ImProfileUtils.fetchUserProfile(receiverUserId) == null ?
                        "" : ImProfileUtils.fetchUserProfile(receiverUserId).getNickName() : giftMessage.getReceiveUserInfo().iconUrl;
        String senderUserId = giftMessage.getSendUserInfo().accId;
        String senderNickname = StringUtils2.isBlank(giftMessage.getSendUserInfo().nickName) ?
                ImProfileUtils.fetchUserProfile(senderUserId) == null ?
                        "" : ImProfileUtils.fetchUserProfile(senderUserId).getNickName() : giftMessage.getSendUserInfo().nickName;
        // Inflated and added only once; later calls replace the two nicknames and show it again.
        if(this.titleView == null) {
            View titleView = LayoutInflater.from(this.getContext()).inflate(R.layout.gift_title_flower, null);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Placed 160dp above the bottom edge.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.bottomMargin = DensityUtils.dpIntToPx(160);
            titleView.setLayoutParams(params);
            this.titleView = titleView;
            this.addView(titleView);
        }

        TextView inviterView = (TextView) this.titleView.findViewById(R.id.inviter_nickname);
        TextView inviteeView = (TextView) this.titleView.findViewById(R.id.invitee_nickname);
        inviterView.setText(senderNickname);
        inviteeView.setText(receiverNickname);

        this.titleView.setVisibility(View.VISIBLE);
    }

    private void playApng(String filePath) {
        // The path goes through ResourceUtils2.resolvePath before ApngLoader receives it, with
        // BigGiftDismissCallback as the listener.
        ApngLoader.load(this, this.apngView, ResourceUtils2.resolvePath(filePath), new BigGiftDismissCallback(this));
    }

    final void playGift(GiftMessageBean giftMessage) {
        // With no APNG view, initViews has not built the children, so nothing plays and playing
        // stays unchanged.
        if(this.apngView == null) {
            return;
        }
        if(this.getVisibility() == GONE) {
            this.setVisibility(VISIBLE);
        }
        // Set before loading, so addGift queues gifts that arrive while this one loads.
        this.playing = true;
        if(giftMessage.isExternalBigEffects()) {
            String effectsUrl = giftMessage.getEffectsUrl();
            this.playSvga(effectsUrl, giftMessage);
        }
        else {
            GiftEntity giftEntity = giftMessage.getGiftEntity();
            // Only the existence of this path is checked, and for SVGA gifts the path itself is
            // used when the file exists.
            String giftImage = GiftEntityHelper.getSpecialIconPath(giftEntity);
            File f = new File(giftImage);
            boolean isSvga = giftEntity.isSvga();
            boolean exists = f.exists();
            // A non-SVGA gift needs its file on disk. If it is missing, this stops, requests the
            // download and reports the error. Nothing plays for it, and the next queued gift starts.
            if(!isSvga && !exists) {
                this.stopCurrent();
                GiftManager.getInstance().downloadBigGift(giftEntity);
                ReportSender.sendInviteMessageReport(7, "gift_big_play_error", "大礼物资源本地不存在", giftImage);
                this.playNextPending();
            }
            else {
                // An SVGA gift plays from its local file when the file exists, otherwise from
                // getSvgBigAnimUrl through the default cache.
                if(isSvga) {
                    this.playSvgaWithCallback((exists ? f.getPath() : giftEntity.getSvgBigAnimUrl()),
                            exists, giftMessage);
                } else {
                    this.playApng(f.getPath());
                }

                // Gift source 4 also shows the sender's head, the nickname and the commodity name
                // in the prompt view.
                if(4 == giftMessage.getGiftSource()) {
                    this.ensurePromptView();
                    this.promptView.showGift(giftMessage.getSendUserInfo().headImg, giftMessage.getSendUserInfo().nickName, giftEntity.getCommodityName());
                }

                // The inviter and invitee names show when either the entity's type or the
                // message's small type is "1".
                if("1".equals(giftEntity.getType()) || "1".equals(giftMessage.getGiftSmallType())) {
                    this.showInviteNames(giftMessage);
                }

                if(!TextUtils.isEmpty(giftEntity.getAnimationBgm())) {
                    this.playBgm(giftEntity.getAnimationBgm());
                }
            }
        }
    }

    private void ensurePromptView() {
        // Created once, centred 60dp above the bottom edge; later calls reuse it.
        if(this.promptView == null) {
            this.promptView = new LiveBigGiftPromptView(this.getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.bottomMargin = DensityUtils.dpIntToPx(60);
            this.promptView.setLayoutParams(layoutParams);
            this.addView(this.promptView);
        }
    }

    private void stopCurrent() {
        // Clearing playing lets the next addGift play at once.
        this.playing = false;
        this.hideAndRelease();
    }

    private void stopApng() {
        if(this.apngView == null) {
            return;
        }

        // Stopping only restarts the APNG loader; the SVGA view is not touched here.
        this.apngView.restartLoader();
    }

    private void initViews() {
        // Guards so the constructors and init() build the children only once.
        if(this.apngView != null || this.svgaView != null) {
            return;
        }

        // Clears any children already present, so the APNG and SVGA views start as the only
        // children.
        this.removeAllViews();
        int screenWidth = ScreenUtils.getScreenWidth(this.getContext());
        // The APNG view is as wide as the screen and 8/5 as tall, in integer math: 1080 px wide
        // gives 1080*8/5 = 1728 px.
        FrameLayout.LayoutParams apngParams = new FrameLayout.LayoutParams(screenWidth, screenWidth * 8 / 5);
        apngParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        apngParams.bottomMargin = DensityUtils.dpIntToPx(60);
        this.apngView = new ApngImageView(this.getContext());
        this.apngView.setLayoutParams(apngParams);
        this.addView(this.apngView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, ScreenUtils.getScreenHeight(this.getContext()));
        // The SVGA view fills the screen and is added after the APNG view,
        // so it draws on top.
        layoutParams.gravity = Gravity.CENTER;
        this.svgaView = new SVGAImageView(this.getContext());
        this.svgaView.setLayoutParams(layoutParams);
        // One loop, so each SVGA gift plays once.
        this.svgaView.setLoops(1);
        this.addView(this.svgaView);
        // Lets children draw beyond this layout's bounds.
        this.setClipChildren(false);
    }

    private void hideAndRelease() {
        // Leaves playing as it is; stopCurrent is the path that also clears it.
        this.setVisibility(GONE);
        this.giftHelper.stop();
        this.stopApng();
    }

    public void release() {
        // Hides the view and stops audio first, then detaches the children, then stops the SVGA
        // animation through the field, which still references the detached view.
        this.hideAndRelease();
        this.recycleViews(this);
        if(this.svgaView != null) {
            this.svgaView.stopAnimation();
        }
    }

    public void addGift(GiftMessageBean giftMessage) {
        if(giftMessage == null) {
            return;
        }
        // Paused and playing both queue; the gift waits for playNextPending or resume.
        if(this.paused) {
            this.pendingGifts.add(giftMessage);
        }
        else if(this.playing) {
            this.pendingGifts.add(giftMessage);
        }
        else {
            this.playGift(giftMessage);
        }
    }

    public void pause() {
        // Only audio is stopped; the current animation and the visibility are left as they are.
        // addGift still queues because paused is set.
        this.paused = true;
        this.playing = false;
        this.giftHelper.stop();
    }

    public void init() {
        this.initViews();
    }

    public void resume() {
        this.paused = false;
        // Stops any leftover audio, then starts the oldest queued gift if there is one; the rest
        // wait for playNextPending.
        this.giftHelper.stop();
        GiftMessageBean nextGift = (this.pendingGifts.poll());
        if(nextGift != null) {
            this.playGift(nextGift);
        }
    }
}
