/*
 * Drives the screen shown before going live. It inflates the layout and reads the access list to
 * choose which live-type tabs to show and the starting liveType. For each type it keeps a draft of
 * title, cover URL and radio background in settingsMap, and it turns taps into LivePreListener
 * calls. Switching tabs saves the draft under the old liveType. refreshTypeTabs then restores a
 * cached draft or fetches settings. Starting a live either sends one share request with a delayed
 * handler message, or goes straight to retryStart, which calls LiveRoomApi.createLive with the
 * current title, cover URL, location, background id, type and tag.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.live.bean.LiveSettingBean;
import com.pelraria.busniess.live.bean.LiveStartBean;
import com.pelraria.busniess.live.bean.RadioLiveBgBean;
import com.pelraria.busniess.live.dialog.LiveLabelDialog;
import com.pelraria.busniess.live.dialog.RadioLiveBgDialog;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.view.widget.RoundCornerRelativeLayout;
import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.b.m.callbacks.AccessListManager;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.RoomShareApi;
import com.pelraria.b.m.parsers.LiveConfigApi;
import com.pelraria.module.live.contract.LivePreView;
import com.pelraria.mine.service.impl.AuthManager;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 直播前的准备页布局
 */

public class LivePreLayout extends RelativeLayout implements View.OnClickListener, LivePreView {

    // 封面
    private ImageView coverView;
    // 标题
    private EditText titleEdit;
    // 分享微信
    private ImageView shareWechatView;
    // 分享微信朋友圈
    private ImageView shareMomentsView;
    // 分享QQ
    private ImageView shareQqView;
    // 切换摄像头
    private ImageView switchCameraView;
    // 分享选择器
    private TextView shareSelectorView;
    // 视频开播入口
    private RelativeLayout videoStartLayout;
    // 电台开播入口
    private LinearLayout radioStartLayout;
    // 电台「修改背景」按钮
    private TextView radioBgView;
    // 电台「开始直播」按钮
    private TextView radioStartView;
    // 美颜，开始直播
    private TextView beautyView, startView;
    // 各类型直播布局
    private TextView simpleLiveView, manyLiveView, radioLiveView;
    // 直播类型入口以上部分
    private RelativeLayout topLayout;
    // 定位
    private TextView locationText;

    // 标签
    TextView labelView;
    // 加载框
    private LoadingDialog loadingDialog;
    // 是否已发起开播
    private boolean shareRequested;
    // 电台背景列表
    List<RadioLiveBgBean> bgList = new ArrayList<>();
    // 当前选中电台背景
    RadioLiveBgBean selectedBg = new RadioLiveBgBean();
    // 定位地址
    private String location = XMParams.getCity();
    // 直播类型
    String liveType = "2";
    //标签
    String extraTag;
    // 封面 url
    String coverUrl;
    // 各分类的配置
    Map<String, LiveSettingBean> settingsMap = new HashMap<>();

    //界面回调
    LivePreListener listener;
    //分享超时处理
    private Handler handler = new LivePreHandler(this, Looper.getMainLooper());

    /**
     * Each constructor ends in initView, so the view fields, listeners and initial liveType are
     * set however the layout is created.
     */
    public LivePreLayout(Context context) {
        super(context);
        initView();
    }

    public LivePreLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LivePreLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Must complete before any other method runs: every view field is assigned here and later
     * methods use them without null checks. It also picks the initial liveType and starts the
     * first settings load through refreshTypeTabs.
     */
    private void initView() {
        inflate(getContext(), R.layout.live_pre_layout, this);
        FrameLayout fr_full = (FrameLayout) findViewById(R.id.fr_full);
        locationText = (TextView) findViewById(R.id.tv_live_location);
        switchCameraView = (ImageView) findViewById(R.id.iv_live_switch_camera);
        ImageView closeView = (ImageView) findViewById(R.id.iv_live_close);
        coverView = (ImageView) findViewById(R.id.iv_live_cover);
        RoundCornerRelativeLayout coverLayout = (RoundCornerRelativeLayout) findViewById(R.id.rcrl_live_cover);
        titleEdit = (EditText) findViewById(R.id.et_live_title);
        shareWechatView = (ImageView) findViewById(R.id.iv_live_share_wechat);
        shareMomentsView = (ImageView) findViewById(R.id.iv_live_share_wechat_moments);
        shareQqView = (ImageView) findViewById(R.id.iv_live_share_qq);
        shareSelectorView = (TextView) findViewById(R.id.tv_live_share_selector);
        videoStartLayout = (RelativeLayout) findViewById(R.id.rl_video_live_start);
        beautyView = (TextView) findViewById(R.id.tv_live_beauty);
        startView = (TextView) findViewById(R.id.tv_live_start);
        radioStartLayout = (LinearLayout) findViewById(R.id.ll_radio_live_start);
        radioBgView = (TextView) findViewById(R.id.tv_radio_live_bg);
        radioStartView = (TextView) findViewById(R.id.tv_radio_live_start);
        topLayout = (RelativeLayout) findViewById(R.id.rl_live_pre_top);
        simpleLiveView = (TextView) findViewById(R.id.tv_simple_live);
        manyLiveView = (TextView) findViewById(R.id.tv_many_live);
        radioLiveView = (TextView) findViewById(R.id.tv_radio_live);
        labelView = (TextView) findViewById(R.id.tv_select_label);

        startView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        beautyView.setOnClickListener(this);
        switchCameraView.setOnClickListener(this);
        radioBgView.setOnClickListener(this);
        radioStartView.setOnClickListener(this);
        coverLayout.setOnClickListener(this);
        shareWechatView.setOnClickListener(this);
        shareMomentsView.setOnClickListener(this);
        shareQqView.setOnClickListener(this);
        fr_full.setOnClickListener(this);
        locationText.setOnClickListener(this);
        simpleLiveView.setOnClickListener(this);
        manyLiveView.setOnClickListener(this);
        radioLiveView.setOnClickListener(this);
        labelView.setOnClickListener(this);

        // 设置默认封面
        String cover = AccountManager.getInstance(getContext()).getHeadImg();
        // The default cover is the account avatar; coverUrl stays null until an upload or a
        // restored draft sets it.
        ImageLoader.loadWithPlaceholder(getContext(), coverView, cover, R.drawable.icon_userimg_default);
        locationText.setText(XMParams.getCity());
        beautyView.setVisibility(VISIBLE);

        // 根据权限列表决定可开播的直播类型
        boolean supportNormalType = false, supportMoreType = false, supportRadioType = false;

        // Entries are compared through optString, so JSON numbers and strings both match. A null
        // array leaves all three flags false, which takes the first branch below.
        JSONArray array = AccessListManager.getInstance().getAccessArray();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                if (TextUtils.equals("1", array.optString(i))) {
                    supportNormalType = true;
                }
                if (TextUtils.equals("2", array.optString(i))) {
                    supportMoreType = true;
                }
                if (TextUtils.equals("3", array.optString(i))) {
                    supportRadioType = true;
                }
            }
        }

        // With neither video flag, the start type becomes "6" and the radio background list is
        // fetched now, because that type opens first. Example: access ["3"] gives liveType "6"
        // with the radio tab visible.
        if (!supportMoreType && !supportNormalType) {
            liveType = "6";
            getLiveBgList();
        } else if (!supportNormalType) {
            liveType = "1";
            manyLiveView.setVisibility(GONE);
            simpleLiveView.setVisibility(VISIBLE);
        } else {
            manyLiveView.setVisibility(VISIBLE);
            if (!supportMoreType) {
                simpleLiveView.setVisibility(GONE);
            } else {
                simpleLiveView.setVisibility(VISIBLE);
            }
        }

        if (supportRadioType) {
            radioLiveView.setVisibility(VISIBLE);
        } else {
            radioLiveView.setVisibility(GONE);
        }

        // settingsMap is still empty here, so this always fetches settings for the chosen type and
        // styles the tabs.
        refreshTypeTabs();

        //设置标签背景
        GradientDrawable bgDrawable = DrawableUtils.createRoundRectDrawable(Color.parseColor("#33FFFFFF"), DensityUtils.dpIntToPx(15));
        labelView.setBackground(bgDrawable);
    }

    /**
     * Only status 1 has an effect, hiding the simple tab. Nothing in this layout shows it again.
     */
    public void onLiveStatusChanged(int status) {
        if (status == 1) {
            simpleLiveView.setVisibility(View.GONE);
        }
    }

    /**
     * 上传封面
     */
    private void uploadCover(String coverPath) {
        // The loading dialog stays up until hideLoading runs, for example from onCoverUploaded.
        showLoading();
        ThreadPools.execute(new ImageUploadRunnable(this, coverPath));
    }

    /**
     * 上传回调
     *
     * @param result          是否成功
     * @param imageNetworkUrl 服务端文件路径
     */
    final void onCoverUploaded(boolean result, String imageCloudPath, String imageNetworkUrl) {
        // Loading is hidden first so both the failure and the success paths close it. coverUrl
        // changes only for a successful, non-blank URL. A failed upload keeps the previous URL
        // even though coverView already shows the new local image.
        hideLoading();
        if (!result || StringUtils2.isBlank(imageNetworkUrl)) {
            UserErrorToaster.showErrorMessage("上传失败,请重试");
            return;
        }
        coverUrl = imageNetworkUrl;
    }

    /**
     * The platform key chosen in startLive travels with UploadCallback so the result can be
     * matched to the share target.
     */
    final void shareWithPlatform(String url, String platform) {
        CloudUploader.getInstance().upload(url, new UploadCallback(this, platform));
    }

    final void onStartFailed(String failedMessage) {
        // An empty message falls back to the generic failure string. In both cases the start
        // button becomes clickable again and the dialog closes, so the user can tap start again.
        if (TextUtils.isEmpty(failedMessage)) {
            UserErrorToaster.showErrorToast(R.string.live_str_open_failure);
        } else {
            UserErrorToaster.showErrorMessage(failedMessage);
        }
        setStartButton(false);
        hideLoading();
    }

    /**
     * 获取直播背景列表数据
     */
    private void getLiveBgList() {
        LiveConfigApi.fetchRadioBackgrounds(new RadioBgCallback(this));
    }

    /**
     * 查询直播各类的配置信息
     */
    private void getSetting() {
        // Uses liveType as it is at call time, so callers must set the new type before
        // refreshTypeTabs reaches this.
        LiveConfigApi.fetchLiveSettings(liveType, new LiveSettingCallback(this));
    }

    /**
     * 请求开播
     */
    final void retryStart() {
        // Clears shareRequested first, so resumeIfPending cannot start a second create request.
        // The start button stays in its waiting state until setStartButton(false), for example
        // from onStartFailed.
        shareRequested = false;
        setStartButton(true);
        requestLive(getTitle(), getCoverUrl());
    }

    /**
     * 请求创建直播
     */
    public void requestLive(String liveTitle, String cover) {
        // The background id is sent for every liveType, not only radio, and falls back to empty
        // when selectedBg is null.
        String backgroundId = selectedBg != null ? selectedBg.getId() : "";
        LiveRoomApi.createLive(liveTitle, cover, location, backgroundId, liveType, extraTag,
                new LiveStartCallback(this));
    }

    /**
     * Returns the edit text's contents, or "" when empty, and never null.
     */
    public String getTitle() {
        return TextUtils.isEmpty(titleEdit.getText().toString()) ? "" : titleEdit.getText().toString();
    }

    public void hideLoading() {
        // Does nothing if showLoading was never called or the dialog is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 开始直播 判断是否已分享
     */
    public void startLive() {
        // The flag is set before branching so resumeIfPending can restart creation later. Toggles
        // are checked in a fixed order, and setShareSelection leaves at most one selected, so at
        // most one share request goes out. With none selected, creation starts at once.
        // showLoading runs last in every branch.
        shareRequested = true;
        if (getIsShareWeChat()) {
            startShareRequest("weChat");
        } else if (getIsShareWeChatMoment()) {
            startShareRequest("weChatZone");
        } else if (getIsShareQQ()) {
            startShareRequest("qq");
        } else {
            retryStart();
        }
        showLoading();
    }

    /**
     * 发起分享请求
     *
     * @param platform weChat weChatZone qq
     */
    private void startShareRequest(String platform) {
        // The timeout is scheduled as soon as the request is sent, whatever the response.
        RoomShareApi.requestInviteHosts("4", XMParams.getAccountId(), new ShareCallback(this, platform));
        //超时
        scheduleTimeout();
    }

    /**
     * @param isOpenLo 设置是否开启定位
     */
    public void setLocation(boolean isOpenLo) {
        // The label and the location sent to createLive change together. When location is off, it
        // becomes "" rather than null.
        if (isOpenLo) {
            locationText.setText(XMParams.getCity());
            location = XMParams.getCity();
        } else {
            locationText.setText(getContext().getString(R.string.live_str_location_close));
            location = "";
        }
    }

    /**
     * @param isSel 为 true 时显示等待状态且不可点击
     */
    public void setStartButton(boolean isSel) {
        // true puts the button in a waiting state and blocks taps; false restores the normal look
        // and makes it clickable.
        if (isSel) {
            startView.setBackgroundResource(R.drawable.bg_live_waiting);
            startView.setClickable(false);
        } else {
            startView.setBackgroundResource(R.drawable.bg_live_start);
            startView.setClickable(true);
        }
    }

    public void setLiveCover(String coverPath) {
        // The local file is shown at once without caching, then uploaded. coverUrl is updated only
        // when the upload reports success.
        ImageLoader.loadWithoutCache(getContext(), coverView, coverPath);
        uploadCover(coverPath);
    }

    public void setLivePreOnClickListener(LivePreListener res) {
        this.listener = res;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean getIsShareQQ() {
        return shareQqView.isSelected();
    }

    public boolean getIsShareWeChat() {
        return shareWechatView.isSelected();
    }

    public boolean getIsShareWeChatMoment() {
        return shareMomentsView.isSelected();
    }

    private void showLoading() {
        // The dialog is created on first use and then reused, so repeated calls just show it
        // again.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(getContext());
        }
        loadingDialog.show();
    }

    /**
     * 切换分类
     */
    private void refreshTypeTabs() {
        // Reads liveType, so callers set it before calling. A cached draft is applied
        // synchronously; otherwise settings for the type are requested.
        if (settingsMap.containsKey(liveType)) {
            restoreSetting();
        } else {
            getSetting();
        }

        // Only type "2" shows the label button. The other branches hide it and clear extraTag, so
        // a tag picked under "2" is not sent for another type.
        if (TextUtils.equals("2", liveType)) {
            labelView.setVisibility(VISIBLE);

            manyLiveView.setAlpha(1f);
            manyLiveView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ResourceUtils.getDrawable2(R.drawable.live_type_indicator));
            simpleLiveView.setAlpha(0.5f);
            simpleLiveView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            radioLiveView.setAlpha(0.5f);
            radioLiveView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        } else if (TextUtils.equals("6", liveType)) {
            // The radio branch returns early so the shared video-layout lines at the end are
            // skipped.
            labelView.setVisibility(INVISIBLE);
            extraTag = "";

            manyLiveView.setAlpha(0.5f);
            manyLiveView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            simpleLiveView.setAlpha(0.5f);
            simpleLiveView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            radioLiveView.setAlpha(1f);
            radioLiveView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ResourceUtils.getDrawable2(R.drawable.live_type_indicator));

            radioStartLayout.setVisibility(VISIBLE);
            videoStartLayout.setVisibility(GONE);
            switchCameraView.setVisibility(GONE);
            // Reported every time the radio tab is applied, including when initView picks "6".
            ViewReporter.reportDetailed("104", 3, null, null, null);
            return;

        } else {
            labelView.setVisibility(INVISIBLE);
            extraTag = "";

            manyLiveView.setAlpha(0.5f);
            manyLiveView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            simpleLiveView.setAlpha(1f);
            simpleLiveView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ResourceUtils.getDrawable2(R.drawable.live_type_indicator));
            radioLiveView.setAlpha(0.5f);
            radioLiveView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // Reached by every type except "6": the video start controls and the camera switch become
        // visible again.
        radioStartLayout.setVisibility(GONE);
        videoStartLayout.setVisibility(VISIBLE);
        switchCameraView.setVisibility(VISIBLE);
    }

    /**
     * 展示设置项
     */
    final void restoreSetting() {
        // The draft is applied only when its own type equals the current liveType. An empty title
        // clears the text and restores the hint. An empty cover shows the avatar but leaves
        // coverUrl at its previous value.
        LiveSettingBean setting = settingsMap.get(liveType);
        if (setting != null && TextUtils.equals(setting.getLiveType(), liveType)) {
            if (!TextUtils.isEmpty(setting.getTitle())) {
                titleEdit.setText(setting.getTitle());
            } else {
                titleEdit.setText("");
                titleEdit.setHint(R.string.live_str_title);
            }
            if (!TextUtils.isEmpty(setting.getCover())) {
                ImageLoader.loadFitImage(getContext(), coverView, setting.getCover());
                coverUrl = setting.getCover();
            } else {
                ImageLoader.loadWithPlaceholder(getContext(), coverView,
                        AccountManager.getInstance(getContext()).getHeadImg(), R.drawable.icon_userimg_default);
            }
            // selectedBg is replaced only when the draft has a non-blank background id. The
            // listener is told in either case so the preview matches selectedBg.
            if (TextUtils.equals("6", liveType)) {
                if (!StringUtils2.isBlank(setting.getAudioBackGroundId())) {
                    selectedBg = new RadioLiveBgBean();
                    selectedBg.setId(setting.getAudioBackGroundId());
                    selectedBg.setListstyle(setting.getAudioBackground());
                    selectedBg.setStyle(setting.getAudioBackVicestyle());
                }
                if (listener != null) {
                    listener.onRadioBgChanged(selectedBg);
                }
            } else {
                if (listener != null) {
                    listener.onVideoLiveSelected();
                }
            }
        }
    }

    /**
     * 将当前填写信息保存到 {@link #settingsMap} 中
     */
    private void saveCurrentSetting() {
        // Must run before liveType changes, because the draft is stored under the current liveType
        // and overwrites any earlier one. Example: typing "abc" on tab "2" and then tapping radio
        // stores "abc" under "2", and tapping back to "2" restores it.
        LiveSettingBean bean = new LiveSettingBean();
        bean.setLiveType(liveType);
        bean.setTitle(getTitle());
        bean.setCover(getCoverUrl());
        bean.setAudioBackGroundId(selectedBg.getId());
        bean.setAudioBackground(selectedBg.getListstyle());
        bean.setAudioBackVicestyle(selectedBg.getStyle());
        settingsMap.put(liveType, bean);
    }

    private void setShareSelection(boolean wechat, boolean moment, boolean qq) {
        // Callers pass at most one true, so the toggles act as a single-choice group that can also
        // be all off. Example: tapping a selected toggle passes (false,false,false), which clears
        // all three and hides the label.
        shareWechatView.setSelected(wechat);
        shareMomentsView.setSelected(moment);
        shareQqView.setSelected(qq);
        shareSelectorView.setVisibility(VISIBLE);
        if (wechat) {
            shareSelectorView.setText(ResourceUtils.getResourceString(R.string.live_str_share_wechat));
            shareSelectorView.setBackgroundResource(R.drawable.bg_live_share_left);
        } else if (moment) {
            shareSelectorView.setText(ResourceUtils.getResourceString(R.string.live_str_share_wechat_moments));
            shareSelectorView.setBackgroundResource(R.drawable.bg_live_share_center);
        } else if (qq) {
            shareSelectorView.setText(ResourceUtils.getResourceString(R.string.live_str_share_qq));
            shareSelectorView.setBackgroundResource(R.drawable.bg_live_share_right);
        } else {
            shareSelectorView.setVisibility(GONE);
            shareSelectorView.setBackgroundResource(R.drawable.trans_1px);
        }
    }

    /**
     * 设置超时定时器
     */
    void scheduleTimeout() {
        // Posts message 1 to the main-looper handler 3000 ms later; LivePreHandler decides what it
        // does.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        handler.sendMessageDelayed(msg, 3000);
    }

    public void cancelTimeout() {
        // Removes only what=1 messages, leaving any other pending work.
        handler.removeMessages(1);
    }

    public void onBeautyPanelShown() {
        // Opening the beauty panel drops any pending share timeout.
        cancelTimeout();
    }

    public void resumeIfPending() {
        // Acts only between startLive and the next retryStart, which clears the flag, so it
        // creates at most once per startLive.
        if (shareRequested) {
            retryStart();
        }
    }

    public void cancelPendingMessages() {
        // Removes every pending message and callback, including the timeout.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // The tracking hook runs for every tap, even ones that ClickThrottle then drops entirely.
        TrackMethodHook.onClick(v);
        if (ClickThrottle.canClickPrimary()) {
            int id = v.getId();
            if (id == R.id.tv_live_beauty) {
                // Controls are hidden only when a listener exists; a tap on fr_full shows them
                // again.
                if (listener != null) {
                    listener.onBeautyClick();
                    topLayout.setVisibility(GONE);
                    beautyView.setVisibility(GONE);
                    startView.setVisibility(GONE);
                }
            } else if (id == R.id.iv_live_close) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            } else if (id == R.id.fr_full) {
                if (listener != null) {
                    listener.onFullScreenClick();
                    topLayout.setVisibility(VISIBLE);
                    beautyView.setVisibility(VISIBLE);
                    startView.setVisibility(VISIBLE);
                }
            } else if (id == R.id.tv_live_start) {
                // Both the video and the radio start buttons go through startLive.
                startLive();

            } else if (id == R.id.iv_live_share_wechat) {
                // Each toggle flips itself and clears the other two.
                setShareSelection(!getIsShareWeChat(), false, false);

            } else if (id == R.id.iv_live_share_wechat_moments) {
                setShareSelection(false, !getIsShareWeChatMoment(), false);

            } else if (id == R.id.iv_live_share_qq) {
                setShareSelection(false, false, !getIsShareQQ());

            } else if (id == R.id.tv_live_location) {
                if (listener != null) {
                    listener.onLocationClick();
                }

            } else if (id == R.id.iv_live_switch_camera) {
                if (listener != null) {
                    listener.onSwitchCameraClick();
                }

            } else if (id == R.id.rcrl_live_cover) {
                if (listener != null) {
                    listener.onCoverClick();
                }

            } else if (id == R.id.tv_simple_live) {
                // Without real-name auth, liveType stays unchanged and an action sheet offers
                // verification through FaceVerifyCallback.
                if (AuthManager.getInstance().isRealNameAuthed()) {
                    saveCurrentSetting();
                    liveType = "1";
                    refreshTypeTabs();
                    if (listener != null) {
                        listener.onVideoLiveSelected();
                    }
                } else {
                    DialogFactory.showActionSheetWithButtons(getContext(), "亲,完成真人认证,就可以开直播噢~",
                            "取消", "去认证", "", new FaceVerifyCallback(this)).show();
                }

            } else if (id == R.id.tv_many_live) {
                saveCurrentSetting();
                liveType = "2";
                refreshTypeTabs();
                if (listener != null) {
                    listener.onVideoLiveSelected();
                }

            } else if (id == R.id.tv_radio_live) {
                // Backgrounds are fetched on every radio tab tap. Unlike the video tabs, no
                // listener call is made here; restoreSetting sends onRadioBgChanged when a draft
                // is applied.
                saveCurrentSetting();
                getLiveBgList();
                liveType = "6";
                refreshTypeTabs();

            } else if (id == R.id.tv_radio_live_bg) {
                // The dialog gets the current selectedBg and bgList as it stands now, which may
                // still be empty if no background list has arrived.
                RadioLiveBgDialog dialog = new RadioLiveBgDialog(getContext(), selectedBg, new RadioBgCallback2(this));
                dialog.setBgList(bgList);
                dialog.show();
                ViewReporter.reportDetailed("104", 1, null, null, null);

            } else if (id == R.id.tv_radio_live_start) {
                startLive();

            } else if (id == R.id.tv_select_label) {
                // The choice comes back through LabelSelectCallback; the button is only visible
                // for type "2".
                LiveLabelDialog labelDialog = new LiveLabelDialog(getContext());
                labelDialog.setOnLabelSelectListener(new LabelSelectCallback(this));
                labelDialog.show();
            }
        }
    }

    /**
     * Host hooks. Each call site in this layout checks for a null listener first, so without one
     * those taps do nothing.
     */
    public interface LivePreListener {
        void onCloseClick();

        void onLiveStarted(LiveStartBean bean);

        void onRadioBgChanged(RadioLiveBgBean bean);

        void onCoverClick();

        void onFullScreenClick();

        void onBeautyClick();

        void onVideoLiveSelected();

        void onSwitchCameraClick();

        void onLocationClick();
    }

}
