/*
 * List screen of a user's posts: onCreate registers this activity with the shared EventDispatcher
 * and builds the recycler view, adapter and listeners. It then reads the target account and type
 * from the extras and refreshes the list if the network is available. The adapter wraps
 * dynamicList, so a post inserted at index 0 with a notify call shows at the top. Events with
 * codes 88, 89 and 99 update, remove or add a post, and the observer is removed in onDestroy. The
 * write button opens a saved publish draft if one parses, otherwise the image picker.
 */
package com.pelraria.busniess.mine.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.publish.PublishScriptBean;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.DynamicSectionBean;
import com.pelraria.busniess.community.ui.activity.PublishDynamicDetailActivity;
import com.pelraria.busniess.community.ui.view.adapter.DynamicAdapter;
import com.pelraria.busniess.community.ui.view.widget.CommunityEmptyView;
import com.pelraria.busniess.community.ui.view.widget.CommunityErrorView;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.community.publish.service.DynamicPublishConfig;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.NetworkUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class UserDynamicActivity extends BaseActivity implements Observer {

    public static String TAG_USER_ACC_ID = "taguseraccid";
    public static String TAG_USER_TYPE = "tagusertype";
    private TitleBar titleBar;
    XRecyclerView recyclerView;
    private ImageView writeDynamicButton;
    DynamicAdapter adapter;
    CommunityEmptyView emptyView;
    CommunityErrorView errorView;

    private LinearLayoutManager layoutManager;
    /**
     * Package-private like several fields here, so other classes in this package can read and
     * change them.
     */
    int pageIndex = 1;
    /**
     * Held by the adapter by reference: addDynamicInfo writes into it directly and must notify the
     * adapter after each change.
     */
    List<BaseSectionBean> dynamicList = new ArrayList<>();
    String userAccId;
    private int dataType = 1;
    boolean loadable = true;

    final void refreshList() {
        recyclerView.refresh();
    }

    final void openPublishDraftOrPicker() {
        // The draft key is per account: "dynamic_publish_script" followed by the current invite
        // code.
        String pub = "dynamic_publish_script" + AccountManager.getInstance(currentActivity).getInviteCode();
        String script = SharedPrefsHelper.getString3(pub, "");
        // An empty string, or JSON that parses to null, falls through to the image picker below.
        if (!TextUtils.isEmpty(script)) {
            PublishScriptBean bean = JsonUtils.fromJson(script, PublishScriptBean.class);
            if (bean != null) {
                Intent intent = new Intent(currentActivity, PublishDynamicDetailActivity.class);
                intent.putExtra("script_content", bean.getContent());
                intent.putExtra("key_type", bean.getType());
                // Type 1 adds image paths and type 2 video paths; any other type opens the editor
                // with only content and type.
                if (bean.getType() == 1) {
                    intent.putStringArrayListExtra("selectItems", bean.getImagePaths());
                } else if (bean.getType() == 2) {
                    intent.putExtra("selectItems_video", bean.getVideoPaths());
                }
                currentActivity.startActivity(intent);
                return;
            }
        }
        openImagePicker();
    }

    private void openImagePicker() {
        Intent intent = new Intent(currentActivity, ImagePickerActivity.class);
        intent.putExtra("key_source", "dynamic");
        intent.putExtra("key_type", 3);
        // Picker limits are 9 images and 1 video, with key_type 3 and source "dynamic".
        intent.putExtra("key_max_image_select_num", 9);
        intent.putExtra("key_max_video_select_num", 1);
        currentActivity.startActivity(intent);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userAccId = bundle.getString(TAG_USER_ACC_ID);
            // Bundle.getInt returns 0 for an absent key, so extras without TAG_USER_TYPE give type
            // 0 and the user_dynamic title, while no extras at all keep the default 1 and the
            // mine_dynamic title.
            dataType = bundle.getInt(TAG_USER_TYPE);
        }
        Resources resources = getResources();
        if (dataType == 0) {
            if (resources != null) {
                titleBar.setTitelText(resources.getString(R.string.user_dynamic));
            }
        } else {
            if (resources != null) {
                titleBar.setTitelText(resources.getString(R.string.mine_dynamic));
            }
        }

        // Offline, the error view shows and refreshList is not called.
        if (NetworkUtils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            refreshList();
        } else {
            errorView.setVisibility(View.VISIBLE);
        }

        updateWriteButtonVisibility();
    }

    private void updateWriteButtonVisibility() {
        // Shown only on the user's own list with publish status "10"; TextUtils.equals treats two
        // nulls as equal, so a missing userAccId matches a null current accid.
        if (TextUtils.equals(userAccId, AccountManager.getInstance(currentActivity).getAccid())) {
            if ("10".equals(DynamicPublishConfig.getPublishBtnStatus())) {
                writeDynamicButton.setVisibility(View.VISIBLE);
            } else {
                writeDynamicButton.setVisibility(View.GONE);
            }
        } else {
            writeDynamicButton.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        writeDynamicButton = (ImageView) findViewById(R.id.iv_write_dynamic);
        emptyView = (CommunityEmptyView) findViewById(R.id.empty_view);
        errorView = (CommunityErrorView) findViewById(R.id.error_view);

        errorView.setOnErrorClickListener(new UserDynamicRetryListener(this));

        // Temporary title; initData replaces it once the type is known.
        titleBar.setTitelText("我的动态");
        titleBar.setLeftBtnOnClickListener(new UserDynamicBackListener(this));
        writeDynamicButton.setOnClickListener(new UserDynamicClickListener(this));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setLoadingListener(new UserDynamicRefreshListener(this));

        adapter = new DynamicAdapter(this, dynamicList, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Hides both placeholder views, puts the post at the head of dynamicList and notifies only
     * that insertion, then scrolls to the top and posts UserDynamicDelayedTask to the view's
     * message queue.
     */
    public void addDynamicInfo(DynamicInfo dynamicInfo) {
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        DynamicSectionBean sectionBean = new DynamicSectionBean();
        sectionBean.setDynamicInfo(dynamicInfo);
        dynamicList.add(0, sectionBean);
        adapter.notifyItemInserted(0);
        recyclerView.smoothScrollToPosition(0);
        recyclerView.post(new UserDynamicDelayedTask(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dynamic_activity);
        // Registered before initData can start a load; the matching deleteObserver in onDestroy
        // stops the dispatcher holding this activity afterwards.
        EventDispatcher.getInstance().addObserver(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Adapter video playback is paused and resumed with the activity.
        adapter.pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.resumeVideo();
    }

    /**
     * Listener for fetched post lists, created with this activity when the instance is built.
     */
    DynamicApi.DynamicListListener dataListener = new DynamicInfoLoadCallback(this);

    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue events are handled; codes 88, 89 and 99 need a DynamicInfo tag, and any
        // other code or tag type is ignored. For example, code 99 with a DynamicInfo tag goes
        // through addDynamicInfo and lands at position 0.
        if (arg instanceof TaggedValue) {
            switch (((TaggedValue) arg).getCode()) {
                case 88:
                    if (((TaggedValue) arg).getTag() instanceof DynamicInfo) {
                        DynamicInfo dynamicInfo = (DynamicInfo) ((TaggedValue) arg).getTag();
                        adapter.updateDynamicInfo(dynamicInfo);
                    }
                    break;
                case 89:
                    if (((TaggedValue) arg).getTag() instanceof DynamicInfo) {
                        DynamicInfo dynamicInfo = (DynamicInfo) ((TaggedValue) arg).getTag();
                        adapter.removeDynamicInfo(dynamicInfo);
                    }
                    break;
                case 99:
                    if (((TaggedValue) arg).getTag() instanceof DynamicInfo) {
                        DynamicInfo dynamicInfo = (DynamicInfo) ((TaggedValue) arg).getTag();
                        addDynamicInfo(dynamicInfo);
                    }
                    break;
            }
        }
    }
}
