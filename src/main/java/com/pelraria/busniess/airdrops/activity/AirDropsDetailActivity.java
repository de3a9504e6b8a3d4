/*
 * Starts from start() with an order id and airdrop type in the intent. onCreate builds the header
 * and the list, then asks AirdropsApi for the detail with this activity as the listener.
 * onDetailLoaded refills receiveList in place, refreshes the adapter, and then fills the header
 * and the viewer's own gift row. onDetailFailed toasts the server's message, or a network error
 * when there is none. airdropType is read before the fetch starts, so it is already set when
 * onDetailLoaded uses it.
 */
package com.pelraria.busniess.airdrops.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.airdrops.adapter.AirdropsAdapter;
import com.pelraria.busniess.airdrops.bean.AirdropsDetailBean;
import com.pelraria.busniess.airdrops.net.AirdropsApi;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One airdrop's detail: who sent it, what the viewer got from it, and who has opened it. The
 * airdrop type from the launching intent (1 luxury, 2 super) names it in the header.
 */
public class AirDropsDetailActivity extends BaseActivity implements AirdropsApi.DetailListener {
    private ImageView avatarView;
    private TextView nameView;
    private TextView hintView;
    private LinearLayout myGiftLayout;
    private ImageView myGiftIcon;
    private TextView myGiftName;
    private int airdropType;
    private AirdropsAdapter adapter;
    /** Handed to the adapter by reference; refilled in place. */
    final List<AirdropsDetailBean.ReceiveList> receiveList = new ArrayList<>();

    /**
     * The two extra keys must match the ones onCreate reads. FLAG_ACTIVITY_NEW_TASK is added only
     * for a non-Activity context, because starting an activity from such a context needs a new
     * task.
     */
    public static void start(Context context, String orderId, int type) {
        Intent intent = new Intent(context, AirDropsDetailActivity.class);
        intent.putExtra("key_order_id", orderId);
        intent.putExtra("key_airdrop_type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airdrops_detail);
        TitleBar titleBar = findViewById(R.id.titleBar_setting);
        titleBar.setTitelText("空投详情");
        titleBar.setLeftBtnOnClickListener(new TitleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        hintView = findViewById(R.id.tv_hint);
        myGiftLayout = findViewById(R.id.ll_my_gift);
        myGiftIcon = findViewById(R.id.iv_gift);
        myGiftName = findViewById(R.id.tv_gift_name);
        RecyclerView listView = findViewById(R.id.rv_list);
        // The adapter holds receiveList itself, so after any later change to the list only
        // notifyDataSetChanged is needed.
        adapter = new AirdropsAdapter(currentActivity, receiveList);
        listView.setLayoutManager(new LinearLayoutManager(currentActivity));
        listView.setAdapter(adapter);

        // A missing type defaults to 0, which leads to the plain sender name with no suffix.
        airdropType = getIntent().getIntExtra("key_airdrop_type", 0);
        AirdropsApi.fetchDetail(getIntent().getStringExtra("key_order_id"), this);
    }

    @Override
    public void onDetailLoaded(AirdropsDetailBean detail) {
        AirdropsDetailBean.AirdropDetail airdrop = detail.getAirdrop_detail();
        // Clearing before adding makes a repeated load replace the list, not extend it. A null
        // receive list leaves it empty.
        receiveList.clear();
        if (detail.getReceive_list() != null) {
            receiveList.addAll(detail.getReceive_list());
        }
        adapter.notifyDataSetChanged();
        if (airdrop != null) {
            ImageLoader.loadFitImage(currentActivity, avatarView, airdrop.getHeadImg());
            // Named as the open dialog names it; other types show the sender's name alone.
            String name = airdrop.getNickName();
            if (airdropType == 1) {
                name += "的豪华空投";
            } else if (airdropType == 2) {
                name += "的超级空投";
            }
            nameView.setText(name);
            // The received count is the size of the loaded list, not a server field. For example,
            // 3 entries with tool_num 10 read 3/10. When airdrop is null, the header keeps
            // whatever the layout shows.
            hintView.setText("已领取" + receiveList.size() + "/" + airdrop.getTool_num() + "个，共"
                    + airdrop.getDiamonds() + "钻石");
        }
        // The viewer's own gift shows only once they have opened the airdrop.
        AirdropsDetailBean.ReceiveList mine = detail.getMy_receive();
        if (mine != null) {
            ImageLoader.loadFitImage(currentActivity, myGiftIcon, mine.getStatic_icon());
            myGiftName.setText(mine.getGift_name());
            myGiftLayout.setVisibility(View.VISIBLE);
        } else {
            myGiftLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetailFailed(String msg) {
        // A null or empty message falls back to the bad_net_work string resource.
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        } else {
            UserErrorToaster.showErrorToast(R.string.bad_net_work);
        }
    }
}
