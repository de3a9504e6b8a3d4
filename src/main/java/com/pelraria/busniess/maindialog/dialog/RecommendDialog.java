/*
 * Shows a centred recommendation popup at most once per day, and only when the account's sex value
 * is "1". loadRecommendations decides whether to ask TaskApi for data, and onUsersLoaded fills the
 * dialog in one of two modes: type 1 shows all users in a grid, and any other type shows one user
 * at a time with a refresh button that cycles through them. Each user is tagged and queued to the
 * "type_30001" ScreenLogManager as it is shown, then uploaded. The accost button is enabled only
 * while some user in entities is selected, and pressing it posts the bundle accost request and
 * closes the dialog. When the daily check fails or the user list comes back empty, the caller's
 * finish listener is called instead.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.b.q.recommend.FamilyInviteManager;
import com.pelraria.b.q.task.TaskApi;
import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.main.view.widget.RecommendedItemView;
import com.pelraria.busniess.maindialog.adapter.RecommonAdapter;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.net.HttpClient;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.widget.callback.UserListCallback;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：推荐弹窗逻辑
 */
public class RecommendDialog extends BaseDialog implements View.OnClickListener, UserListCallback {
    private TextView titleView, descView;
    private RecyclerView recyclerView;
    private RecommonAdapter adapter;
    private View bottomMask;
    private GridLayoutManager layoutManager;
    /**
     * Set by loadRecommendations and called when no dialog will be shown; when it is null that
     * call is skipped.
     */
    FamilyInviteManager.OnFinishListener finishListener;
    private TextView fastAccostView;


    /**
     * Users the dialog works on; the grid adapter is built on this list object, and
     * refreshSelection and updateAccostButton read it.
     */
    List<UserInfoEntity> entities = new ArrayList<>();
    private RecommendedItemView recommendedItemView;
    private ImageView refreshIcon, accostIcon;
    private LinearLayout refreshLayout,selectLayout;
    /**
     * Position in entities of the user shown in single mode; refreshSelection advances it and
     * wraps it back to 0.
     */
    private int selectedIndex = 0;
    /**
     * One full turn about the centre of the refresh icon; its timing is set each time
     * refreshSelection runs.
     */
    private RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private LinearInterpolator interpolator = new LinearInterpolator();

    public RecommendDialog(@NonNull Context context) {
        super(context, R.style.WeslyDialog);
        initViews(context);

    }

    /**
     * Posts the accost request once, with an empty parameter map and no retry; the reply goes to
     * an AllInResponseCallback built on this dialog.
     */
    private void requestBundleAccost() {
        HashMap params = new HashMap();

        HttpClient.postParamsNoRetry(
                UrlConfig.bundleAccostApi,
                params,
                new AllInResponseCallback(this)
        );
    }


    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()){
            case R.id.im_close:
                dismiss();
                break;

            case R.id.llRefresh:
                refreshSelection();
                break;

            case R.id.ll_select:
                // When the phone-binding dialog is shown instead, the click ends here: no request
                // is sent and this dialog stays open.
                if (BindPhoneDialog.showIfNeeded()) {
                    return;
                }

                // The request is queued first, and only then does the dialog close.
                requestBundleAccost();
                dismiss();
                break;
        }
    }

    /**
     * Builds the fixed layout once, from the constructor. It makes a 310dp-wide centred window,
     * sets click handlers for close, refresh and accost, and binds a three-column grid to
     * entities.
     */
    private void initViews(Context context) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.main_recommon_dailog, null));

        Window win = this.getWindow();

        // getWindow can return null, in which case sizing is skipped; the width is converted from
        // dp to pixels.
        if (win != null) {
            win.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = win.getAttributes();

            params.width = DensityUtils.dpIntToPx(310);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
        }
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);

        recyclerView = findViewById(R.id.recyclerView);
        bottomMask = findViewById(R.id.viewBottomMask);
        recommendedItemView = findViewById(R.id.ivRecommendedView);
        refreshIcon = findViewById(R.id.ivRefresh);
        fastAccostView = findViewById(R.id.tv_fast_accost);
        refreshLayout = findViewById(R.id.llRefresh);
        selectLayout = findViewById(R.id.ll_select);
        accostIcon = findViewById(R.id.ivAccost);

        ImageView back = findViewById(R.id.im_close);
        back.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);

        // Three columns is only a starting value; list mode resets the span count from the number
        // of users.
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecommonAdapter(entities);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecommendActionListener(new RecommendCallback(this));

        setOnDismissListener(new DismissFinishListener(this));
    }

    /**
     * Moves the single-mode highlight to the next user. It clears every selected flag, advances
     * selectedIndex with wrap-around, then marks and displays that user and logs it as a new
     * impression. With 3 users, selectedIndex 2 becomes 0 and selectedIndex 0 becomes 1. It does
     * nothing when entities is empty.
     */
    private void refreshSelection(){
        if (entities.size() > 0){
            rotateAnimation.setInterpolator(interpolator);
            rotateAnimation.setDuration(250);
            // One repeat gives two 250 ms turns, about half a second in all, and fillAfter keeps
            // the final angle.
            rotateAnimation.setRepeatCount(1);
            rotateAnimation.setFillAfter(true);
            refreshIcon.startAnimation(rotateAnimation);
            UserInfoEntity userInfoEntity;
            for (int i = 0; i < entities.size(); i++) {
                userInfoEntity = entities.get(i);
                userInfoEntity.setSelected(false);
            }
            if(selectedIndex == entities.size() -1){
                selectedIndex = 0;
            }else{
                selectedIndex += 1;
            }
            userInfoEntity = entities.get(selectedIndex);
            userInfoEntity.setSelected(true);
            recommendedItemView.setData(userInfoEntity);
            // Each refresh queues the newly shown user and uploads at once, as the initial load
            // does.
            ScreenLogManager.getInstance("type_30001").addEntity(userInfoEntity);
            ScreenLogManager.getInstance("type_30001").upload();
        }
    }

    /**
     * 更新打招呼按钮状态
     */
    final void updateAccostButton() {
        // Scans for any selected user; a single one is enough to enable the button.
        boolean hasSelected = false;
        for (int i = 0; i < entities.size(); i++) {
            UserInfoEntity userInfoEntity = entities.get(i);
            if(userInfoEntity.isSelected()){
                hasSelected = true;
                break;
            }
        }
        // Enabled state shows the accost icon and removes the tip drawable from the text. Disabled
        // state hides the icon and puts the tip drawable left of the text.
        if(hasSelected){
            selectLayout.setEnabled(true);
            selectLayout.setBackgroundResource(R.drawable.ct_account_auth_loginbtn_selector);
            accostIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadResourceImage(accostIcon, R.drawable.icon_profile_chat_accost);

            fastAccostView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }else{
            selectLayout.setEnabled(false);
            selectLayout.setBackgroundResource(R.drawable.recommon__un_da_sang);
            accostIcon.setVisibility(View.GONE);
            fastAccostView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_profile_chat_tip,0,0,0);
        }
    }

    /**
     * Callback with the loaded users. The whole body runs inside a try block, so an exception
     * thrown part way leaves the dialog in whatever state it reached and calls no finish listener.
     */
    @Override
    public void onUsersLoaded(int type,String title,String desc,String fastText,String batchid,List<UserInfoEntity> userList) {
        try {
            if (userList.size() > 0) {


                // Tags each user for impression logging: the batch id, page "1", a 1-based
                // position (index 0 gets "1"), the point type, and an id equal to its 0-based
                // index as text.
                for (int i = 0; i < userList.size(); i++) {
                    userList.get(i).setRespbatchid(batchid);
                    userList.get(i).setBatchpgnum("1");
                    userList.get(i).setBatchidx(""+(i+1));//用户在批次位置
                    userList.get(i).setPointIdType("type_30001");
                    userList.get(i).setId(""+i);
                    // Type 1 is list mode, where every user is visible and queued now. Other types
                    // show one avatar, so only the first user is queued here and later ones are
                    // queued on refresh.
                    if (type == 1){
                        //推荐列表弹窗 类型为9
                        userList.get(i).setRespattr("9");
                        ScreenLogManager.getInstance("type_30001").addEntity(userList.get(i));
                    }else {
                        //单个头像弹窗 类型为1
                        userList.get(i).setRespattr("1");
                        if (i == 0){
                            ScreenLogManager.getInstance("type_30001").addEntity(userList.get(i));
                        }

                    }

                }
                // One upload sends everything queued above.
                ScreenLogManager.getInstance("type_30001").upload();

                // The accost row is placed below whichever view this mode shows; the cast requires
                // its parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)selectLayout.getLayoutParams();
                if(type == 1){
                    //推荐列表弹窗
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.recyclerView);
                    fastAccostView.setText(ResourceUtils.getResourceString(R.string.accost_fast));
                    refreshLayout.setVisibility(View.GONE);
                    recommendedItemView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    layoutManager.setSpanCount(RecommendedItemView.getSpanCount(userList.size()));


                    // Refilled in place so the adapter, which holds this list object, sees the new
                    // users.
                    entities.clear();
                    entities.addAll(userList);
                    adapter.notifyDataSetChanged();
                }else{
                    //单个头像弹窗
                    bottomMask.setBackgroundResource(R.drawable.ic_bottom_mask);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.ivRecommendedView);
                    fastAccostView.setText(ResourceUtils.getResourceString(R.string.accost_single_fast));
                    refreshLayout.setVisibility(View.VISIBLE);
                    recommendedItemView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                    // Single mode uses the callback's list directly. Every flag is cleared and
                    // only the first user is selected and displayed, which enables the accost
                    // button further down.
                    entities = userList;
                    for (int i = 0; i < entities.size(); i++) {
                        UserInfoEntity userInfoEntity = entities.get(i);
                        userInfoEntity.setSelected(false);
                    }
                    UserInfoEntity userInfoEntity = entities.get(0);
                    userInfoEntity.setSelected(true);
                    recommendedItemView.setData(userInfoEntity);
                }




                // The show time is stored right after showing, so the daily check in
                // loadRecommendations skips the dialog for the rest of that day.
                show();
                SharedPrefsHelper.putLong2("last_da_sang_time", System.currentTimeMillis());
                updateAccostButton();

                if (!StringUtils2.isBlank(title)) {
                    titleView.setText(title);
                }

                if (!StringUtils2.isBlank(desc)) {
                    descView.setText(desc);
                }

                // A non-blank server text replaces the default text this mode set above.
                if (!StringUtils2.isBlank(fastText)) {
                    fastAccostView.setText(fastText);
                }
            } else if (finishListener != null) {
                finishListener.onFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载推荐用户
     *
     * @param finishListener
     */
    public void loadRecommendations(FamilyInviteManager.OnFinishListener finishListener) {
        // Stored first, because onUsersLoaded uses it later when the list comes back empty.
        this.finishListener = finishListener;
        //判断今天是否已经弹过 若弹过 不处理
        if (!DateUtils.isSameDay(SharedPrefsHelper.getLong2("last_da_sang_time", 0))
                && TextUtils.equals("1", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            TaskApi.getFinishStatus(new FinishListener(this));
        } else {
            // Reached when the dialog was already shown today or the sex value is not "1"; the
            // caller continues at once without a request.
            if (this.finishListener != null) {
                this.finishListener.onFinish();
            }
        }
    }
}
