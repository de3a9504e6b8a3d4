/*
 * Shows a family's tasks either as an embedded H5 page or as a native list grouped into sections,
 * chosen once at construction from a stored JSON config. In native mode, loadTasks calls
 * FamilyApi.requestFamilyAuth with this pager as the callback, and onTaskListsLoaded or onError
 * fills the list. The pager also observes the global EventDispatcher so it can patch or reload
 * rows, and it loads banners for slot "17" in both modes. The BasePager lifecycle calls start and
 * stop the banner and the H5 view, and clearLoaded marks the pager destroyed so late callbacks are
 * dropped.
 */
package com.pelraria.busniess.family.page;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.banner.BannerView;
import com.pelraria.busniess.family.adapter.FamilyTaskListAdapter;
import com.pelraria.busniess.family.bean.FamilyTaskBean;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.nativeh5.view.widget.CommonH5View;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.bridge.model.BridgeResult;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.callback.FamilyTaskListsCallback;
import com.pelraria.b.k.profile.BannerApi;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class FamilyTaskPager extends BasePager implements FamilyTaskListsCallback, Observer {
    private Activity activity;
    private XRecyclerView recyclerView;
    private RecycleEmptyView emptyView;
    /**
     * Flat rows for the adapter: a header bean with task type 1, then that section's tasks,
     * repeated for each section. The list is shared with FamilyTaskItemUpdater.
     */
    List<FamilyTaskBean> taskList = new ArrayList<>();
    FamilyTaskListAdapter taskAdapter;
    BannerView bannerView;
    private CommonH5View h5View;
    private FrameLayout h5Container;
    /**
     * Decided once in initView. When it is true, the task adapter is never created and taskAdapter
     * stays null, so the native paths are guarded by this flag.
     */
    private boolean useH5;
    private String h5Url;
    private String familyId;
    /**
     * Set by clearLoaded; the task callbacks check it so that replies arriving after teardown
     * leave the views alone.
     */
    private boolean destroyed;

    public FamilyTaskPager(@NonNull FragmentActivity activity,String familyId) {
        super(activity);
        this.familyId=familyId;
        initView(activity);
        // Registering here pairs with deleteObserver in clearLoaded; without that call the
        // dispatcher keeps a reference to this pager.
        EventDispatcher.getInstance().addObserver(this);
    }

    private void initView(FragmentActivity activity) {
        this.activity=activity;
        inflate(activity, R.layout.family_task_pager, this);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        h5Container = findViewById(R.id.h5_view);
        bannerView = findViewById(R.id.banner);
        bannerView.setBannerHeight(DensityUtils.dpIntToPx(44));
        bannerView.setCornerSize(0);
        // Any config that fails to parse or fails its filters makes parseH5Config return false, so
        // the native list is used.
        String h5Config = SharedPrefsHelper.getString3("polling_family_task_h5", "");
        useH5 = parseH5Config(h5Config);
        if (useH5) {
            showH5();
        } else {
            h5Container.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            taskAdapter = new FamilyTaskListAdapter(taskList,familyId);
            recyclerView.setAdapter(taskAdapter);
            // Only pull-to-refresh is enabled, because each reply rebuilds taskList from scratch
            // and there is no paging.
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setLoadingListener(new FamilyTaskRefreshListener(this));
        }
        loadBanners();
    }

    final void loadTasks() {
        // Callers reach this only in native mode. The reply comes back through onTaskListsLoaded
        // or onError on this pager.
        recyclerView.refreshComplete();
        FamilyApi.requestFamilyAuth(familyId, this);
    }

    private void loadBanners() {
        BannerApi.requestBanners("17", new FamilyTaskBannerListener(this));
    }

    /**
     * Returns true only when the onoff flag is set, url is non-empty, and the app version and
     * channel id appear in the "ver" and "qid" lists whenever those lists are non-empty. Any
     * exception yields false. h5Url is stored even when the result is false. Example: if ver lists
     * two versions and the app runs a third, the result is false even with onoff true.
     */
    private boolean parseH5Config(String h5Config) {
        try {
            JSONObject object = new JSONObject(h5Config);
            boolean onoff = object.optBoolean("onoff");
            h5Url = object.optString("url");
            String versionList = object.optString("ver");
            String qidList = object.optString("qid");
            List<String> versions = JsonUtils.parseList(versionList);
            List<String> qids = JsonUtils.parseList(qidList);
            String versionCode = XMParams.getAppVer();
            String channelId = XMParams.getCleanAppQid();
            // A null or empty parsed list places no restriction on the version, and the same rule
            // applies to the channel id below.
            if (versions != null && versions.size() > 0 && !versions.contains(versionCode)) {
                return false;
            }
            if (qids != null && qids.size() > 0 && !qids.contains(channelId)) {
                return false;
            }
            boolean isH5 = onoff && !TextUtils.isEmpty(h5Url);
            return isH5;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows the H5 container and hides the native views. The H5 view is built only on the first
     * call, with "&familyId=" and the id appended to the configured url; later calls only resume
     * it.
     */
    private void showH5() {
        h5Container.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        if (h5View == null) {
            BridgeResult bridgeResult = new BridgeResult();
            bridgeResult.setTitle(h5Url + "&familyId=" + familyId);
            h5View = new CommonH5View(getContext());
            h5View.setBridgeResult(bridgeResult);
            h5Container.addView(h5View);
        }
        h5View.resume();
    }

    @Override
    public void onTaskListsLoaded(List<FamilyTaskBean> urgentList, List<FamilyTaskBean> dailyLists, List<FamilyTaskBean> seniorList) {
        // Example: 2 urgent and 3 daily tasks with no senior list give seven rows (header, 2
        // urgent, header, 3 daily), and the last urgent task gets hideLine set.
        if(destroyed){
            return;
        }
        //数据组装
        taskList.clear();
        if (urgentList != null && urgentList.size() > 0) {
            FamilyTaskBean heardBean = new FamilyTaskBean();
            heardBean.setCategory("家族任务");
            heardBean.setTask_type(1);
            taskList.add(heardBean);
            taskList.addAll(urgentList);
        }

        if (dailyLists != null && dailyLists.size() > 0) {
            FamilyTaskBean heardBean = new FamilyTaskBean();
            heardBean.setCategory("日常任务");
            heardBean.setTask_type(1);
            // Before a new section header is added, the previous section's last row is marked to
            // hide its separator line.
            if (taskList.size() > 0) {
                taskList.get(taskList.size() - 1).setHideLine(true);
            }
            taskList.add(heardBean);
            taskList.addAll(dailyLists);
        }
        if (seniorList != null && seniorList.size() > 0) {
            FamilyTaskBean heardBean = new FamilyTaskBean();
            heardBean.setCategory("进阶任务");
            heardBean.setTask_type(1);
            if (taskList.size() > 0) {
                taskList.get(taskList.size() - 1).setHideLine(true);
            }
            taskList.add(heardBean);
            taskList.addAll(seniorList);
        }

        taskAdapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        // The empty view shows only when all three lists were null or empty.
        emptyView.setVisibility(taskList.size() == 0 ? VISIBLE : GONE);

    }


    /**
     * Stops the banner and pauses the H5 view when the pager is unloaded; setLoadedTrue restarts
     * the banner and shows the H5 view again.
     */
    @Override
    public void setLoadedFalse(boolean isGuestMode) {
        super.setLoadedFalse(isGuestMode);
        bannerView.stop();
        if (useH5) {
            if (h5View != null) {
                h5View.pause();
            }
        }
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        // destroyed is set before the H5 release, so any task reply that arrives afterwards
        // returns early.
        destroyed=true;
        EventDispatcher.getInstance().deleteObserver(this);
        if (useH5) {
            if (h5View != null) {
                h5View.release();
            }
        }
    }

    @Override
    public void setLoadedTrue(boolean isGuestMode) {
        super.setLoadedTrue(isGuestMode);
        bannerView.start();
        if (useH5) {
            showH5();
        } else {
            // Native mode fetches only when nothing has loaded yet, so returning to the page keeps
            // the earlier list until a pull or an event reloads it.
            if (taskList.size() == 0) {
                this.loadTasks();
            }
        }
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        this.onPageHide();
    }

    @Override
    public void onPageHide() {
        recyclerView.reset();
    }

    @Override
    public void onError(String msg) {
        if(destroyed){
            return;
        }
        UserErrorToaster.showErrorMessage(msg);
        // On error the existing rows stay; the empty view appears only if no rows had loaded.
        emptyView.setVisibility(taskList.size() == 0 ? VISIBLE : GONE);
        recyclerView.refreshComplete();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Code 136 with a FamilyTaskBean tag replaces the first row with the same pid. Any other
        // tag, including null, reloads the whole list in native mode. All other codes are ignored.
        if (arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            int code = taggedValue.getCode();
            Object tag = taggedValue.getTag();
            if (code == 136) {
                if (tag != null && tag instanceof FamilyTaskBean) {
                    FamilyTaskBean taskBean = (FamilyTaskBean) tag;
                    for (int i = 0; i < taskList.size(); i++) {
                        if (TextUtils.equals(taskList.get(i).getPid(), taskBean.getPid())) {
                            final int position = i;
                            // The list and adapter change is posted to the main thread through
                            // FamilyTaskItemUpdater instead of being done inline, with the index
                            // found here.
                            ThreadUtils2.runOnMainThread(new FamilyTaskItemUpdater(this,position,tag));
                            break;
                        }
                    }

                } else if (!useH5) {
                    this.loadTasks();
                }
            }
        }
    }
}
