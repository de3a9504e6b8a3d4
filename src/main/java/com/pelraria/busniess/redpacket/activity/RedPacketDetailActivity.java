/*
 * Shows the details of one red packet: who sent it, a summary of how much was claimed and how
 * fast, the viewer's own share, and a list of the claim entries. `start` packs the packet id and
 * type into the intent, and `onCreate` reads them back and calls `RedPacketApi.fetchRedPacket`
 * with this activity as the listener. The answer arrives in `onBean`, which fills the header
 * through `showDetail`, refills the shared `details` list that the adapter displays, sizes the
 * list and sets lucky mode. `onFailure` only shows a toast.
 */
package com.pelraria.busniess.redpacket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.redpacket.adapter.RedPacketAdapter;
import com.pelraria.busniess.redpacket.bean.RedPacketBean;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.redpacket.api.RedPacketApi;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class RedPacketDetailActivity extends BaseActivity implements View
        .OnClickListener, RedPacketApi.BeanListener {
    private FrameLayout topFrame;
    private View topView;
    private ImageView backButton;
    private ImageView avatarView;
    private TextView nameView;
    private ImageView tagView;
    private TextView tipView;
    private LinearLayout goldLayout;
    private TextView goldHintView;
    private TextView grabGoldView;
    private TextView hintView;
    private TextView bottomHintView;
    private RecyclerView listView;
    private String packetId;
    private int packetType;
    private RedPacketAdapter adapter;
    private List<RedPacketBean.Details> details = new ArrayList<>();

    /**
     * The extras use the same keys that `onCreate` reads back. `FLAG_ACTIVITY_NEW_TASK` is added
     * when the context is not an Activity, because Android requires it for starting an activity
     * from such a context.
     */
    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, RedPacketDetailActivity.class);
        intent.putExtra("key_red_packet_id", id);
        intent.putExtra("key_red_packet_type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The hint text is chosen by `packetType` (0 or any other value), by whether the packet is
     * overdue, and by whether `recNum` equals `num`. With a null inquirer it returns early, so the
     * hint, the gold row, the sender and the blessing are all left unfilled.
     */
    private void showDetail(RedPacketBean bean) {
        String hint = "";
        // Total time is divided by 1000 and the remainder is dropped, so 999 becomes 0 and gives
        // an empty duration. For example, 5 packets and 100 gold with 90000 gives
        // "5个红包共100金币，1分钟30秒被抢光".
        int acTime = bean.getTotalTime() / 1000;
        RedPacketBean.Inquirer inquirer = bean.getInquirer();

        if (inquirer == null) {
            tagView.setVisibility(View.GONE);
            return;
        }
        // In type 0, a viewer who is not the sender always gets the "grabbed" text while the
        // packet is not overdue, whatever `recNum` is.
        if (packetType == 0) {
            if (!bean.isOverdue()) {
                if (inquirer.isSender()) {
                    if (bean.getRecNum() != bean.getNum()) {
                        hint = "红包金额" + bean.getBonus() + "金币，等待对方领取";
                        hintView.setText(hint);
                    } else {
                        hint = bean.getNum() + "个红包共" + bean.getBonus() + "金币，" + formatDuration
                                (acTime) + "被抢光";
                        hintView.setText(hint);
                    }
                } else {
                    hint = bean.getNum() + "个红包共" + bean.getBonus() + "金币，" + formatDuration
                            (acTime) + "被抢光";
                    hintView.setText(hint);
                }
            } else {
                if (bean.getRecNum() == bean.getNum()) {
                    hint = bean.getNum() + "个红包共" + bean.getBonus() + "金币，" + formatDuration
                            (acTime) + "被抢光";
                    hintView.setText(hint);
                } else {
                    hint = "该红包已过期，共" + bean.getBonus() + "金币";
                    hintView.setText(hint);
                }
            }
        } else {
            // For other types, a packet that is not fully claimed shows its progress. For example,
            // 3 of 5 packets and 100 gold gives "共100金币，已领取3/5个". When overdue, the claimed gold
            // over the total is added.
            if (!bean.isOverdue()) {
                if (bean.getRecNum() != bean.getNum()) {
                    hint = "共" + bean.getBonus() + "金币，已领取" + bean.getRecNum() + "/" + bean
                            .getNum() + "个";
                    hintView.setText(hint);
                } else {
                    hint = bean.getNum() + "个红包共" + bean.getBonus() + "金币，" + formatDuration
                            (acTime) + "被抢光";
                    hintView.setText(hint);
                }
            } else {
                if (bean.getRecNum() != bean.getNum()) {
                    hint = "该红包已过期。已领取" + bean.getRecNum() + "/" + bean.getNum() + "个，共" + bean
                            .getRecBonus() + "/" + bean.getBonus() + "金币";
                    hintView.setText(hint);
                } else {
                    hint = bean.getNum() + "个红包共" + bean.getBonus() + "金币，" + formatDuration
                            (acTime) + "被抢光";
                    hintView.setText(hint);
                }
            }
        }
        // The viewer's grabbed amount and its hint are shown only when `getInquirerIsSuccess` is
        // true.
        if (!inquirer.getInquirerIsSuccess()) {
            goldLayout.setVisibility(View.GONE);
            goldHintView.setVisibility(View.GONE);
        } else {
            grabGoldView.setText(inquirer.getInquirerBonus() + "");
            goldLayout.setVisibility(View.VISIBLE);
            goldHintView.setVisibility(View.VISIBLE);
        }
        if (bean.getSender() != null) {
            ImageLoader.loadFitImage(currentActivity, avatarView, bean.getSender().getHeadImg());
            nameView.setText(bean.getSender().getNickname());
        }
        // An empty or null blessing falls back to the default greeting.
        if (TextUtils.isEmpty(bean.getBless())) {
            tipView.setText("恭喜发财，大吉大利");
        } else {
            tipView.setText(bean.getBless());
        }

    }

    /**
     * Splits seconds into days, hours, minutes and seconds and drops every part that is zero. For
     * example, 90061 gives "1天1小时1分钟1秒" and 3600 gives "1小时". Zero returns "", and a negative
     * input also yields "" because no part is above zero.
     */
    private String formatDuration(int seconds) {
        String hint = "";
        if (seconds == 0) {
            return "";
        }
        int day = seconds / (24 * 3600);
        int hour = seconds % (24 * 3600) / 3600;
        int minute = seconds % 3600 / 60;
        if (day > 0) {
            hint = day + "天";
        }
        if (hour > 0) {
            hint += hour + "小时";
        }
        if (minute > 0) {
            hint += minute + "分钟";
        }
        int second = seconds % 60;
        if (second > 0) {
            hint += second + "秒";
        }
        return hint;
    }

    /**
     * Must run after `setContentView`, since every `findViewById` depends on the inflated layout.
     * Only the back button gets a click listener, which is why `onClick` checks just that id.
     */
    private void initViews() {
        topFrame = findViewById(R.id.ff_top);
        topView = findViewById(R.id.view_top);
        backButton = findViewById(R.id.iv_back);
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        tagView = findViewById(R.id.iv_tag);
        tipView = findViewById(R.id.tv_tip);

        goldLayout = findViewById(R.id.ll_gold);
        goldHintView = findViewById(R.id.tv_gold_hint);
        grabGoldView = findViewById(R.id.tv_grab_gold);
        hintView = findViewById(R.id.tv_hint);
        bottomHintView = findViewById(R.id.tv_bottom_hint);

        listView = findViewById(R.id.rv_list);

        topFrame.setBackgroundColor(ResourceUtils.getColor2(R.color.color_F25442));
        topView.setBackgroundColor(ResourceUtils.getColor2(R.color.color_F25442));
        ScreenUtils.fitStatusBarView(this, topView);

        backButton.setOnClickListener(this);
    }

    /**
     * The callback from `fetchRedPacket`.
     */
    @Override
    public void onBean(RedPacketBean bean) {
        // A type of "107" skips `showDetail` and the list entirely, so only the tag and the tip
        // change.
        if ("107".equals(bean.getType())) {
            tagView.setVisibility(View.GONE);
            tipView.setText("红包记录最多保存3天");
            return;
        }
        showDetail(bean);
        // A null list leaves the earlier entries and the list height as they were.
        List<RedPacketBean.Details> list = bean.getDetails();
        if (list != null) {
            details.clear();
            details.addAll(list);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView
                    .getLayoutParams();
            // When all rows fit under 47% of the screen height, the height is the number of whole
            // 68dp rows that fit in that cap. Otherwise it is every row plus the status bar height
            // plus 25dp. For example, on a 2000px screen at density 3 a row is 204px and the cap
            // is 940. Three rows (612) give 4×204 = 816, while ten rows give 2040 plus status bar
            // plus 75.
            float maxListHeight = ScreenUtils.getScreenHeight(currentActivity) * 0.47f;
            int listHeight = details.size() * DensityUtils.dpIntToPx(68) < maxListHeight ?
                    (int) (maxListHeight / DensityUtils.dpIntToPx(68))
                            * DensityUtils.dpIntToPx(68) :
                    details.size() * DensityUtils.dpIntToPx(68)
                            + ScreenUtils.getStatusBarHeight(currentActivity) + DensityUtils.dpIntToPx(25);
            params.height = listHeight;
            // Lucky tags appear only on a type 2 packet that is fully claimed and not yet overdue.
            adapter.setLuckyMode(bean.getRecNum() == bean.getNum() && !bean.isOverdue()
                    && packetType == 2);
            // A full refresh is needed because the adapter holds this same list instance, and it
            // was changed in place.
            adapter.notifyDataSetChanged();
        }
        // The bottom hint shows only when the packet expired with some packets still unclaimed.
        if (bean.getRecNum() < bean.getNum() && bean.isOverdue()) {
            bottomHintView.setVisibility(View.VISIBLE);
        } else {
            bottomHintView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the server message when there is one, otherwise a generic network error string.
     */
    @Override
    public void onFailure(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        } else {
            UserErrorToaster.showErrorToast(com.xyz.qingtian.R.string.bad_net_work);
        }
    }

    /**
     * Both hooks answer false to `BaseActivity`. The header instead paints `topView` red and
     * passes it to `fitStatusBarView` in `initViews`.
     */
    @Override
    protected boolean shouldApplyStatusBarColor() {
        return false;
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    /**
     * When the intent is null nothing is fetched and `packetType` stays 0. A missing type extra
     * also defaults to 0. The tag is visible only for type 2.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_packet_detail_activity);
        initViews();

        Intent intent = getIntent();
        if (intent != null) {
            packetId = intent.getStringExtra("key_red_packet_id");
            packetType = intent.getIntExtra("key_red_packet_type", 0);
            tagView.setVisibility(packetType == 2 ? View.VISIBLE : View.GONE);
            RedPacketApi.fetchRedPacket(packetId, this);
        }

        // The adapter receives the `details` field itself, so `onBean` can refill that list and
        // then notify.
        adapter = new RedPacketAdapter(currentActivity, details);
        listView.setLayoutManager(new LinearLayoutManager(currentActivity));
        listView.setAdapter(adapter);
    }

    /**
     * The tracker is called before the click is handled.
     */
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
