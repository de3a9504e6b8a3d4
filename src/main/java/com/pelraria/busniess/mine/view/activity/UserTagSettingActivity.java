/*
 * Lets the user choose among preset tags for one profile field and saves the choice. initData
 * reads the title, type, limit, current text and no-save flag from the intent. The type then picks
 * one preset array and the profile field key, and both go to UserTagAdapter together with a
 * UserTagSelectListener. updateTag shows the loading dialog and submits {tagKey: content} through
 * UserProfileUpdater with a UserTagSettingSaveCallback. In onSaveResult, a success closes the page
 * through returnResult and a failure keeps it open with an error toast.
 */
package com.pelraria.busniess.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.mine.userprofile.UserProfileUpdater;
import com.pelraria.busniess.mine.view.activity.adpter.UserTagAdapter;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Lets the user pick preset tags for one profile field, up to maxTagNum. After a successful save
 * the chosen text is returned under KEY_TAGS.
 */
public class UserTagSettingActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private RecyclerView tagRecycler;
    private LinearLayoutManager layoutManager;
    private UserTagAdapter tagAdapter;
    public static String KEY_TITLE = "tagtitle";
    public static String KEY_TYPE = "tagtype";
    public static String KEY_MAX_COUNT = "tagmaxnum";
    public static String KEY_TAGS = "tagcontent";
    /**
     * When true, the job list gets an extra first entry "不限".
     */
    public static String NO_SAVE_KEY = "tag_no_save_info";

    /**
     * Preset choices. Exactly one array is chosen by the tag type in initData.
     */
    private static final String[] jobTags = new String[]{"销售", "人事行政", "贸易", "物流运输", "服务业", "个体经营", "金融", "建筑", "医疗", "传媒", "法律财务", "互联网", "教育培训", "政府单位", "在校学生", "农林牧渔"};
    private static final String[] labelTags = new String[]{"逗比", "强迫症", "吃货", "双重人格", "喜欢简单", "宅", "沉稳", "文艺青年", "靠谱", "时尚", "豪爽", "坦率", "自信", "胆小", "潜力股", "健谈", "随性"};
    private static final String[] motionTags = new String[]{"篮球", "足球", "乒乓球", "游泳", "瑜伽", "单车", "爬山", "健身房"};
    private static final String[] musicTags = new String[]{"流行", "电子", "嘻哈", "摇滚", "轻音乐", "古典", "乡村", "校园民谣"};
    private static final String[] foodTags = new String[]{"卤肉饭", "生煎包", "生鱼片", "火锅", "烤串", "麻辣香锅", "日本拉面", "石锅拌饭", "牛排", "意大利面", "披萨", "汉堡", "薯条", "巧克力"};
    private static final String[] movieTags = new String[]{"黑客帝国", "盗梦空间", "泰坦尼克号", "教父", "这个杀手不太冷", "变形金刚", "星球大战"};
    private static final String[] animationTags = new String[]{"古龙", "鲁迅", "金庸", "韩寒", "王小波", "三毛", "琼瑶", "张爱玲", "海贼王", "灌篮高手", "名侦探柯南", "七龙珠", "喜洋洋与灰太郎", "网球王子", "黑子的篮球"};
    private static final String[] travelTags = new String[]{"西藏", "大理", "成都", "桂林", "香格里拉", "张家界", "九寨沟", "台湾", "意大利", "西班牙", "荷兰", "比利时", "瑞士", "古巴", "阿根廷", "韩国", "新加坡", "马来西亚"};

    /**
     * initData replaces this list. Every type except job gets a fixed-size Arrays.asList view, so
     * only the job list can have items added.
     */
    private List<String> tagList = new ArrayList<>();

    private int maxTagNum = 10;
    private String title = "";
    private int tagType = 0;
    private LoadingDialog loadingDialog;
    /**
     * Starts as the intent's tag text. It is passed to the adapter and returned under KEY_TAGS by
     * returnResult.
     */
    String content = "";
    boolean isChanged = false;
    private String tagKey = "";
    boolean noSaveInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usertag);
        findViews();
        initData();
    }

    private void findViews() {
        titleBar = findViewById(R.id.titleBar_setting);
        tagRecycler = findViewById(R.id.rcl_usertag_list_id);
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString(KEY_TITLE, "");
            tagType = extras.getInt(KEY_TYPE, 0);
            // The field default of 10 applies only when there are no extras at all; extras without
            // KEY_MAX_COUNT give a limit of 3.
            maxTagNum = extras.getInt(KEY_MAX_COUNT, 3);
            content = extras.getString(KEY_TAGS, "");
            noSaveInfo = extras.getBoolean(NO_SAVE_KEY, false);
        }

        titleBar.setTitelText(title);
        titleBar.setLeftImgBtnVisible(true);
        titleBar.setLeftBtnOnClickListener(new UserTagSettingBackListener(this));

        titleBar.setRightTextVisible(true);
        titleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.color_8D57FC));
        titleBar.setRightBtnText(getResources().getString(R.string.save));
        titleBar.setRightBtnOnClickListener(new UserTagSettingTitleBarListener(this));

        // Clearing the initial list means an unknown or missing type (the default is 0) matches no
        // case. The adapter then gets an empty list, and tagKey stays empty.
        tagList.clear();
        // the tag type selects the preset tags and the profile field they are saved to
        switch (tagType) {
            case 4096:
                // The array is copied into an ArrayList so that an entry can be inserted. With
                // noSaveInfo, the 16 job tags become 17, with "不限" at index 0.
                tagList = new ArrayList<String>(Arrays.asList(jobTags));
                tagKey = "job";
                if (noSaveInfo) {
                    tagList.add(0, "不限");
                }
                break;
            case 4097:
                tagList = Arrays.asList(labelTags);
                tagKey = "myLabel";
                break;
            case 4098:
                tagList = Arrays.asList(motionTags);
                tagKey = "myFavoriteMotion";
                break;
            case 4099:
                tagList = Arrays.asList(musicTags);
                tagKey = "myFavoriteMusic";
                break;
            case 4100:
                tagList = Arrays.asList(foodTags);
                tagKey = "myFavoriteFood";
                break;
            case 4101:
                tagList = Arrays.asList(movieTags);
                tagKey = "myFavoriteMovie";
                break;
            case 4102:
                tagList = Arrays.asList(animationTags);
                tagKey = "myFavoriteBookAndAnimation";
                break;
            case 4103:
                tagList = Arrays.asList(travelTags);
                tagKey = "myTravalPath";
                break;
        }

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tagRecycler.setLayoutManager(layoutManager);
        // The adapter gets the current text and the limit. For example, extras without
        // KEY_MAX_COUNT cap the selection at 3.
        tagAdapter = new UserTagAdapter(this, content, maxTagNum, tagList, new UserTagSelectListener(this));
        tagRecycler.setAdapter(tagAdapter);
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the field content, not the updateTag argument, with RESULT_OK, then closes the page.
     */
    final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra(KEY_TAGS, content);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (ClickThrottle.canClickPrimary()) {

        }
    }

    /**
     * Loading is hidden in both branches. On failure, the server message is shown when there is
     * one, or the generic edit error string when it is empty.
     */
    public void onSaveResult(boolean success, String message) {
        dismissLoading();
        if (success) {
            UserErrorToaster.showErrorToast(R.string.edituser_success);
            returnResult();
        } else {
            if (TextUtils.isEmpty(message)) {
                UserErrorToaster.showErrorToast(R.string.edituser_error);
            } else {
                UserErrorToaster.showErrorMessage(message);
            }
        }
    }

    public void dismissLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if(this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Empty content sends nothing and shows no loading. The map holds a single entry, keyed by the
     * field that initData chose.
     */
    final void updateTag(String content) {
        if (!TextUtils.isEmpty(content)) {
            showLoading();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(tagKey, content);
            UserProfileUpdater.submit(hashMap, new UserTagSettingSaveCallback(this));
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // The dialog is created on first use and reused after that. Its message is reset before
        // every show.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.setMessage("");
        }
        loadingDialog.setMessage("");
        loadingDialog.show();
    }
}
