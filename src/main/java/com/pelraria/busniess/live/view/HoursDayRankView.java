/*
 * Shows the live room's hour, day or previous-hour rank badge and, for the previous-hour type, an
 * expandable top list with a countdown. loadRank sends at most one request per view, and showRank
 * and the static access$9500 bridge both feed updateRank, which stores each applied bean in
 * currentRank and shifts the old one to previousRank. The countdown lives in the countdown field
 * and is driven by messages on a main-looper handler; onPause stops it and stamps the time, and
 * onResume subtracts the elapsed seconds. Clicking the background opens a web rank page for types
 * 1 and 2 or toggles the inline list for type 3.
 */
package com.pelraria.busniess.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.domain.ActivityStack;
import com.pelraria.net.HttpClient;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.banner.BannerHeightDialog;
import com.pelraria.busniess.live.adapter.LiveHourTopRankAdapter;
import com.pelraria.busniess.live.bean.LiveHoursRankBean;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间小时榜/日榜/上小时榜视图
 */
public class HoursDayRankView extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept from construction; onClick uses it as the dialog host when it is an Activity.
     */
    private Context context;
    /**
     * 上小时榜列表
     */
    private RecyclerView rankList;
    /**
     * 上小时榜数据
     */
    private List<LiveHoursRankBean.Rank> rankItems = new ArrayList<>();
    /**
     * 背景
     */
    private RelativeLayout rankContainer;
    private ImageView bgImage;
    private TextView rankTitle;
    ImageView arrowImage;
    LinearLayout topRankLayout;
    /**
     * 上小时榜倒计时
     */
    TextView countDownText;
    /**
     * Runs on the main looper so countdown ticks can touch views; each rescheduling first clears
     * all pending messages, so repeated starts leave a single tick chain.
     */
    final Handler handler = new RankCountdownHandler(this, Looper.getMainLooper());

    private LiveHourTopRankAdapter adapter;
    /**
     * 倒计时剩余时间
     */
    int countdown;
    /**
     * Wall-clock milliseconds recorded when onPause stopped a type-3 countdown; onResume turns the
     * gap into whole seconds.
     */
    private long pauseTime;
    /**
     * Set by loadRank and appended to the H5 rank URL; stays null if loadRank never ran.
     */
    private String liveId;
    /**
     * 是否已发送过请求
     */
    boolean requested;
    /**
     * 榜单类型 1:小时榜 2:日榜 3:上小时榜
     */
    private int rankType;
    /**
     * 当前榜单信息
     */
    LiveHoursRankBean currentRank;
    /**
     * Bean that was current before currentRank; updateRank shifts it here before replacing
     * currentRank, including while paused.
     */
    LiveHoursRankBean previousRank;
    /**
     * While true, updateRank only stores the incoming bean and leaves the views alone; onResume
     * redraws from currentRank for non-type-3 ranks.
     */
    private boolean paused;
    /**
     * True while the type-3 top list is open; toggled by clicks and cleared by collapse and by a
     * countdown that expired during a pause.
     */
    boolean expanded;

    public HoursDayRankView(Context context) {
        this(context, null);
    }

    public HoursDayRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoursDayRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(this.context, R.layout.hours_day_rank_layout, this);
        rankContainer = findViewById(R.id.rl_hours_rank);
        bgImage = findViewById(R.id.iv_hours_rank_bg);
        rankTitle = findViewById(R.id.v_hours_rank);
        arrowImage = findViewById(R.id.iv_hours_rank_arrow);
        topRankLayout = findViewById(R.id.ll_top_rank);
        countDownText = findViewById(R.id.tv_rank_count_down);
        rankList = findViewById(R.id.rv_hours_top_rank);

        int cornerSize = DensityUtils.dpIntToPx(8);
        float[] intArray = new float[]{0, 0, 0, 0, cornerSize, cornerSize, cornerSize, cornerSize};
        GradientDrawable rageBarCorner = DrawableUtils.createGradientDrawable(intArray, new int[]{Color.parseColor("#FFB787FF"), Color.parseColor("#FF8578FF")}, GradientDrawable.Orientation.TOP_BOTTOM);
        topRankLayout.setBackground(rageBarCorner);

        // Only the background image is clickable; onClick checks for its id.
        bgImage.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rankList.setLayoutManager(layoutManager);
        // rankItems is handed to the adapter here and later refilled in place by updateRank,
        // followed by notifyDataSetChanged.
        adapter = new LiveHourTopRankAdapter(rankItems);
        rankList.setAdapter(adapter);
    }

    /**
     * 更新榜单视图
     * @param rankBean 榜单信息
     * @param isForce 是否强制刷新标题
     */
    private void updateRank(LiveHoursRankBean rankBean, boolean isForce) {
        // Ranks show only in the two live room kinds checked here; any other kind hides the whole
        // container and ignores the bean.
        if (!ChatRoomState.getInstance().isTypeOneLive()
            && !ChatRoomState.getInstance().isTypeFourLive()) {
            rankContainer.setVisibility(GONE);
            return;
        }

        // A null bean leaves the views and the stored ranks unchanged.
        if (rankBean == null) {
            return;
        }

        // While paused no views are touched; the bean waits in currentRank so onResume can draw
        // it.
        if (paused) {
            previousRank = currentRank;
            currentRank = rankBean;
            return;
        }
        // Each visible update starts from the collapsed images; the type-3 branch may switch the
        // background back to the expanded one.
        rankContainer.setVisibility(VISIBLE);
        bgImage.setImageResource(R.drawable.live_rank_enter_bg);
        arrowImage.setImageResource(R.drawable.live_rank_bottom_arrow);
        final int rankType = rankBean.getRankType();
        String title;
        if (rankType == 2) {
            title = "日榜 第" + rankBean.getRankValue() + "名";
            // An hour or day bean does not displace a running previous-hour display: it applies
            // only when forced, on first show, when the shown type is not 3, or once the countdown
            // has reached zero. Example: shown type 3, countdown 120, an unforced day bean keeps
            // the TOP10 title, yet currentRank still becomes the day bean.
            if (isForce || currentRank == null || this.rankType != 3 || (countdown <= 0)) {
                this.rankType = rankType;
                topRankLayout.setVisibility(GONE);
                rankTitle.setText(title);
            }
        } else if (rankType == 1) {
            title = "小时榜 第" + rankBean.getRankValue() + "名";
            if (isForce || currentRank == null || this.rankType != 3 || (countdown <= 0)) {
                this.rankType = rankType;
                topRankLayout.setVisibility(GONE);
                rankTitle.setText(title);
            }
        } else if (rankType == 3) {
            // Type 3 always takes over, restarting the countdown from the bean and scheduling the
            // first tick one second later.
            this.rankType = rankType;
            if (expanded) {
                bgImage.setImageResource(R.drawable.live_rank_enter_top_bg);
            }
            rankTitle.setText("上小时TOP10");
            countdown = rankBean.getCountdownTime();
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, 1000);
            List<LiveHoursRankBean.Rank> list = rankBean.getList();
            // A missing or empty list keeps the previous TOP10 entries on screen.
            if (list != null && list.size() > 0) {
                rankItems.clear();
                rankItems.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }

        // Runs for every bean that got past the pause check, including unknown types that changed
        // no views.
        previousRank = currentRank;
        currentRank = rankBean;
    }

    /**
     * Static entry that forwards both arguments to the private updateRank.
     */
    static void access$9500(HoursDayRankView view, LiveHoursRankBean bean, boolean isForce) {
        view.updateRank(bean, isForce);
    }

    /**
     * 获取不同榜单H5地址
     */
    private String getHoursDayRankH5() {
        // Example: in a type-one room with rank type 1 the result is the guide URL followed by
        // &live_id=<id>&type=anchor&tab=hour; type 3 adds no tab.
        String target = UrlConfig.guideUrl + "&live_id=" + liveId;
        if (ChatRoomState.getInstance().isTypeOneLive()) {
            target = target + "&type=anchor";
        } else if (ChatRoomState.getInstance().isTypeFourLive()) {
            target = target + "&type=room";
        }
        if (rankType == 2) {
            target = target + "&tab=day";
        } else if (rankType == 1) {
            target = target + "&tab=hour";
        }
        return target;
    }

    /**
     * 收起上小时榜列表
     */
    public void collapse() {
        // Only an expanded previous-hour list can collapse; in any other state nothing changes.
        if (rankType != 3) {
            return;
        }
        if (!expanded) {
            return;
        }
        arrowImage.setImageResource(R.drawable.live_rank_bottom_arrow);
        bgImage.setImageResource(R.drawable.live_rank_enter_bg);

        topRankLayout.setVisibility(GONE);

        expanded = false;
    }

    /**
     * 显示榜单
     */
    public void showRank(LiveHoursRankBean bean) {
        // Never forces, so a running previous-hour display keeps its title when hour or day beans
        // arrive.
        updateRank(bean, false);
    }

    /**
     * 请求小时榜接口
     */
    public void loadRank(String liveId) {
        // Only the first call per view sends a request; later calls return at once, even with a
        // different liveId, which is then not stored.
        if (requested) {
            return;
        }
        this.liveId = liveId;
        requested = true;
        Map<String, String> parm = new HashMap<>();
        parm.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.HOURS_RANK_INFO, parm, new HoursRankResponseCallback(this));
    }

    /**
     * 判断点击事件是否点击在该视图上
     */
    public boolean isTouchInside(float x, float y) {
        // getLeft and getTop are relative to the parent, so x and y must be in the parent's
        // coordinates; points on the edges count as inside.
        return x >= getLeft() && x <= getLeft() + getWidth() && y >= getTop() && y <= getTop() + getHeight();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        // Removes every pending handler message but leaves countdown, expanded state and the views
        // as they are.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 挂起页面时调用，倒计时暂停
     */
    public void onPause() {
        // The pause flag is set for every type, so updateRank defers all beans, but only a type-3
        // countdown needs stopping and a timestamp.
        paused = true;
        if (rankType != 3) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        pauseTime = System.currentTimeMillis();
    }

    /**
     * 恢复页面时调用，倒计时恢复
     */
    public void onResume() {
        paused = false;
        if (rankType != 3) {
            // Draws whatever bean arrived during the pause; with a null currentRank, updateRank
            // returns after the room-kind check.
            showRank(currentRank);
            return;
        }

        // Whole seconds lost while paused are subtracted. Example: countdown 90 and a pause of
        // 30.7 s give lost 30 and countdown 60, so a tick is sent at once.
        int lost = (int) ((System.currentTimeMillis() - pauseTime) / 1000);
        countdown -= lost;
        if (countdown > 0) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(0);
        } else {
            // Expired during the pause: reset to zero and force the collapsed look, which also
            // lets hour and day beans replace the title again.
            countdown = 0;
            countDownText.setText("");
            handler.removeCallbacksAndMessages(null);
            topRankLayout.setVisibility(GONE);
            expanded = false;
            bgImage.setImageResource(R.drawable.live_rank_enter_bg);
            arrowImage.setImageResource(R.drawable.live_rank_bottom_arrow);
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Clicks rejected by the throttle are dropped before any handling.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        if (v.getId() == R.id.iv_hours_rank_bg) {
            if (ChatRoomState.getInstance().isTypeOneLive()
                    || ChatRoomState.getInstance().isTypeFourLive()) {
                // The dialog needs an Activity; when the view's context is not one, the top
                // activity from ActivityStack is used.
                Activity activity = context instanceof Activity ? (Activity) context : ActivityStack.top();
                // Hour and day types open the same web dialog; only the tab parameter in the URL
                // differs.
                if (rankType == 2) {
                    new BannerHeightDialog(activity, 70, 2)
                            .showUrl(getHoursDayRankH5());
                } else if (rankType == 1) {
                    new BannerHeightDialog(activity, 70, 2)
                            .showUrl(getHoursDayRankH5());
                } else if (rankType == 3) {
                    // Type 3 toggles the inline list instead of opening a page.
                    if (expanded) {
                        arrowImage.setImageResource(R.drawable.live_rank_bottom_arrow);
                        bgImage.setImageResource(R.drawable.live_rank_enter_bg);
                        topRankLayout.setVisibility(GONE);
                    } else {
                        arrowImage.setImageResource(R.drawable.live_rank_up_arrow);
                        bgImage.setImageResource(R.drawable.live_rank_enter_top_bg);
                        topRankLayout.setVisibility(VISIBLE);
                    }
                    expanded = !expanded;
                }
            }
        }
    }
}
