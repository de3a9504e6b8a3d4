/*
 * Shows a carousel of lottery games in a live room, plus a hint bubble. loadForType and
 * setLiveType store the live type and call loadGames. loadGames skips the request for several
 * combinations of live type and ChatRoomState values, and otherwise hands
 * LiveJsonParser.fetchLiveTags a LotteryGamesCallback; setGames then copies the games into the
 * pager. refresh and resume recompute visibility from ChatRoomState and load games when none are
 * held. showBubble shows a random hint above the view and posts a delayed message to the
 * main-thread handler; stop and stopBubble drop every pending message and dismiss the bubble.
 */
package com.pelraria.busniess.live.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelraria.channel.XMParams;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.busniess.live.bean.LiveLotteryGameBean;
import com.pelraria.busniess.live.dialog.LiveGameDescPopup;
import com.pelraria.busniess.live.dialog.LiveMoreLotteryGamesDialog;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class LiveMoreLotteryGamesView extends LinearLayout {
    List <LiveLotteryGameBean> games = new ArrayList <> ( );
    private InitRecycleViewpager viewPager;
    String liveType;
    Context context;
    boolean ready;
    LiveMoreLotteryGamesDialog gameDialog;

    /**
     * Bound to the main looper, so its messages are handled on the UI thread.
     */
    Handler handler = new LotteryGamesHandler(this, Looper.getMainLooper());
    private LiveGameDescPopup bubblePopup;

    public LiveMoreLotteryGamesView(Context context) {
        this(context, null);
    }

    public LiveMoreLotteryGamesView(Context paramContext, @Nullable AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public LiveMoreLotteryGamesView(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        init(paramContext);
    }

    private void init(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.live_more_lottery_games_view, this);
        viewPager = (InitRecycleViewpager) findViewById(R.id.initRecycleView);
        viewPager.setAutoscroollTime(4000);
        viewPager.setNeedReAutoScroll(true);
        viewPager.setNeedJudgeOutSideWindow(true);
    }


    void loadGames(final boolean delay) {
        // With no live type stored, nothing is requested.
        if (TextUtils.isEmpty(liveType)) return;

        // Returns without a request when the current account equals ChatRoomState's getAccId2 and
        // liveType is "1" or "6".
        boolean isHomeTeam = TextUtils.equals(XMParams.getAccountId(), ChatRoomState.getInstance().getAccId2());

        boolean isPk = TextUtils.equals(liveType, "1") || TextUtils.equals(liveType, "6");
        if (isHomeTeam && isPk) {
            return;
        }

        if (TextUtils.equals("3", ChatRoomState.getInstance().getSubLiveType2())) {
            return;
        }

        // Also returns when the PK info reports a PK type and liveType is one of "3" to "6".
        boolean ableGetTeamBanner = ChatRoomState.getInstance().getOrCreatePkInfo().isPkType();
        boolean vsLive = TextUtils.equals(liveType, "3") ||
                TextUtils.equals(liveType, "4") ||
                TextUtils.equals(liveType, "5") ||
                TextUtils.equals(liveType, "6");
        if (ableGetTeamBanner && vsLive) {
            return;
        }

        // The delay flag travels inside the callback; no games are set here.
        LiveJsonParser.fetchLiveTags(liveType, new LotteryGamesCallback(this, delay));
    }

    final void dismissBubble() {
        if (!isActivityAlive()) return;
        if (bubblePopup != null && bubblePopup.isShowing()) {
            bubblePopup.dismiss();
        }
    }

    /**
     * Requires the context to be an Activity; with any other context, showBubble and dismissBubble
     * do nothing.
     */
    private boolean isActivityAlive() {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    private String getBubble() {
        List <String> bubbles = new ArrayList <> ( );
        for (LiveLotteryGameBean game : games) {
            String bubble = game.getBubble();
            if (!TextUtils.isEmpty(bubble)) {
                bubbles.add(bubble);
            }
        }
        if (bubbles.size() > 0) {
            int start = 0;
            int end = bubbles.size() - 1;
            // Because start is 0, the index is Math.random() times the count, truncated. With 3
            // hints, a random value of 0.7 gives 2.1, so index 2. The index stays within 0 to
            // count-1 because Math.random() is below 1.
            return bubbles.get((int) (start + Math.random() * (end - start + 1)));
        } else {
            return "";
        }
    }

    final void showGameDialog() {
        // A new dialog holding the current games is built only when none is showing, so repeated
        // calls do not stack dialogs.
        if (gameDialog == null || !gameDialog.isShowing()) {
            gameDialog = new LiveMoreLotteryGamesDialog(context);
            gameDialog.setGames(games);
            gameDialog.show();
        }
    }

    final void showBubble() {
        if (!isActivityAlive()) return;

        String bubble = getBubble();

        if (TextUtils.isEmpty(bubble)) return;

        // The popup is created once and reused; only its text changes.
        if (bubblePopup == null) {
            bubblePopup = new LiveGameDescPopup(context);
        }
        bubblePopup.setDesc(bubble);

        bubblePopup.showAbove(this);
        // Message 2 reaches the handler after 3000 ms; stop and stopBubble remove it if they run
        // first.
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    private void refreshVisibility() {
        boolean isTeam = TextUtils.equals("3", ChatRoomState.getInstance().getSubLiveType2());
        boolean ableGetTeamBanner = ChatRoomState.getInstance().getOrCreatePkInfo().isPkType();
        // Either condition hides the view and cancels scrolling, pending messages and the bubble.
        if (isTeam || ableGetTeamBanner) {
            viewPager.stopAutoScroll();
            handler.removeCallbacksAndMessages(null);
            dismissBubble();
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // With no games held, a load starts with the delay flag false; otherwise scrolling
            // resumes.
            if (games.size() == 0) {
                loadGames(false);
            } else if (games.size() > 0) {
                viewPager.startAutoScroll();
            }
        }
    }

    public void refresh() {
        refreshVisibility();
    }

    /**
     * force is passed to loadGames as its delay flag, and setLiveType always passes true.
     */
    public void loadForType(String liveType, boolean force) {

        this.liveType = liveType;
        loadGames(force);
    }

    public void setGames(List <LiveLotteryGameBean> games) {
        this.games.clear();
        this.games.addAll(games);
        viewPager.setData(R.layout.item_live_more_lottery_game_view, this.games, new LotteryGameBinder(this));
        // The pager's own indicator is hidden after each data set.
        viewPager.getIndicator().setVisibility(GONE);
        if (this.games.size() > 0) {
            viewPager.startAutoScroll();
        } else {
            viewPager.stopAutoScroll();
        }
    }

    public void stopBubble() {
        handler.removeCallbacksAndMessages(null);
        dismissBubble();
    }

    public void stop() {
        viewPager.stopAutoScroll();
        handler.removeCallbacksAndMessages(null);
        dismissBubble();
    }

    public void start() {
        if (this.games.size() > 0) {
            viewPager.startAutoScroll();
        }
    }

    public void resume() {
        refreshVisibility();
    }

    public void setLiveType(String liveType) {
        loadForType(liveType, true);
    }
}
