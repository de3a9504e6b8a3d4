/*
 * Lets the user pick images and/or videos in tabs, then hands the chosen media back as an activity
 * result or by starting the dynamic-publish screen. The launch type builds one BasePickerPager per
 * tab. Each pager is kept in pagers by position and in pagerMap under "_Image" or "_Video".
 * currentPagerKey tracks the visible tab and decides whose selection the finish and send buttons
 * read. onCreate reads the extras, which in turn builds views, pagers and indicator and registers
 * with EventDispatcher. It then loads pager data once storage permission is held.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.busniess.community.bean.publish.PublishScriptBean;
import com.pelraria.busniess.community.ui.activity.PublishDynamicDetailActivity;
import com.pelraria.busniess.community.ui.view.widget.SimplePagerTitleViewForCommunity;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.imagepicker.bean.ImageFolder;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.imagepicker.view.adapter.PickerPagerAdapter;
import com.pelraria.common.imagepicker.view.pager.BasePickerPager;
import com.pelraria.common.imagepicker.view.pager.ImagePickerPager;
import com.pelraria.common.imagepicker.view.pager.VideoPickerPager;
import com.pelraria.common.imagepicker.view.widget.ImageFolderWindow;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.app.permission.PendingTaskStore;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.media.callback.ScanCallback;
import com.xyz.qingtian.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ImagePickerActivity extends BaseActivity implements Observer, View.OnClickListener {
    private TextView detailButton;
    ArrayList<BasePickerPager> pagers;
    HashMap<String, BasePickerPager> pagerMap;
    String currentPagerKey;
    private ImageView closeButton;
    ViewPager viewPager;
    private PickerPagerAdapter pagerAdapter;
    private TextView finishButton;
    private MagicIndicator indicator;
    List<String> tabTitles;
    private CommonNavigator navigator;
    List<SimplePagerTitleViewForCommunity> titleViews = new ArrayList<>();
    ImageFolderWindow folderWindow;
    List<ImageFolder> mediaFolders = new ArrayList<>();
    private LinearLayout sendLayout;
    private int maxImageCount;
    private int maxVideoCount;
    private TopicBean topicBean;
    /**
     * Button label. It becomes the send label when the picker is opened for sending, and
     * updateSendButton appends the count to it.
     */
    private String nextText = "下一步";
    private boolean needCrop;
    private boolean takePic;
    private int pickerType;
    private String source;
    private boolean isForSend;
    private TextView sendButton;
    /**
     * Diagonal purple gradient with a 25 dp corner radius used as the send button background. Its
     * alpha marks the button state: 102 of 255 (about 40%) when disabled, 255 when enabled.
     */
    private GradientDrawable sendBackground =
            DrawableUtils.createGradient(DensityUtils.dpIntToPx(25),
                    new int[]{0xff8d57fc, 0xffe05dff}, GradientDrawable.Orientation.BL_TR);
    ScanCallback pagerListener = new PickerPagerCallback(this);

    private PickerListener pickerCallback = new PickerListCallback(this);
    private ImagePickerPager imagePickerPager;
    private VideoPickerPager videoPickerPager;

    /**
     * Contract the pagers use to report the selection count and loaded folder lists back to this
     * activity.
     */
    public interface PickerListener {
        void onCountChanged(int count);
        void onFolderListLoaded(List<ImageFolder> mediaFolders, int position);
    }

    /**
     * Runs when a tab is selected. It resets the buttons to zero, tells the previously current
     * pager it is no longer loaded, then finds the key of the new pager by identity and marks that
     * pager loaded.
     */
    final void onPagerSelected(int position) {
        updateSendButton(0);
        BasePager view = pagers.get(position);
        // currentPagerKey starts as the key of the first tab, and the lookup is still
        // guarded.
        if (pagerMap.containsKey(currentPagerKey)) {
            pagerMap.get(currentPagerKey).setLoadedFalse(false);
            pagerMap.get(currentPagerKey).initPageId();
        }
        // Matches by identity against the pager at the selected position; the map holds at most
        // the two keys put in initPagers.
        for (Map.Entry<String, BasePickerPager> stringBasePagerEntry : pagerMap.entrySet()) {
            String key = stringBasePagerEntry.getKey();
            BasePager value = stringBasePagerEntry.getValue();
            if (view == value) {
                currentPagerKey = key;
                value.setLoadedTrue(true);
                break;
            }
        }
    }

    /**
     * Syncs the finish and send buttons with the selection count. Zero disables both, greys the
     * finish text, and dims send and detail. Any other count enables them and appends the number:
     * 3 gives "下一步(3)", or "发送(3)" when opened for sending.
     */
    final void updateSendButton(int selectCount) {
        if (selectCount == 0) {
            finishButton.setEnabled(false);
            finishButton.setText(nextText);
            finishButton.setTextColor(ResourceUtils.getColor(R.color.color_aaaaaa));
            sendButton.setEnabled(false);
            sendButton.setText(nextText);
            // The drawable is shared, so its alpha is changed first and then assigned again as the
            // background.
            sendBackground.setAlpha(102);
            sendButton.setBackground(sendBackground);
            detailButton.setAlpha(0.5f);
        } else {
            detailButton.setAlpha(1f);
            finishButton.setEnabled(true);
            finishButton.setText(nextText + "(" + selectCount + ")");
            finishButton.setTextColor(ResourceUtils.getColor(R.color.color_8D57FC));
            sendButton.setEnabled(true);
            sendButton.setText(nextText + "(" + selectCount + ")");
            sendBackground.setAlpha(255);
            sendButton.setBackground(sendBackground);
        }
    }

    /**
     * Binds the views and applies the launch mode. nextText must already be set, because
     * updateSendButton(0) here writes it into both buttons.
     */
    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        finishButton = (TextView) findViewById(R.id.tv_finish);
        folderWindow = (ImageFolderWindow) findViewById(R.id.imageFolderWindow);
        sendLayout = (LinearLayout) findViewById(R.id.ll_send);
        detailButton = (TextView) findViewById(R.id.tv_detail);
        sendButton = (TextView) findViewById(R.id.tv_send);
        ScreenUtils.fitStatusBar(this, findViewById(R.id.view_top));
        if (needCrop) {
            finishButton.setVisibility(View.INVISIBLE);
        } else {
            finishButton.setVisibility(View.VISIBLE);
        }
        // Send mode shows the send bar and hides the finish button, whatever the crop flag says.
        if (isForSend) {
            sendLayout.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.INVISIBLE);
            sendBackground.setAlpha(102);
            detailButton.setAlpha(0.5f);
            sendButton.setBackground(sendBackground);
        }
        updateSendButton(0);
        finishButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    /**
     * Reads the launch options, with defaults of 9 images, 1 video and type 1 (images only). It
     * then builds views before pagers, because initPagers uses the viewPager and indicator that
     * initViews binds.
     */
    private void readIntentExtras() {
        Intent extras = getIntent();
        maxImageCount = extras.getIntExtra("key_max_image_select_num", 9);
        maxVideoCount = extras.getIntExtra("key_max_video_select_num", 1);
        Serializable bean = extras.getSerializableExtra("key_topic_bean");
        // A missing or wrongly typed topic leaves topicBean null, and null is what later gets
        // forwarded to the publish screen.
        if (bean instanceof TopicBean) {
            topicBean = (TopicBean) bean;
        }
        needCrop = extras.getBooleanExtra("key_need_crop", false);
        takePic = extras.getBooleanExtra("key_take_pic", false);
        pickerType = extras.getIntExtra("key_type", 1);
        source = extras.getStringExtra("key_source");
        isForSend = extras.getBooleanExtra("key_is_for_send", false);
        if (isForSend) {
            nextText = "发送";
        }
        initViews();
        initPagers();
        EventDispatcher.getInstance().addObserver(this);
    }

    /**
     * Builds the tabs from pickerType: 1 gives the image tab, 2 the video tab, and 3 both, with
     * images first. The same pager objects go into pagers and pagerMap, with one title added per
     * pager.
     */
    private void initPagers() {
        tabTitles = new ArrayList<>();
        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        if (pickerType == 1 || pickerType == 3) {
            imagePickerPager = new ImagePickerPager(this, maxImageCount, needCrop, takePic, pickerCallback);
            pagers.add(imagePickerPager);
            pagerMap.put("_Image", imagePickerPager);
            tabTitles.add("相册");
        }
        if (pickerType == 2 || pickerType == 3) {
            videoPickerPager = new VideoPickerPager(this, maxVideoCount, pickerCallback);
            pagers.add(videoPickerPager);
            pagerMap.put("_Video", videoPickerPager);
            tabTitles.add("视频");
        }
        pagerAdapter = new PickerPagerAdapter(pagers, tabTitles);
        // A limit of 2 keeps every tab's page alive while switching, since there are at most two
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        // The image tab is current at start whenever it exists, which matches position 0 of
        // pagers.
        currentPagerKey = pagerMap.containsKey("_Image") ? "_Image" : "_Video";
        initIndicator();
    }

    private void initIndicator() {
        navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(false);
        navigator.setAdapter(new PickerNavigatorAdapter(this));
        indicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(indicator, viewPager, new PagerIndicatorListener(this) );
    }

    /**
     * Asks each pager to load its media. onCreate calls this directly when the storage permissions
     * are already held.
     */
    final void loadPickerData() {
        for (BasePickerPager basePager : pagers) {
            basePager.loadData();
        }
    }

    /**
     * Slides the folder window up by its own height over 200 ms; HideAnimationListener receives
     * the animation's events.
     */
    final void hideFolderWindow() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new HideAnimationListener(this) );
        folderWindow.startAnimation(translateAnimation);
    }

    /**
     * Makes the folder window visible before sliding it down from one height above into place, so
     * the slide can be seen.
     */
    final void showFolderWindow() {
        folderWindow.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new ShowAnimationListener(this) );
        folderWindow.startAnimation(translateAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePickerPager != null) {
            imagePickerPager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_detail:
                if (imagePickerPager != null) {
                    imagePickerPager.previewSelected();
                }
                return;
            case R.id.iv_close:
                break;
            case R.id.tv_finish:
            case R.id.tv_send:
                // This local is the current tab's own type and shadows the launch-type field of
                // the same name.
                int pickerType = pagerMap.get(currentPagerKey).getType();
                ArrayList<MediaFile> selectFileList = pagerMap.get(currentPagerKey).getSelectFileList();
                Intent data = new Intent();
                data.putExtra("key_type", pickerType);
                // Images are returned as a list of path strings, with the crop extra added when
                // cropping was requested. Videos are returned as the MediaFile list itself.
                if (pickerType == 1) {
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < selectFileList.size(); i++) {
                        images.add(selectFileList.get(i).getPath());
                    }
                    data.putStringArrayListExtra("selectItems", images);
                    if (needCrop) {
                        data.putExtra("key_skincare_off", false);
                    }
                } else if (pickerType == 2) {
                    data.putExtra("selectItems_video", selectFileList);
                }
                // For the dynamic source, the result starts the publish screen with the topic
                // instead of being returned to the caller.
                if ("dynamic".equals(source)) {
                    data.setClass(ImagePickerActivity.this, PublishDynamicDetailActivity.class);
                    data.putExtra("key_topic_bean", topicBean);
                    startActivity(data);
                } else {
                    setResult(Activity.RESULT_OK, data);
                }
                break;
            default:
                return;
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker_new);
        readIntentExtras();
        // The extras, views and pagers are set up above before this check, so the pagers exist
        // before any load. Loading then waits on both read and write storage permission.
        String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PendingTaskStore.hasPermissions(this, permissions)) {
            loadPickerData();
        } else {
            PermissionManager.getInstance().requestPermissions(this, permissions,
                    new PickerPermissionCallback(this) );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue value = (TaggedValue) arg;
            switch (value.getCode()) {
                case 87:
                    finish();
                    break;
                case 98:
                    if (value.getTag() instanceof PublishScriptBean) {
                        Intent data = new Intent();
                        PublishScriptBean bean = ((PublishScriptBean) value.getTag());
                        int type = bean.getType();
                        data.putExtra("key_type", type);
                        if (type == 1) {
                            data.putStringArrayListExtra("selectItems", bean.getImagePaths());
                        } else if (type == 2) {
                            data.putExtra("selectItems_video", bean.getVideoPaths());
                        }
                        if ("dynamic".equals(source)) {
                            data.setClass(ImagePickerActivity.this, PublishDynamicDetailActivity.class);
                            data.putExtra("key_topic_bean", topicBean);
                            startActivity(data);
                        } else {
                            setResult(Activity.RESULT_OK, data);
                        }
                        finish();
                    }
                    break;
            }
        }
    }

}
