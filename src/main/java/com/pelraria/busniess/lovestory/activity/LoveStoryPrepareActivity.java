/*
 * Pre-submission screen for a love story, where the user picks a partner and a relationship stage.
 * The partner comes back from LoveStorySelectActivity through onActivityResult. The stage list is
 * requested from LoveStoryApi, and the stages list is handed to the two-column grid adapter. The
 * next-step button sends the chosen partner's accid and the stage type to updateLoveStoryType. The
 * screen also observes EventDispatcher from onCreate until onDestroy and closes itself on event
 * code 208, the code LoveStoryPublishActivity sends after a submit.
 */
package com.pelraria.busniess.lovestory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.friends.bean.CloseFriendBean;
import com.pelraria.busniess.lovestory.adapter.LoveStoryStageAdapter;
import com.pelraria.busniess.lovestory.bean.LoveStoryStageInfo;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.lovestory.api.LoveStoryApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 爱情故事投稿 预填写界面
 */
public class LoveStoryPrepareActivity extends BaseActivity implements View.OnClickListener, Observer {

    private TitleBar titleBar;
    private LinearLayout selectUserLayout;
    private ImageView selectedUserAvatar;
    private TextView selectedUserName;
    private RecyclerView stageList;
    private TextView nextStepButton;

    LoveStoryStageAdapter stageAdapter;
    ArrayList<LoveStoryStageInfo> stages = new ArrayList<>();

    /**
     * Both stay null until the user chooses; the next-step check tests the partner first, then the
     * stage.
     */
    LoveStoryStageInfo selectedStage;
    CloseFriendBean selectedUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_story_prepare);
        // Registered here and removed in onDestroy, so a 208 event can close this screen for as
        // long as it exists.
        EventDispatcher.getInstance().addObserver(this);
        initViews();
        loadStages();
    }

    /**
     * 加载所有阶段
     */
    private void loadStages() {
        LoveStoryApi.getStageList(new StageListCallback(this));
    }

    private void initViews() {
        this.titleBar = (TitleBar) findViewById(R.id.titlebar);
        this.titleBar.setTitelText("爱情故事投稿");
        this.titleBar.setBottomDividerVisible(false);
        this.titleBar.setLeftBtnOnClickListener(new TitleBarFinishListener(this));

        this.selectUserLayout = (LinearLayout) findViewById(R.id.ll_select_user);
        this.selectedUserAvatar = (ImageView) findViewById(R.id.selected_user_avatar);
        this.selectedUserName = (TextView) findViewById(R.id.selected_user);
        this.stageList = (RecyclerView) findViewById(R.id.rv_stage);
        this.nextStepButton = (TextView) findViewById(R.id.next_step);

        GridLayoutManager GridLayoutManager = new GridLayoutManager(this.currentActivity, 2);
        this.stageList.setLayoutManager(GridLayoutManager);
        this.stageAdapter = new LoveStoryStageAdapter(this.currentActivity, this.stages, new StageSelectListener(this));
        this.stageList.setAdapter(this.stageAdapter);
        this.selectUserLayout.setOnClickListener(this);
        this.nextStepButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the request code used when LoveStorySelectActivity is
        // opened below.
        if (resultCode == RESULT_OK && requestCode == 300) {
            // Reads the partner under "extra_selected_user", the same key LoveStoryPublishActivity
            // reads. A missing extra leaves the earlier choice, avatar and name unchanged.
            CloseFriendBean user = (CloseFriendBean) data.getSerializableExtra("extra_selected_user");
            if (user != null) {
                this.selectedUser = user;
                ImageLoader.loadFitImage(this.currentActivity, this.selectedUserAvatar, user.getHeadImg());
                this.selectedUserName.setText(user.getNickName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);

        String errorMsg = null;
        switch (v.getId()) {
            case R.id.ll_select_user:
                // Opens the partner picker with request code 300, which onActivityResult matches.
                startActivityForResult(new Intent(this.currentActivity, LoveStorySelectActivity.class), 300);
                return;
            case R.id.next_step:
                // Validation stops at the first missing choice and toasts its message. Only when
                // both choices exist is the server update sent, and what follows is left to
                // PublishCallback.
                if (this.selectedUser == null) {
                    errorMsg = "请选择对象";
                } else if (this.selectedStage == null) {
                    errorMsg = "请选择感情进度";
                } else {
                    LoveStoryApi.updateLoveStoryType(this.selectedUser.getAccid(), this.selectedStage.getType(), new PublishCallback(this));
                    return;
                }
                UserErrorToaster.showErrorMessage(errorMsg);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any other event code or payload type is ignored.
        if ((arg instanceof TaggedValue) && ((TaggedValue) arg).getCode() == 208) {
            finish();
        }
    }
}
