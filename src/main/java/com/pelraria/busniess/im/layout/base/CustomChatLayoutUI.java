/*
 * Inflates the chat screen layout and binds its views, such as the intimacy header, notices,
 * voice-recording hints and animation views, and exposes them to subclasses through getters. Each
 * constructor runs initViews, which finds the views, builds two rounded backgrounds, calls the
 * onViewsReady hook and loads keywords from shared preferences. showSuggestedWords uses those
 * keywords to play images when a message contains a word enabled for the current chat type.
 * showLoveAnimation picks an SVGA file by intimacy, and setChatInfo pushes the conversation data
 * into the title and input panel.
 */
package com.pelraria.busniess.im.layout.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.pelraria.domain.ActivityStack;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.bean.TagList;
import com.pelraria.busniess.im.component.CustomNoticeLayout;
import com.pelraria.busniess.im.layout.contract.ChatLayoutContract;
import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.layout.view.UnreadCountTextView;
import com.pelraria.busniess.im.layout.view.VideoGuideView;
import com.pelraria.busniess.im.view.TaskWomanGrowUpView;
import com.pelraria.busniess.mine.view.widget.HeadFrameView;
import com.pelraria.busniess.newyear.NewYearsTextAnimView;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGALoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载聊天界面的布局文件并设置基础数据。
 * 界面包含标题栏、消息显示区域和消息输入区域。
 */
public class CustomChatLayoutUI extends LinearLayout implements ChatLayoutContract {
    private TaskWomanGrowUpView taskWomanGrowUpView;
    /**
     * 标题栏
     */
    private TitleBar titleBar;
    /**
     * 植物花
     */
    private ImageView plantFlowerIcon;
    /**
     * 亲密度父布局
     */
    protected LinearLayout intimacyLayout;
    /**
     * 左边头像所在布局
     */
    protected HeadFrameView leftIconView;
    /**
     * 亲密度
     */
    protected TextView tvIntimacy;
    /**
     * 右边头像所在布局
     */
    protected HeadFrameView rightIconView;
    /**
     * cp 引导
     */
    protected TextView cpProGuideTextView;
    /**
     * 消息显示面板
     */
    protected CustomMessageLayout messageLayout;
    /**
     * 消息输入面板
     */
    private CustomInputLayout inputLayout;
    /**
     * 通知布局
     */
    public CustomNoticeLayout noticeLayout;

    /**
     * 提示语音正在录制
     */
    protected View voiceRecordingView;
    /**
     * 语音录制音量
     */
    protected ImageView recordingIcon;
    /**
     * 语音录制时间
     */
    protected TextView recordingTips;

    /**
     * 视频引导布局
     */
    private VideoGuideView videoGuideView;

    protected UnreadCountTextView unreadCountView;

    /**
     * Rounded rectangles with 32 dp corners, built once in initViews for subclasses to use.
     */
    protected GradientDrawable grayBackground;
    protected GradientDrawable pinkBackground;

    /**
     * Null until setChatInfo is called; getChatInfo returns it as is.
     */
    protected ChatInfo chatInfo;

    /**
     * 首次消息提示
     */
    private ImageView imFirstTip;

    private SVGAImageView svgLove;
    private NewYearsTextAnimView newYearAnimView;

    private ViewStub orderBannerViewStub;

    /**
     * 聊天背景
     */
    private SVGAImageView chatBg;
    //=====对方心可视化动画文件=====
    private String[] moshaFiles = {"mosha1.svga", "mosha2.svga", "mosha3.svga", "mosha4.svga", "mosha5.svga", "mosha6.svga"};
    /**
     * Each array has six files indexed by the intimacy band in showLoveAnimation; baidi is used
     * when isBaiDI is true, and mosha otherwise.
     */
    private String[] baidiFiles = {"baidi1.svga", "baidi2.svga", "baidi3.svga", "baidi4.svga", "baidi5.svga", "baidi6.svga"};
    /**
     * Each entry holds the image in subtitle, the keyword in title and the chat types it applies
     * to as items.
     */
    private List<TagList> pollingKeywords = new ArrayList<>();

    /**
     * Every constructor calls initViews right after the LinearLayout constructor, so the views
     * exist before any subclass constructor body runs.
     */
    public CustomChatLayoutUI(Context context) {
        super(context);
        initViews();
    }

    public CustomChatLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomChatLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children here, which every
        // findViewById below depends on.
        LinearLayout.inflate(getContext(), R.layout.im_chat_custom_layout, this);
        titleBar = findViewById(R.id.chat_title_bar);
        plantFlowerIcon = findViewById(R.id.plant_flower_icon);
        intimacyLayout = findViewById(R.id.llIntimacy);
        leftIconView = findViewById(R.id.ivLeftIcon);
        tvIntimacy = findViewById(R.id.tvIntimacy);
        rightIconView = findViewById(R.id.ivRightIcon);

        unreadCountView = findViewById(R.id.msg_total_unread);
        videoGuideView = findViewById(R.id.video_guide_view);
        messageLayout = findViewById(R.id.chat_message_layout);

        inputLayout = findViewById(R.id.chat_input_layout);
        cpProGuideTextView = findViewById(R.id.tv_cp_pro_guide);
        noticeLayout = findViewById(R.id.chat_notice_layout);
        voiceRecordingView = findViewById(R.id.voice_recording_view);
        recordingIcon = findViewById(R.id.recording_icon);
        recordingTips = findViewById(R.id.recording_tips);
        imFirstTip = findViewById(R.id.im_first_tip);
        svgLove = findViewById(R.id.svg_love);
        newYearAnimView = findViewById(R.id.new_year_anim);
        taskWomanGrowUpView = findViewById(R.id.view_task_woman_grow_up);
        orderBannerViewStub = findViewById(R.id.view_stub_order_banner);

        chatBg = findViewById(R.id.chat_bg);
        // The background animation is cleared when the view detaches but kept when it stops.
        chatBg.setClearsAfterDetached(true);
        chatBg.setClearsAfterStop(false);

        grayBackground = DrawableUtils.createRoundRectDrawable(Color.parseColor("#F23A3A3C"), DensityUtils.dpIntToPx(32));
        pinkBackground = DrawableUtils.createRoundRectDrawable(Color.parseColor("#F2FF597C"), DensityUtils.dpIntToPx(32));
        // This runs inside the superclass constructor, so an override executes before the
        // subclass's own field initialisers and constructor body.
        onViewsReady();
        // Keywords are loaded only here, once per construction, so later preference changes are
        // not seen by this instance.
        loadPollingKeywords();
    }

    /****
     * 从本地加载轮询关键字 —— 关键字
     */
    private void loadPollingKeywords() {
        // Expects a JSON array of objects with word, image and type fields. For example,
        // [{"word":"hi","image":"a.png","type":["1","2"]}] yields one keyword that applies to chat
        // types 1 and 2.
        try {
            pollingKeywords.clear();
            String json = SharedPrefsHelper.getString3("polling_keyword", "");
            // If the stored text is not a JSON array, the constructor throws and the list stays
            // empty, since it was cleared first.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                TagList keyword = new TagList();
                keyword.setSubtitle(jsonObject.optString("image"));//图片
                keyword.setTitle(jsonObject.optString("word"));//关键字
                JSONArray array = jsonObject.optJSONArray("type");
                // A missing type array leaves array null, so this loop throws and ends the load;
                // keywords parsed before that entry are kept.
                for (int j = 0; j < array.length(); j++) {
                    keyword.addItem(array.optString(j));//"1"单聊，"2"群聊,"3"心动小队
                }
                pollingKeywords.add(keyword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook for subclasses, called once from initViews after every view is found; it does nothing
     * here.
     */
    protected void onViewsReady() {
    }


    /**
     * @param count 设置未读消息数量
     */
    public void setUnreadCount(int count) {
        // For example, 0 hides the badge, 5 shows "5" and 150 shows "99+".
        unreadCountView.setVisibility(count > 0 ? VISIBLE : GONE);
        String countStr = count > 99 ? "99+" : String.valueOf(count);
        unreadCountView.setText(countStr);
    }

    //======================================= 对方心 可视化 ============================

    /**
     * @param isBaiDI 是否天使
     * @param intimacy 表**亲密度**
     */
    public void showLoveAnimation(boolean isBaiDI, String intimacy) {
        // Upper bounds are inclusive. Up to 1.9 picks the first file, up to 3.9 the second, up to
        // 99 the third, up to 1000 the fourth, up to 10000 the fifth, and anything above the
        // sixth; for example, "50" picks the third file of the chosen set.
        double intimacyNum = StringUtils2.toDouble(intimacy);
        String fileName;
        if (intimacyNum <= 1.9) {
            fileName = isBaiDI ? baidiFiles[0] : moshaFiles[0];
        } else if (intimacyNum <= 3.9) {
            fileName = isBaiDI ? baidiFiles[1] : moshaFiles[1];
        } else if (intimacyNum <= 99) {
            fileName = isBaiDI ? baidiFiles[2] : moshaFiles[2];
        } else if (intimacyNum <= 1000) {
            fileName = isBaiDI ? baidiFiles[3] : moshaFiles[3];
        } else if (intimacyNum <= 10000) {
            fileName = isBaiDI ? baidiFiles[4] : moshaFiles[4];
        } else {
            fileName = isBaiDI ? baidiFiles[5] : moshaFiles[5];
        }
        SVGALoader.loadIntoView(svgLove, fileName);
    }
    //========== END对方心 可视化 ================

    //======================================= 句尾黑话 可视化 ============================
    public void showSuggestedWords(String message) {
        String chatType = "";
        // The chat type comes from the top activity. The three checks run in sequence, so the last
        // matching instanceof wins, and any other activity leaves the type empty so nothing is
        // shown.
        Activity top = ActivityStack.top();
        if (top instanceof GroupFamilyChatActivity) {
            chatType = "3";
        }
        if (top instanceof SingleChatActivity) {
            chatType = "1";
        }
        if (top instanceof GroupChatActivity) {
            chatType = "2";
        }
        if (!TextUtils.isEmpty(chatType)) {
            if (null != message) {
                boolean isThisConversation = false;
                List<String> newYearText = new ArrayList<>();
                if (pollingKeywords.size() > 0) {
                    for (int i = 0; i < pollingKeywords.size(); i++) {
                        TagList kw = pollingKeywords.get(i);
                        // A keyword counts when its type list holds the chat type and its word is
                        // a case-sensitive substring of the message. Several keywords can match
                        // one message, and each adds its image text.
                        isThisConversation = kw.getItems().contains(chatType);
                        if (isThisConversation && message.contains(kw.getTitle())) {
                            newYearText.add(kw.getSubtitle());
                        }
                    }
                    // The animation view is called only when at least one keyword matched.
                    if (newYearText.size() > 0)
                        newYearAnimView.showTexts(newYearText);
                }
            }
        }
    }
//========== END句尾黑话 可视化 ================

    public AppBarLayout getCardLayout() {
        // Returns null here, so callers must cope with a missing card layout unless a subclass
        // overrides this.
        return null;
    }

    public SVGAImageView getChatBg() {
        return chatBg;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public TextView getCpProGuideTextView() {
        return cpProGuideTextView;
    }

    public ImageView getImFirstTip() {
        return imFirstTip;
    }

    public CustomInputLayout getInputLayout() {
        return inputLayout;
    }

    public LinearLayout getIntimacyLayout() {
        return intimacyLayout;
    }

    public HeadFrameView getLeftIconView() {
        return leftIconView;
    }

    public CustomMessageLayout getMessageLayout() {
        return messageLayout;
    }

    public CustomNoticeLayout getNoticeLayout() {
        return noticeLayout;
    }

    public ViewStub getOrderBannerViewStub() {
        return orderBannerViewStub;
    }

    public ImageView getPlantFlower() {
        return plantFlowerIcon;
    }

    public HeadFrameView getRightIconView() {
        return rightIconView;
    }

    public TaskWomanGrowUpView getTaskWomanGrowUpView() {
        return taskWomanGrowUpView;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public TextView getTvIntimacy() {
        return tvIntimacy;
    }

    public VideoGuideView getVideoGuideView() {
        return videoGuideView;
    }

    /**
     * 设置会话信息
     *
     * @param chatInfo 会话信息数据
     */
    public void setChatInfo(ChatInfo chatInfo) {
        // The info is stored before the null check, so passing null clears it but leaves the title
        // and input unchanged.
        this.chatInfo = chatInfo;
        // 获取会话数据为空时，退出设置会话信息
        if (null == chatInfo)
            return;

        // 获取对方昵称，并设置昵称
        String chatName = chatInfo.getChatName();

        getTitleBar().setTitelText(StringUtils2.isBlank(chatInfo.getRemark()) ? chatName : chatInfo.getRemark());

        // 将会话信息提供给输入界面
        if (inputLayout != null) {
            // inputLayout is assigned in initViews, so this check only matters if that lookup
            // found nothing.
            inputLayout.setChatInfo(chatInfo);
        }
    }

    public void setParentLayout(Object parent) {

    }
}
