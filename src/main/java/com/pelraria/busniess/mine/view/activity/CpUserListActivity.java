/*
 * Shows CP candidates as a stack of swipeable cards and sends a match request for the selected
 * candidate. The users list is one instance shared by CardTouchCallback and the adapter. loadUsers
 * asks GameApi for page pageIndex, and its callback fills that list. The match button sends
 * requestMatch for selectedUser when one is set. The activity also observes EventDispatcher while
 * it exists, from onCreate to onDestroy, and loads the image URL of code-97 events into
 * accostAnimView.
 */
package com.pelraria.busniess.mine.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.game.api.GameApi;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.card.CardConfig;
import com.pelraria.busniess.card.CardLayoutManager;
import com.pelraria.busniess.card.CardTouchCallback;
import com.pelraria.busniess.card.adapter.CpCardUserListAdapter;
import com.pelraria.busniess.card.entity.CpUserInfo;
import com.pelraria.busniess.card.utils.ReItemTouchHelper;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CpUserListActivity extends BaseActivity implements View.OnClickListener, Observer {

    /**
     * onActivityResult only reacts to results whose request code equals this 200.
     */
    private final int requestCode = 200;
    /**
     * Page requested by loadUsers; it starts at 1.
     */
    int pageIndex = 1;
    CpCardUserListAdapter adapter;
    ImageView accostAnimView;
    RecycleEmptyView emptyView;
    String userId;
    /**
     * The same list instance is handed to CardTouchCallback and the adapter, so it must not be
     * replaced, only changed in place.
     */
    final List<CpUserInfo> users = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private SVGAImageView guideView;
    private View maskView;

    boolean threeDayLover;
    /**
     * -1 means no card is selected.
     */
    int selectedIndex = -1;
    CpUserInfo selectedUser;
    int matchType;

    ReItemTouchHelper touchHelper;

    /**
     * 确认cp
     *
     * @param accId      accId
     * @param inviteCode inviteCode
     * @param showStatus showStatus
     */
    final void requestMatch(String accId, String inviteCode, String nickName, boolean showStatus) {
        // showStatus decides whether a loading dialog is shown, and it is also passed to the
        // callback along with the user's ids and nickname.
        if (showStatus) {
            showLoading();
        }
        GameApi.a(accId, 1, new CpInviteResultCallback(this, accId, inviteCode, nickName, showStatus));
    }

    /**
     * cp用户列表
     */
    final void loadUsers() {
        GameApi.a(pageIndex, userId, new CpUserListLoadCallback(this));
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    protected boolean shouldApplyStatusBarColor() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == this.requestCode && data != null) {
            // A missing direction reads as -1, so only a positive direction posts the status
            // runnable, 300 ms later.
            int direction = data.getIntExtra("direction", -1);
            if (direction > 0) {
                ThreadUtils2.getMainHandler().postDelayed(new CpUserListShowStatusRunnable(this, direction), 300);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.xyz.qingtian.R.layout.activity_cp_user_list);
        setLightStatusBar(true);
        EventDispatcher.getInstance().addObserver(this);
        ImageView ivCpMatching = findViewById(com.xyz.qingtian.R.id.iv_cp_matching);
        TitleBar titleBar = findViewById(com.xyz.qingtian.R.id.titleBar);
        accostAnimView = findViewById(com.xyz.qingtian.R.id.ivAccostAnim);
        RecyclerView recyclerView = findViewById(com.xyz.qingtian.R.id.recyclerView);
        emptyView = findViewById(com.xyz.qingtian.R.id.view_empty);
        maskView = findViewById(com.xyz.qingtian.R.id.viewMask);
        guideView = findViewById(com.xyz.qingtian.R.id.svg_guide);
        ivCpMatching.setOnClickListener(this);
        maskView.setOnClickListener(this);
        threeDayLover = getIntent().getBooleanExtra("isThreeDayLovers", false);
        titleBar.setTitelText(threeDayLover ? "三日恋人" : "一周恋人");
        titleBar.adjustTitleBarLayout();
        ScreenUtils.fitStatusBarHeight(this, titleBar);
        // The guide overlay shows until the user taps the mask once, which stores
        // key_first_cp_card_guide as true.
        if (!SharedPrefsHelper.getBoolean2("key_first_cp_card_guide", false)) {
            maskView.setVisibility(View.VISIBLE);
            guideView.setVisibility(View.VISIBLE);
        }

        titleBar.setLeftBtnOnClickListener(new CpUserListBackListener(this));
        /*设置最高侧方滑动距离*/
        double distance = 0.4 * ScreenUtils.getScreenWidth(this);
        CardConfig cardConfig = new CardConfig();
        cardConfig.setOnSwipeListener(new CpUserSwipeCallback(this, (int) distance));
        // The touch callback, the layout manager and the adapter all share cardConfig and users,
        // and the swipe listener is set on cardConfig before any of them are built.
        CardTouchCallback callback = new CardTouchCallback<>(recyclerView, users, cardConfig);
        touchHelper = new ReItemTouchHelper(callback);
        CardLayoutManager layoutManager = new CardLayoutManager(touchHelper, cardConfig);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CpCardUserListAdapter(users);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new CpUserItemClickListener(this));
        loadUsers();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int id = v.getId();
        if (id == com.xyz.qingtian.R.id.iv_cp_matching) {
            if (selectedUser != null) {
                requestMatch(selectedUser.getAccId(), selectedUser.getInviteCode(), selectedUser.getNickName(), true);
            }
        } else if (id == com.xyz.qingtian.R.id.viewMask) {
            SharedPrefsHelper.putBoolean2("key_first_cp_card_guide", true);
            guideView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            // Replaces the guide animation with a 1 px transparent drawable once it is hidden.
            guideView.setImageResource(com.xyz.qingtian.R.drawable.trans_1px);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the EventDispatcher observers, matching the addObserver call
        // in onCreate.
        EventDispatcher.getInstance().deleteObserver(this);
    }

    public void hideLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (null == loadingDialog) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only a TaggedValue with code 97 is handled. Its tag goes through String.valueOf, so a
        // null tag becomes the string "null".
        if (arg instanceof TaggedValue) {
            TaggedValue v = (TaggedValue) arg;
            if (v.getCode() == 97) {
                String url = String.valueOf(v.getTag());
                ImageLoader.loadImageWithCallback(accostAnimView, url, 1, new CpUserListImageCallback(this));
            }
        }
    }
}
