/*
 * Shows one topic's header and feed. The topic is read from the launching intent, fetched with
 * TopicApi, bound into a collapsible header and handed to a CommunityTopicPager that holds the
 * feed. Helper classes in this package use package-private fields: TopicLoadCallback sets loading
 * and calls bindTopic, CoverLayoutListener sizes the blurred header after layout,
 * TopicDragCallback reads headerExpanded, and AccostAnimCallback resets accostAnimView. The
 * activity observes EventDispatcher from onCreate to onDestroy and forwards tagged events to the
 * pager, and onNewIntent resets the header and reloads for the new intent.
 */
package com.pelraria.busniess.community.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.busniess.community.ui.view.pager.CommunityTopicPager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.community.api.TopicApi;
import com.pelraria.comment.list.CommentConverter;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

/**
 * 功能：话题详情
 */
public class TopicDetailActivity extends BaseActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, Observer {
    private String topicId;
    private String topicName;
    private CommunityTopicPager topicPager;
    private TopicTagBean topicBean;
    private TextView titleView;
    private TextView topicNameView;
    private TextView joinNumView;
    TextView descView;
    private TextView showAllView;
    private ImageView backView;
    /**
     * True while the app bar is not fully collapsed; onOffsetChanged sets it and TopicDragCallback
     * reads it to allow dragging.
     */
    boolean headerExpanded = true;
    /**
     * Starts true to match the two-line limit that CoverLayoutListener applies; true pairs with
     * the two-line limit and the show-all label.
     */
    private boolean descExpanded = true;
    private AppBarLayout appBarLayout;
    LinearLayout contentLayout;
    ImageView accostAnimView;
    /**
     * TopicLoadCallback sets this on a successful fetch; while it is true loadTopic does nothing,
     * and only onNewIntent clears it.
     */
    boolean loading;
    private ImageView portraitView;
    View blurBgView;
    View statusBgView;

    /**
     * Passes a whole TopicTagBean, which handleIntent prefers over the id and name extras.
     */
    public static void startWithBean(Activity activity, TopicTagBean bean) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("key_topic_bean", bean);
        activity.startActivity(intent);
    }

    /**
     * Passes only an id and a name; the rest of the topic arrives through loadTopic.
     */
    public static void startWithId(Activity activity, String topicId, String topicName) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("key_topic_id", topicId);
        intent.putExtra("key_topic_name", topicName);
        activity.startActivity(intent);
    }

    /**
     * A TopicTagBean extra wins and supplies both id and name; otherwise the two string extras are
     * used. A null intent leaves the fields as they were.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            Serializable tb = intent.getSerializableExtra("key_topic_bean");
            if (tb instanceof TopicTagBean) {
                topicBean = (TopicTagBean) tb;
                topicId = topicBean.getId();
                topicName = topicBean.getName();
            } else {
                topicId = intent.getStringExtra("key_topic_id");
                topicName = intent.getStringExtra("key_topic_name");
            }
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        setLightStatusBar(true);
        // handleIntent must run before initViews, because the pager is constructed with topicId
        // and topicName.
        handleIntent(getIntent());
        initViews();
        initAppBarBehavior();
        loadTopic();
        // Registered here and removed in onDestroy, so update receives events only during that
        // span.
        EventDispatcher.getInstance().addObserver(this);
    }

    private void initViews() {
        FrameLayout dynamicLayout = findViewById(R.id.fl_dynamic);
        blurBgView = findViewById(R.id.blur_bg);
        statusBgView = findViewById(R.id.status_bg);
        topicNameView = findViewById(R.id.tv_topic_name);
        joinNumView = findViewById(R.id.tv_join_num);
        descView = findViewById(R.id.tv_desc);
        titleView = findViewById(R.id.tv_title);
        showAllView = findViewById(R.id.tv_show_all);
        backView = findViewById(R.id.iv_back);
        portraitView = findViewById(R.id.iv_portrait);
        appBarLayout = findViewById(R.id.appBarLayout);
        contentLayout = findViewById(R.id.ll_content);
        accostAnimView = findViewById(R.id.ivAccostAnim);
        ImageView publishView = findViewById(R.id.iv_write_dynamic);
        LinearLayout moreTopicLayou = findViewById(R.id.ll_more_topic);
        moreTopicLayou.setBackground(DrawableUtils.createRoundedBackground(ResourceUtils.getColor2(R.color.color_33000000), DensityUtils.dpIntToPx(15)));
        backView.setOnClickListener(this);
        showAllView.setOnClickListener(this);
        moreTopicLayou.setOnClickListener(this);
        publishView.setOnClickListener(this);
        // The pager gets the current topicId here; onNewIntent later updates it through
        // setTopicId.
        topicPager = new CommunityTopicPager(this, topicId);
        topicPager.setTopicName(topicName);
        dynamicLayout.addView(topicPager);
        topicPager.initPageId();
        topicPager.setListener(new TopicDetailRefreshListener(this));
    }

    /**
     * Skips the request once a fetch has succeeded. A failed fetch leaves loading false, so a
     * later call retries.
     */
    final void loadTopic() {
        if (loading) {
            return;
        }
        TopicApi.loadTopicDetail(topicId, new TopicLoadCallback(this));
    }

    /**
     * Fills the header from the fetched bean but keeps the description invisible until
     * CoverLayoutListener has measured it and chosen its margins.
     */
    void bindTopic(@NonNull TopicTagBean bean) {
        topicBean = bean;
        joinNumView.setText(CommentConverter.formatCount(bean.getJoinNum()));
        topicName = bean.getName();
        topicPager.setTopicName(topicName);
        topicNameView.setText(topicName);
        titleView.setText(topicName);
        descView.setText(bean.getDesc());
        descView.setVisibility(View.INVISIBLE);
        loadCover(bean);
    }

    /**
     * Lays the text out at the given width with StaticLayout and compares the line count with the
     * limit; empty or null text never overflows. Example: text that wraps to 3 lines with maxLines
     * 2 returns true.
     */
    private boolean isTextOverflow(CharSequence source, TextPaint paint, int width, int maxLines) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        StaticLayout staticLayout = new StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        return staticLayout.getLineCount() > maxLines;
    }

    /**
     * The cover image loads only when a cover exists; the layout listener, which also reveals the
     * description, is added either way. It removes itself after its first pass with a positive
     * height.
     */
    private void loadCover(@NonNull TopicTagBean bean) {
        TopicTagBean.CoverBean cover = bean.getCover();
        String coverData = null;
        if (cover != null) {
            coverData = cover.getData();
            ImageLoader.loadFitImage(currentActivity, portraitView, coverData);
        }
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CoverLayoutListener(this, bean, coverData));
    }

    /**
     * Both sides get 15dp and the top gets 16dp. The 16dp bottom margin is kept only when the text
     * fits; overflowing text gets no bottom margin and the show-all button becomes visible.
     */
    final void updateDescLayout(String desc) {
        LinearLayout.LayoutParams sllp = (LinearLayout.LayoutParams) descView.getLayoutParams();
        int margin = DensityUtils.dpIntToPx(15);
        int topMargin = DensityUtils.dpIntToPx(16);
        int bottomMargin = DensityUtils.dpIntToPx(16);
        boolean textOverflow = isTextOverflow(desc, descView.getPaint(), descView.getWidth(), descView.getMaxLines());
        if (textOverflow) {
            sllp.setMargins(margin, topMargin, margin, 0);
            showAllView.setVisibility(View.VISIBLE);
        } else {
            sllp.setMargins(margin, topMargin, margin, bottomMargin);
            showAllView.setVisibility(View.GONE);
        }
    }

    /**
     * Dragging the app bar is gated by TopicDragCallback. If the layout assigned no behavior, no
     * drag callback is set.
     */
    private void initAppBarBehavior() {
        appBarLayout.addOnOffsetChangedListener(this);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) lp.getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(new TopicDragCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The shared click throttle drops rapid repeat taps before any branch runs.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_show_all) {
            // Toggles between a two-line limit with the show-all label and no limit with the hide
            // label.
            descExpanded = !descExpanded;
            if (descExpanded) {
                descView.setMaxLines(2);
                showAllView.setText(ResourceUtils.getResourceString(R.string.topic_show_all));
            } else {
                descView.setMaxLines(Integer.MAX_VALUE);
                showAllView.setText(ResourceUtils.getResourceString(R.string.topic_hide));
            }
        } else if (id == R.id.ll_more_topic) {
            ActivityNavigator.navigateTo(this, TopicListActivity.class);
        } else if (id == R.id.iv_write_dynamic) {
            // If the topic was passed in or loaded, the publish page gets a TopicBean with its id
            // and name; otherwise it gets null.
            TopicBean topic = null;
            if (topicBean != null) {
                topic = new TopicBean();
                topic.setId(topicBean.getId());
                topic.setName(topicBean.getName());
            }
            PublishDynamicDetailActivity.start(this, topic);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        // Clearing loading lets loadTopic fetch the new topic even though the previous one had
        // loaded.
        loading = false;
        // The description and show-all button return to their pre-load state; CoverLayoutListener
        // reapplies the two-line limit and reveals the text after the new bind.
        descView.setMaxLines(Integer.MAX_VALUE);
        descView.setVisibility(View.INVISIBLE);
        descView.setText("");
        showAllView.setText(ResourceUtils.getResourceString(R.string.topic_show_all));
        showAllView.setVisibility(View.INVISIBLE);
        descExpanded = true;
        joinNumView.setText("");
        topicNameView.setText("");
        titleView.setText("");
        // Expanding without animation and setting headerExpanded directly restores the header
        // before the new topic's data arrives.
        appBarLayout.setExpanded(true, false);
        headerExpanded = true;
        loadTopic();
        // The pager is pointed at the new topic only after handleIntent has replaced topicId and
        // topicName.
        topicPager.setTopicId(topicId);
        topicPager.setTopicName(topicName);
        topicPager.initPageId();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Maps the app bar offset to header opacity, and swaps the back icon and title visibility
        // when the bar is fully collapsed.
        float alpha;
        if (verticalOffset == 0) {
            alpha = 1.0f;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            contentLayout.setVisibility(View.INVISIBLE);
            blurBgView.setVisibility(View.INVISIBLE);
            backView.setImageResource(R.drawable.ic_back_black);
            titleView.setVisibility(View.VISIBLE);
            headerExpanded = false;
            return;
        } else {
            // Example: a range of 400px and an offset of -100px give an alpha of 0.75.
            alpha = 1.0f - Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
        }
        contentLayout.setAlpha(alpha);
        blurBgView.setAlpha(alpha);
        contentLayout.setVisibility(View.VISIBLE);
        blurBgView.setVisibility(View.VISIBLE);
        backView.setImageResource(R.drawable.icon_back_white);
        titleView.setVisibility(View.INVISIBLE);
        headerExpanded = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pager is cleared and the observer removed, matching the registration in onCreate.
        topicPager.clearLoaded();
        EventDispatcher.getInstance().deleteObserver(this); // 移除监听
    }

    @Override
    protected void onPause() {
        super.onPause();
        topicPager.setLoadedFalse(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        topicPager.setLoadedTrue(false);
    }

    /**
     * Only TaggedValue payloads are handled, and the code selects the pager method. For every code
     * except 86, the tag must be a DynamicInfo or a String id; otherwise the event is ignored, as
     * are unlisted codes.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof TaggedValue) {
            TaggedValue tv = (TaggedValue) data;
            int code = tv.getCode();
            if (code == 88) {
                if (tv.getTag() instanceof DynamicInfo) {
                    DynamicInfo dynamicInfo = (DynamicInfo)tv.getTag();
                    topicPager.onDynamicUpdated(dynamicInfo);
                }
            }else if (code == 89) {
                if (tv.getTag() instanceof DynamicInfo) {
                    DynamicInfo dynamicInfo = (DynamicInfo)tv.getTag();
                    topicPager.onDynamicAdded(dynamicInfo);
                }
            }else if (code == 99) {
                if (tv.getTag() instanceof DynamicInfo) {
                    DynamicInfo dynamicInfo = (DynamicInfo)tv.getTag();
                    topicPager.onDynamicPublished(dynamicInfo);
                }
            }else if (code == 19) {
                if(tv.getTag() instanceof String){
                    String id = (String) tv.getTag();
                    topicPager.onFilterChanged(id,true);
                }
            } else if (code == 20) {
                if(tv.getTag() instanceof String){
                    String id = (String) tv.getTag();
                    topicPager.onFilterChanged(id,false);
                }
            } else if (code == 86) {
                // Any tag is turned into a string with String.valueOf and loaded into
                // accostAnimView; AccostAnimCallback clears the view when the animation ends.
                String tgif = String.valueOf(tv.getTag());
                ImageLoader.loadImageWithCallback(accostAnimView, tgif, 1, new AccostAnimCallback(this));
            }
        }
    }
}
