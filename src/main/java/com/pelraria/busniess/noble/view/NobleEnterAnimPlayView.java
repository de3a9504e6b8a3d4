/*
 * Plays two independent animations for room entry events: an SVGA entry effect in enterEffectView
 * and a noble banner in nobleAnimView that slides in and out. onEnterEvent filters each event by
 * group id and then feeds each track. A busy track appends the event to its queue, and that
 * track's finish callback drains the queue one entry at a time. The flags nobleAnimating and
 * effectPlaying mark a busy track; the helper callbacks set and clear them by writing these
 * package-private fields directly.
 */
package com.pelraria.busniess.noble.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.ActivityStack;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.b.k.nobleanim.NobleEnterAnimator;
import com.pelraria.b.k.nobleanim.NobleLevelInfo;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public class NobleEnterAnimPlayView extends RelativeLayout {
    SVGAImageView nobleAnimView;
    SVGAImageView enterEffectView;
    /**
     * True from the start of playNobleAnim until the slide set ends or the start fails; while it
     * is true, noble entries queue.
     */
    boolean nobleAnimating;
    /**
     * True while an entry effect plays or is being started. It is cleared when the effect queue
     * runs dry or a start fails.
     */
    boolean effectPlaying;

    ConcurrentLinkedQueue<JSONObject> nobleQueue = new ConcurrentLinkedQueue<>();
    ConcurrentLinkedQueue<JSONObject> effectQueue = new ConcurrentLinkedQueue<>();

    /**
     * Built lazily by NobleAnimStartCallback and reused across entries; resetAnimations nulls them
     * so they are rebuilt.
     */
    ValueAnimator slideInAnimator;
    ValueAnimator slideOutAnimator;
    AnimatorSet animatorSet;

    public NobleEnterAnimPlayView(Context context) {
        super(context);
        initView();
    }

    public NobleEnterAnimPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NobleEnterAnimPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_noble_anim_play_group, this);
        nobleAnimView = (SVGAImageView) findViewById(R.id.nobleAnim);
        enterEffectView = (SVGAImageView) findViewById(R.id.siv_noble_enter_anim);
        // Plays each entry effect once.
        enterEffectView.setLoops(1);
        // Keeps the last frame of the noble banner shown after it stops.
        nobleAnimView.setClearsAfterStop(false);
        // From KitKat on, pushes the banner below the status bar plus 44dp. For example, a 72px
        // status bar and 44dp equal to 132px give a 204px top margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.MarginLayoutParams layoutParams = (MarginLayoutParams) nobleAnimView.getLayoutParams();
            layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()) + DensityUtils.dpIntToPx(44), 0, 0);
            nobleAnimView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Cancels and drops the slide animators, so the next successful start rebuilds them, and
     * empties both pending queues.
     */
    public void resetAnimations() {
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
            slideInAnimator = null;
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
            slideOutAnimator = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        nobleQueue.clear();
        effectQueue.clear();
    }

    /**
     * Events for another group are dropped. One event can feed both tracks: a non-blank effectUrl
     * goes to the effect track. The same event then continues to the noble track unless its level
     * is 1 to 4 and the top activity is not GroupFamilyChatActivity.
     */
    public void onEnterEvent(JSONObject info, String currentGroupId) {
        if (!TextUtils.equals(info.optString("groupId"), currentGroupId)) {
            return;
        }

        String effectUrl = info.optString("effectUrl");
        if (!StringUtils2.isBlank(effectUrl)) {
            if (effectPlaying) {
                effectQueue.add(info);
            } else {
                if (enterEffectView.getVisibility() == GONE) {
                    // 如果未显示先显示出来
                    enterEffectView.setVisibility(VISIBLE);
                }

                // 设置播放回调事件
                enterEffectView.setCallback(new NobleEffectCallback(this));
                // Set before the asynchronous start, so a second event that arrives meanwhile is
                // queued. EffectStartCallback clears it if the start fails.
                effectPlaying = true;

                String userAvatar = info.optString("headImg");
                String userName = info.optString("nickName");
                String effectName = info.optString("effectName");
                NobleEnterAnimator.playNobleEnterFromUrl(enterEffectView, effectUrl,
                        userAvatar, userName, effectName, new EffectStartCallback(this));
            }
        }

        String level = info.optString("level");
        // For example, level "3" with another activity on top returns here. Level "5", or any
        // level while GroupFamilyChatActivity is on top, continues.
        boolean lowNoble = TextUtils.equals("1", level)
                || TextUtils.equals("2", level)
                || TextUtils.equals("3", level)
                || TextUtils.equals("4", level);
        if (lowNoble && !(ActivityStack.top() instanceof GroupFamilyChatActivity)) {
            return;
        }

        // Only an idle track plays now; NobleAnimEndListener plays queued entries later.
        if (nobleAnimating) {
            nobleQueue.add(info);
        } else {
            String inviteCode = info.optString("inviteCode");
            // 自己进场时延迟 1 秒播放
            if (TextUtils.equals(inviteCode, AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
                ThreadUtils2.getMainHandler().postDelayed(new DelayedNobleTask(this, info), 1000);
            } else {
                playNobleAnim(info);
            }
        }
    }

    /**
     * 播放贵族进场动画，info 为空时停止播放
     */
    final void playNobleAnim(JSONObject info) {
        if (info == null) {
            nobleAnimView.stopAnimation(false);
            nobleAnimating = false;
            return;
        }

        String userName = info.optString("nickName");
        String noble = info.optString("level");
        String avatar = info.optString("headImg");
        // 获取对应贵族名字
        String nobleName = NobleLevelInfo.getNobleLevelName(noble);
        // 获取对应贵族播放时长
        long playDuration = NobleLevelInfo.getEnterDuration(noble);

        // A level with no name or with a zero duration starts nothing and leaves nobleAnimating
        // unchanged. Otherwise the duration becomes the hold time before the banner slides out.
        if (!StringUtils2.isBlank(nobleName) && playDuration != 0) {
            // 播放进场动画
            nobleAnimating = true;
            NobleEnterAnimator.playNobleEnter(
                    nobleAnimView, userName, avatar, noble, nobleName, new NobleAnimStartCallback(this, playDuration));
        }
    }
}
