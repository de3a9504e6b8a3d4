/*
 * Shows a user's live state and acts on it, through one lazily created shared instance. A caller
 * first sets the enabled flag. The badge methods then show a badge for states "1" and "2" and hide
 * it for anything else, and joinLiveInvite turns such a state into a status-check request. That
 * request goes through sendInvite to the server, and InviteResponseHandler later opens the room or
 * the user page; the static source field carries the caller's entry source across that hop.
 */
package com.pelraria.b.m.callbacks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.net.HttpClient;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.busniess.community.ui.view.widget.AvatarView;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态直播标识
 * 用法 先调用setEnabled()设置状态，再调用applyLiveBadge()或applyAvatarBadge()设置标记和动画
 */
public class LiveStatusManager {

    /**
     * Created on the first getInstance call under the class lock; the private constructor keeps
     * other code from making more.
     */
    private static LiveStatusManager instance;

    /**
     * Avatar ring drawables, built once with the instance and reused for every avatar:
     * applyAvatarBadge uses pink for state "1" and purple for state "2".
     */
    Drawable pinkBorder = DrawableUtils.createStrokeDrawable(ResourceUtils.getColor2(R.color.color_FF2398), DensityUtils.dpIntToPx(24), DensityUtils.dpIntToPx(2));
    Drawable purpleBorder = DrawableUtils.createStrokeDrawable(ResourceUtils.getColor2(R.color.color_CB4DFF), DensityUtils.dpIntToPx(24), DensityUtils.dpIntToPx(2));

    /**
     * Opens the user detail page for userId; InviteResponseHandler calls it when a refused invite
     * should fall back to the profile.
     */
    final void openUserDetail(Context context, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, userId);
        ActivityNavigator.startActivity(context, UserDetailActivity.class, bundle);
    }

    private LiveStatusManager() {
    }

    /**
     * Checks instance twice, outside and inside the lock, so the lock is taken only while no
     * instance exists yet.
     */
    public static LiveStatusManager getInstance() {
        if (instance == null) {
            synchronized (LiveStatusManager.class) {
                if (instance == null) {
                    instance = new LiveStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passes shouldToast as true, so a refused invite also opens the target user's page.
     */
    public void sendInvite(Context context, String tagInviteKey, String type, String inviteKey, String qtAccid, boolean isLiveRoom) {
        sendInvite(context, tagInviteKey, type, inviteKey, qtAccid, isLiveRoom, true);
    }

    public void sendInvite(Context context, String tagInviteKey, String type, String inviteKey, String qtAccid, boolean isLiveRoom, boolean shouldToast) {
        // Builds the form for UrlConfig.liveStatusCheckApi from the current account's invite code
        // and the target room fields; inviteKey is sent as liveId and is also the room id the
        // handler launches.
        Map<String, String> map = new HashMap<>();
        String uid = AccountManager.getInstance(context).getInviteCode();
        map.put("inviteCode", uid);
        map.put("liveInviteCode", tagInviteKey);
        map.put("liveType", type);
        map.put("liveAccid", qtAccid);
        map.put("liveId", inviteKey);
        HttpClient.postJsonRequest(UrlConfig.liveStatusCheckApi, map, new InviteResponseHandler(this, isLiveRoom, context, inviteKey, shouldToast, qtAccid));
    }

    public void applyLiveBadge(RelativeLayout badgeLayer, ImageView imgBg, ImageView imgLive, TextView tvLiveType, String liveState) {
        // States "1" and "2" differ only in background, animation and label text. When disabled,
        // or for any other state including null, only badgeLayer is hidden and imgLive keeps its
        // last visibility.
        if (enabled) {
            if (TextUtils.equals(liveState, "1")) {
                badgeLayer.setVisibility(View.VISIBLE);
                imgLive.setVisibility(View.VISIBLE);
                imgBg.setImageResource(R.drawable.user_living_bg);
                ImageLoader.loadResourceImage(imgLive, ResourceUtils2.getResourceId(R.drawable.user_living_anim));
                tvLiveType.setText("直播中");
                return;
            } else if (TextUtils.equals(liveState, "2")) {
                badgeLayer.setVisibility(View.VISIBLE);
                imgLive.setVisibility(View.VISIBLE);
                imgBg.setImageResource(R.drawable.user_living_audio_bg);
                ImageLoader.loadResourceImage(imgLive, ResourceUtils2.getResourceId(R.drawable.user_living_audio_anim));
                tvLiveType.setText("交友中");
                return;
            }
        }
        badgeLayer.setVisibility(View.GONE);
    }

    public void applyAvatarBadge(AvatarView imgUserAvatar, ImageView imgDynamicLiveBg, RelativeLayout dynamicLivingLayer, LinearLayout dynamicLiveTypeLayer, ImageView imgDynamicLive, TextView tvDynamicLiveType, String liveState) {
        // Both active states pad the avatar by 1.5dp so the ring background shows around the
        // image.
        if (enabled) {
            if (TextUtils.equals(liveState, "1")) {
                imgDynamicLiveBg.setVisibility(View.VISIBLE);
                dynamicLivingLayer.setVisibility(View.VISIBLE);
                imgDynamicLive.setVisibility(View.VISIBLE);
                ImageLoader.loadResourceImage(imgDynamicLiveBg, ResourceUtils2.getResourceId(R.drawable.dynamic_user_living_bg));
                dynamicLiveTypeLayer.setBackgroundResource(R.drawable.bg_dynamic_living_label);
                ImageLoader.loadResourceImage(imgDynamicLive, ResourceUtils2.getResourceId(R.drawable.user_living_anim));
                tvDynamicLiveType.setText("直播中");
                imgUserAvatar.setPadding(DensityUtils.dpToPx(1.5f), DensityUtils.dpToPx(1.5f), DensityUtils.dpToPx(1.5f), DensityUtils.dpToPx(1.5f));
                imgUserAvatar.setBackground(pinkBorder);
                return;
            } else if (TextUtils.equals(liveState, "2")) {
                imgDynamicLiveBg.setVisibility(View.VISIBLE);
                dynamicLivingLayer.setVisibility(View.VISIBLE);
                imgDynamicLive.setVisibility(View.VISIBLE);
                ImageLoader.loadResourceImage(imgDynamicLiveBg, ResourceUtils2.getResourceId(R.drawable.dynamic_user_living_audio_bg));
                dynamicLiveTypeLayer.setBackgroundResource(R.drawable.bg_dynamic_living_audio_label);
                ImageLoader.loadResourceImage(imgDynamicLive, ResourceUtils2.getResourceId(R.drawable.user_living_audio_anim));
                tvDynamicLiveType.setText("交友中");
                imgUserAvatar.setPadding(DensityUtils.dpToPx(1.5f), DensityUtils.dpToPx(1.5f), DensityUtils.dpToPx(1.5f), DensityUtils.dpToPx(1.5f));
                imgUserAvatar.setBackground(purpleBorder);
                return;
            }
        }
        // Undoes both active branches: hides the background and label layer, drops the ring and
        // sets padding back to zero, so no ring remains from an earlier call.
        imgDynamicLiveBg.setVisibility(View.GONE);
        dynamicLivingLayer.setVisibility(View.GONE);
        imgUserAvatar.setBackground(null);
        imgUserAvatar.setPadding(DensityUtils.dpIntToPx(0), DensityUtils.dpIntToPx(0), DensityUtils.dpIntToPx(0), DensityUtils.dpIntToPx(0));
    }

    /**
     * Volatile so a value set on one thread is seen by the badge and invite methods on another; it
     * defaults to false, which hides every badge.
     */
    private volatile boolean enabled;

    public void setEnabled(boolean e) {
        enabled = e;
    }

    /**
     * Returns true whenever enabled and the state is "1" or "2", even if liveType matches neither
     * branch and no request is sent. inviteKey goes out as liveInviteCode and midId as liveId.
     * Open types enter as a live room and audio types as an audio chat room.
     */
    public boolean joinLiveInvite(Context context, String liveState, String inviteKey, String liveType, String midId, String qtAccid, String liveSource) {
        boolean success = false;
        if (enabled && (TextUtils.equals(liveState, "1") || TextUtils.equals(liveState, "2"))) {
            success = true;
            if (LiveTypeUtils.isOpenType(liveType)) {
                sendInvite(context, inviteKey, liveType, midId, qtAccid, true);
            } else if (LiveTypeUtils.isAudioType(liveType)) {
                sendInvite(context, inviteKey, liveType, midId, qtAccid, false);
            }
        }
        // source is written on every call, even when false is returned or no request was sent.
        source = liveSource;
        return success;
    }

    /**
     * Entry source of the latest joinLiveInvite call; it is shared by all callers and read by
     * InviteResponseHandler when it maps the launch source.
     */
    static String source;
}
