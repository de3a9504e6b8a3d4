/*
 * Lets the user pick conversations to share a titled link with an image. start packs tips, title,
 * imgUrl and url into the intent. onCreate reads them back, wires the cancel and finish buttons
 * and a vertical list, then asks ConversationManager to load conversations through an
 * ImShareConversationCallback that holds this activity. The adapter is built on the same
 * conversations list, so the selection flags it shows are what the finish button collects. A
 * non-empty selection opens a confirmation dialog whose listener receives the selected items.
 */
package com.pelraria.busniess.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.im.adapter.ImShareAdapter;
import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.dialog.PrepareImShareDialog;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class ImShareActivity extends BaseActivity implements View.OnClickListener {

    private TextView cancelButton;
    private TextView finishButton;
    private RecyclerView recyclerView;
    RecycleEmptyView emptyView;
    ImShareAdapter adapter;

    /**
     * The adapter holds this same list object. Items added to it appear once the adapter is
     * notified, but reassigning the field would leave the adapter on the old list.
     */
    List<ConversationInfo> conversations = new ArrayList();

    String tips;
    String title;
    String imgUrl;

    String url;

    public static void start(Context c, String tip, String title, String imgUrl, String url) {
        Intent intent = new Intent(c, ImShareActivity.class);

        intent.putExtra("tips", tip);
        intent.putExtra("title", title);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("url", url);

        // A context that is not an Activity has no task to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }

    private void loadConversations() {
        // The first argument is passed as false. Results arrive through
        // ImShareConversationCallback, which is given this activity.
        ConversationManager.getInstance().loadConversations(false, new ImShareConversationCallback(this));
    }

    private void initViews() {
        // Extras that are missing from the intent come back as null.
        tips = getIntent().getStringExtra("tips");
        title = getIntent().getStringExtra("title");
        imgUrl = getIntent().getStringExtra("imgUrl");
        url = getIntent().getStringExtra("url");

        ScreenUtils.setStatusBarPadding(this, findViewById(R.id.view_top));

        cancelButton = findViewById(R.id.tv_cancel);
        finishButton = findViewById(R.id.tv_finish);
        recyclerView = findViewById(R.id.recylceview);
        emptyView = findViewById(R.id.view_empty);
        finishButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The finish button is handed to the adapter along with the list.
        adapter = new ImShareAdapter(conversations, finishButton);
        recyclerView.setAdapter(adapter);
        // 0xFFCFCFCF and 0xFFEDEDED are opaque ARGB greys. The corner radius is 5 dp converted to
        // pixels.
        finishButton.setTextColor(0xFFCFCFCF);
        finishButton.setBackground(DrawableUtils.createRoundRect(0xFFEDEDED, DensityUtils.dpIntToPx(5)));
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_share_activity);
        // The views and intent fields are set up before loading starts, so the adapter and the
        // list already exist when the load is requested.
        initViews();
        loadConversations();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_finish:
                // The loop walks the whole list in order, so the selection keeps list order. For
                // example, items 0 and 2 selected give a two-item list holding item 0 and then
                // item 2.
                List<ConversationInfo> selecteds = new ArrayList<>();
                for (int i = 0; i < conversations.size(); i++) {
                    ConversationInfo info = conversations.get(i);
                    if (info.isSelected()) {
                        selecteds.add(info);
                    }
                }
                // With nothing selected the tap does nothing and the page stays open.
                if (selecteds.size() > 0) {
                    new PrepareImShareDialog(this).showWithListener(new ImShareConfirmListener(this, selecteds));
                }
                break;
            case R.id.tv_cancel:
                // Cancel closes the page without sharing.
                finish();
                break;
        }
    }
}
