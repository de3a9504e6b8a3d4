/*
 * Binds one feed post into the item_dynamic layout and routes taps on it. The constructor looks up
 * each child view once and precomputes contentWidth. bindItem resets the list and sub positions to
 * 0 and hands the post to bindDynamicInfo. bindDynamicInfo fills the header, badges, dashan or
 * review state, background, counters, media, text and topic tags, then attaches listeners. onClick
 * reads dynamicInfo in every branch, so a bind must come first. prepare, start and stop forward to
 * the media view, and getTitle and getView expose its video link and container.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.bean.DynamicCallback;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.DynamicSectionBean;
import com.pelraria.busniess.community.ui.activity.DynamicDetailActivity;
import com.pelraria.busniess.community.ui.view.widget.AdjustEndTextView;
import com.pelraria.busniess.community.ui.view.widget.AvatarView;
import com.pelraria.busniess.community.ui.view.widget.CommentBtnView;
import com.pelraria.busniess.community.ui.view.widget.DaShanBtnView;
import com.pelraria.busniess.community.ui.view.widget.DynamicContentView;
import com.pelraria.busniess.community.ui.view.widget.ZanBtnView;
import com.pelraria.busniess.community.video.adapter.DynamicCommentAdapter;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.mine.view.widget.RouteeFlowLayout;
import com.pelraria.busniess.screenlog.CommunityLogInfo;
import com.pelraria.busniess.screenlog.CommunityLogUtil;
import com.pelraria.busniess.screenlog.LogBaseEntity;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.community.publish.ui.PublishStage;
import com.pelraria.community.dialog.DynamicOptionDialog;
import com.pelraria.comment.list.CommentConverter;
import com.pelraria.b.m.callbacks.LiveStatusManager;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two factories pick the mode. createDynamicHolder passes only a DynamicCallback,
 * createCommentHolder passes only a CommentActionListener, and the other field stays null.
 */
public class SquareDynamicHolder extends SquareBaseHolder implements PublishStage, View.OnClickListener {
    /**
     * Passed as the expandable flag to setEllipsizeText on every bind; it starts as true.
     */
    boolean expandable = true;
    private ImageView cardBg;
    private AvatarView avatarView;
    private ImageView livingBg;
    private RelativeLayout livingLayout;
    private LinearLayout liveLabelLayout;
    private ImageView livingAnim;
    private TextView livingText;
    private TextView nickNameText;
    private TextView topText;
    private ImageView userAuthenIcon;
    private ImageView nobleLevelIcon;
    AdjustEndTextView contentTextView;
    private RouteeFlowLayout topicLayout;
    private DynamicContentView dynamicContentView;
    private ZanBtnView zanBtnView;
    private CommentBtnView commentBtnView;
    private DaShanBtnView daShanBtnView;
    private ImageView optionBtn;
    private TextView publishTimeText;
    private TextView userAgeText;
    private TextView examiningText;
    private TextView visibleScopeText;
    private View divider;
    /**
     * Scratch list that bindTopics rebuilds each time: the post's topics plus one trailing
     * publish-time marker entry.
     */
    private List<TopicBean> topicList = new ArrayList<>();
    private DynamicCommentAdapter.CommentActionListener commentListener;
    DynamicCallback dynamicCallback;
    /**
     * Computed once in the constructor and reused by setEllipsizeText on every bind, so a later
     * screen-width change is not picked up by an existing holder.
     */
    int contentWidth;

    /**
     * Inflates item_dynamic without attaching it to parent, as RecyclerView expects, and builds a
     * feed-mode holder with no comment listener.
     */
    public static SquareBaseHolder createDynamicHolder(LayoutInflater inflater, ViewGroup parent, DynamicCallback dynamicCallback) {
        View v = inflater.inflate(R.layout.item_dynamic, parent, false);
        return new SquareDynamicHolder(v, null, dynamicCallback);
    }

    /**
     * Same layout, but with a comment listener; dynamicCallback stays null, so the media view is
     * later given a null callback.
     */
    public static SquareBaseHolder createCommentHolder(LayoutInflater inflater, ViewGroup parent, DynamicCommentAdapter.CommentActionListener callback) {
        View v = inflater.inflate(R.layout.item_dynamic, parent, false);
        return new SquareDynamicHolder(v, callback, null);
    }

    /**
     * Looks up every child view once so that binds only change state. It also gives the pinned
     * label and the review label rounded backgrounds and sets 8dp gaps between topic tags.
     */
    public SquareDynamicHolder(View v, DynamicCommentAdapter.CommentActionListener callback, DynamicCallback dynamicCallback) {
        super(v);
        commentListener = callback;
        this.dynamicCallback = dynamicCallback;
        cardBg = v.findViewById(R.id.card_bg);
        avatarView = v.findViewById(R.id.avatar_view);
        livingBg = v.findViewById(R.id.iv_living_bg);
        livingLayout = v.findViewById(R.id.rl_living);
        liveLabelLayout = v.findViewById(R.id.ll_live_label);
        livingAnim = v.findViewById(R.id.iv_living_anim);
        livingText = v.findViewById(R.id.tv_living);
        nickNameText = v.findViewById(R.id.tv_nick_name);
        topText = v.findViewById(R.id.tv_top);
        Drawable topBg = DrawableUtils.createRoundDrawable(Color.parseColor("#1EFE446A"), DensityUtils.dpIntToPx(16));
        topText.setBackground(topBg);
        userAuthenIcon = v.findViewById(R.id.iv_user_authen);
        nobleLevelIcon = v.findViewById(R.id.iv_noble_level);
        contentTextView = v.findViewById(R.id.tv_dynamic_content);
        topicLayout = v.findViewById(R.id.topic_view);
        topicLayout.setHorizontalSpacing(DensityUtils.dpIntToPx(8));
        topicLayout.setVerticalSpacing(DensityUtils.dpIntToPx(8));
        dynamicContentView = v.findViewById(R.id.dynamic_content_view);
        zanBtnView = v.findViewById(R.id.zan_btn_view);
        commentBtnView = v.findViewById(R.id.comment_btn_view);
        daShanBtnView = v.findViewById(R.id.dashan_btn_view);
        optionBtn = v.findViewById(R.id.option_btn);
        publishTimeText = v.findViewById(R.id.tv_publish_time);
        userAgeText = v.findViewById(R.id.tv_user_age);
        examiningText = v.findViewById(R.id.examining);
        Drawable examiningBg = DrawableUtils.createRoundDrawable(Color.parseColor("#FFFFF6F8"), DensityUtils.dpIntToPx(12));
        examiningText.setBackground(examiningBg);
        visibleScopeText = v.findViewById(R.id.tv_visible_scope);
        divider = v.findViewById(R.id.divider);
        // Padding is counted twice, once per side. For example, a 1080px screen with 40px padding,
        // a 120px avatar and a 24px margin gives contentWidth = 1080 - 80 - 120 - 24 = 856.
        int horizontalPadding = ResourceUtils.getDimensionPixelSize(R.dimen.dynamic_item_padding) * 2;
        int avatarSize = ResourceUtils.getDimensionPixelSize(R.dimen.dynamic_item_avatar_size);
        int avatarMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dynamic_item_avatar_marginRinght);
        // width left for the text content next to the avatar
        contentWidth = ScreenUtils.getScreenWidth(AppGlobals.getContext()) - horizontalPadding - avatarSize - avatarMargin;
    }

    /**
     * Sub position 0 is the list style: divider and option button shown, at most 3 lines. Position
     * 1 shows the full text with no divider or option button. Any other value keeps 3 lines and
     * leaves the divider and option button as the previous bind set them.
     */
    private void bindContent(final int subPosition) {
        int maxLines;
        if (subPosition == 0) {
            divider.setVisibility(View.VISIBLE);
            optionBtn.setVisibility(View.VISIBLE);
            maxLines = 3;
        } else if (subPosition == 1) {
            divider.setVisibility(View.GONE);
            optionBtn.setVisibility(View.GONE);
            maxLines = Integer.MAX_VALUE;
        } else {
            maxLines = 3;
        }

        String dynamicContent = dynamicInfo.getContent();
        if (!TextUtils.isEmpty(dynamicContent)) {
            // locateFlag is true only when the post has cloud post fields, its image URL switch is
            // on and its activity URL is non-empty. The same value feeds both the ellipsize call
            // and the click listener.
            boolean locateFlag = dynamicInfo.getQtCloudPostField() != null
                    && dynamicInfo.getQtCloudPostField().getImageUrlSwitch()
                    && !TextUtils.isEmpty(dynamicInfo.getQtCloudPostField().getActivityUrl());
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setEllipsizeText(dynamicContent, contentWidth, maxLines, expandable, locateFlag);
            // A new listener is made on each bind so that it captures this bind's locateFlag.
            contentTextView.setClickListener(new ExpandToggleListener(this, locateFlag));
        } else {
            // Null or empty content hides the text view entirely.
            contentTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the tag row from scratch on every bind; clearing the old views and the scratch list
     * first keeps a recycled holder from showing tags of a previous post. With topics, the
     * standalone publish time is hidden and drawn as the last tag instead; with none, the row is
     * hidden and the standalone time shown.
     */
    private void bindTopics() {
        topicLayout.removeAllViews();
        topicList.clear();
        List<TopicBean> topicBeans = dynamicInfo.getTopics();
        if (topicBeans != null && !topicBeans.isEmpty()) {
            topicLayout.setVisibility(View.VISIBLE);
            publishTimeText.setVisibility(View.GONE);
            topicList.addAll(topicBeans);
            // the publish time is shown as the last tag
            TopicBean timeItem = new TopicBean();
            // The loop below tells this entry apart from real topics only by this id.
            timeItem.setId("publish_time");
            topicList.add(timeItem);

            for (int index = 0; index < topicList.size(); index++) {
                TopicBean topicBean = topicList.get(index);
                // Inflated with no parent, so the tag's root layout attributes are dropped and
                // addView gives it the flow layout's default params.
                View topicView = LayoutInflater.from(context).inflate(R.layout.dynamic_topic_tag_item, null);
                TextView topicTitle = topicView.findViewById(R.id.topic_name);
                ImageView topicIcon = topicView.findViewById(R.id.topic_icon);
                if (TextUtils.equals(topicBean.getId(), "publish_time")) {
                    // The time tag gets no icon, a transparent background and small grey 11sp
                    // text, and no click listener.
                    topicView.setPadding(DensityUtils.dpIntToPx(4), DensityUtils.dpIntToPx(2), DensityUtils.dpIntToPx(4), DensityUtils.dpIntToPx(2));
                    topicIcon.setVisibility(View.GONE);
                    topicView.setBackgroundResource(R.drawable.trans_1px);
                    topicTitle.setText(CommentConverter.formatPublishTime(dynamicInfo.getPublishTime()));
                    topicTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    topicTitle.setTextColor(Color.parseColor("#C6C6C6"));
                } else {
                    topicView.setPadding(DensityUtils.dpIntToPx(8), DensityUtils.dpIntToPx(2), DensityUtils.dpIntToPx(8), DensityUtils.dpIntToPx(2));
                    topicIcon.setVisibility(View.VISIBLE);
                    topicView.setBackgroundResource(R.drawable.bg_topic_tag_stream);
                    // Topic names are cut to one line of 5 ems with an end ellipsis so that a long
                    // name does not widen the row.
                    topicTitle.setMaxLines(1);
                    topicTitle.setEllipsize(TextUtils.TruncateAt.END);
                    topicTitle.setMaxEms(5);
                    topicTitle.setText(topicBean.getName());
                    topicTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // Only real topic tags are clickable, each with a listener holding its own
                    // TopicBean.
                    topicView.setOnClickListener(new TopicClickListener(this, topicBean));
                }
                topicLayout.addView(topicView);
            }
        } else {
            topicLayout.setVisibility(View.GONE);
            publishTimeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void prepare() {
        if (dynamicContentView != null) {
            dynamicContentView.hidePlayControls();
        }
    }

    @Override
    public void bindDynamicInfo(DynamicInfo data, int position) {
        dynamicInfo = data;
        if (dynamicInfo == null) {
            return;
        }

        avatarView.loadAvatar(dynamicInfo.getHeadImage());
        nickNameText.setText(dynamicInfo.getUserName());
        String publishTime = CommentConverter.formatPublishTime(dynamicInfo.getPublishTime());
        publishTimeText.setText(publishTime);
        userAgeText.setText(String.valueOf(dynamicInfo.getAge()));
        // LiveStatusManager sets the avatar's live badge views from the user's ustatus.
        LiveStatusManager.getInstance().applyAvatarBadge(avatarView, livingBg, livingLayout, liveLabelLayout, livingAnim, livingText, dynamicInfo.getUstatus());
        // Sex "0" picks the girl badge; any other value, null included, picks the boy badge.
        if ("0".equals(dynamicInfo.getSex())) {
            userAgeText.setBackgroundResource(R.drawable.icon_user_gender_girl
            );
        } else {
            userAgeText.setBackgroundResource(R.drawable.icon_user_gender_boy);
        }
        // Only topFlag 1 shows the pinned label.
        if (1 == data.getTopFlag())
        {
            topText.setVisibility(View.VISIBLE);
        }
        else
        {
            topText.setVisibility(View.GONE);
        }

        if (dynamicInfo.isAuth()) {
            userAuthenIcon.setVisibility(View.VISIBLE);
        } else {
            userAuthenIcon.setVisibility(View.GONE);
        }
        String nobleLevel = dynamicInfo.getPeerlevel();
        if (!TextUtils.isEmpty(nobleLevel)) {
            // A non-empty level is mapped to a medal drawable by NobleResourceMapper.
            int iconId = NobleResourceMapper.getMedalIcon(nobleLevel);
            nobleLevelIcon.setImageResource(iconId);
            nobleLevelIcon.setVisibility(View.VISIBLE);
        } else {
            nobleLevelIcon.setVisibility(View.GONE);
        }

        // On the viewer's own post the dashan button is hidden, and either the review label or the
        // visible-scope text is shown. On anyone else's post the dashan button shows its stored
        // state and both labels are hidden.
        String selfAccountId = AccountManager.getInstance(AppGlobals.getContext()).getAccid();
        boolean isSelfPost = TextUtils.equals(selfAccountId, dynamicInfo.getUserId());
        if (isSelfPost) {
            daShanBtnView.setVisibility(View.GONE);
            if (!dynamicInfo.isExamining()) {
                examiningText.setVisibility(View.GONE);
                visibleScopeText.setVisibility(View.VISIBLE);
                visibleScopeText.setText(CommentConverter.getVisibleScopeText(dynamicInfo.getVisibleStatus()));
            } else {
                examiningText.setVisibility(View.VISIBLE);
                visibleScopeText.setVisibility(View.GONE);
            }
        } else {
            // Dashan state is kept per account id and user id. A missing entry reads as "0", and only
            // "1" counts as already done.
            String dashanState = SharedPrefsHelper.getString3(XMParams.getAccountId() + dynamicInfo.getUserId() + "dashan_status", "0");
            boolean isDashaned = "1".equals(dashanState);
            daShanBtnView.updateState(isDashaned, dynamicInfo, null);
            daShanBtnView.setVisibility(View.VISIBLE);
            examiningText.setVisibility(View.GONE);
            visibleScopeText.setVisibility(View.GONE);
        }

        // With no background URL the card image is hidden. WebP URLs use the default loader; other
        // URLs load with a transparent 1px placeholder.
        if (TextUtils.isEmpty(dynamicInfo.getBackground())) {
            cardBg.setVisibility(View.GONE);
        } else {
            cardBg.setVisibility(View.VISIBLE);
            if (StringUtils2.isWebp(dynamicInfo.getBackground())) {
                ImageLoader.loadImageDefault(cardBg, dynamicInfo.getBackground());
            } else {
                ImageLoader.loadWithPlaceholder(context, cardBg, dynamicInfo.getBackground(), R.drawable.trans_1px);
            }
        }

        zanBtnView.updateLikeState(dynamicInfo.isPraise(), dynamicInfo.getLikeNum());
        commentBtnView.setCommentCount(dynamicInfo.getCommentNum());

        // In comment mode dynamicCallback is null here.
        dynamicContentView.setDynamicInfo(dynamicInfo, dynamicCallback);

        bindContent(position);

        // 更新话题展示
        bindTopics();

        // These views share this holder as their listener and are told apart by view id in
        // onClick. The item itself gets a separate listener that carries the position.
        avatarView.setOnClickListener(this);
        nickNameText.setOnClickListener(this);
        zanBtnView.setOnClickListener(this);
        commentBtnView.setOnClickListener(this);
        daShanBtnView.setOnClickListener(this);
        optionBtn.setOnClickListener(this);
        itemView.setOnClickListener(new DynamicItemClickListener(this, position));
    }

    @Override
    public void bindItem(BaseSectionBean item, int position) {
        super.bindItem(item, position);
        if (!(item instanceof DynamicSectionBean)) {
            return;
        }
        setListPosition(0);
        setSubPosition(0);

        DynamicSectionBean bean = (DynamicSectionBean) item;
        DynamicInfo info = bean.getDynamicInfo();
        bindDynamicInfo(info, 0);
    }

    @Override
    public String getTitle() {
        return dynamicContentView == null ? "" : dynamicContentView.getVideoLink();
    }

    @Override
    public View getView() {
        return dynamicContentView == null ? null : dynamicContentView.getVideoContainer();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (v.getId()) {
            case R.id.avatar_view:
            case R.id.tv_nick_name:
                // When joinLiveInvite reports that it handled the tap, the profile page is not
                // opened.
                boolean live = LiveStatusManager.getInstance().joinLiveInvite(context, dynamicInfo.getUstatus(), dynamicInfo.getInviteCode()
                        , dynamicInfo.getLiveType(), dynamicInfo.getLiveId(), dynamicInfo.getUserId(), "1");
                if (live) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(UserDetailActivity.tagAccidKey, dynamicInfo.getUserId());
                // Type 1 marks the viewer's own profile, 0 anyone else's.
                bundle.putInt(UserDetailActivity.tagTypeKey, TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getAccid()
                        , dynamicInfo.getUserId()) ? 1 : 0);
                ActivityNavigator.startActivity(context, UserDetailActivity.class, bundle);
                break;
            case R.id.zan_btn_view:
                if (dynamicInfo.isExamining()) {
                    UserErrorToaster.showErrorMessage("动态审核中");
                    return;
                }
                // The like view takes the post and handles the toggle itself.
                zanBtnView.bindDynamicInfo(dynamicInfo);
                break;
            case R.id.comment_btn_view:
                if (dynamicInfo.isExamining()) {
                    UserErrorToaster.showErrorMessage("动态审核中");
                    return;
                }

                // Inside the detail page the tap goes to the comment listener with null; elsewhere
                // the detail page is opened.
                if (context instanceof DynamicDetailActivity) {
                    if (commentListener != null) {
                        commentListener.onCommentClick(null);
                    }
                } else {
                    // Type 1 when there are no comments yet, 2 otherwise: commentNum 0 gives 1,
                    // commentNum 5 gives 2.
                    int type = dynamicInfo.getCommentNum() <= 0 ? 1 : 2;
                    DynamicDetailActivity.startWithType(context, dynamicInfo, type);

                    // After opening the page, the source is logged with the callback's block id.
                    CommunityLogInfo info = CommunityLogUtil.buildLogInfo(dynamicInfo);
                    info.setBlockid(dynamicCallback.getBlockId());
                    CommunityLogUtil.reportSource(info);
                    // The post is also reported to the screen log for its point-id type, but only
                    // when it has a non-empty point-id type.
                    LogBaseEntity entity = dynamicInfo;
                    if (entity != null && !TextUtils.isEmpty(entity.getPointIdType())) {
                        ScreenLogManager.getInstance(dynamicInfo.getPointIdType()).reportEntity(dynamicInfo);
                    }
                }
                break;
            case R.id.dashan_btn_view:
                if (dynamicInfo.isExamining()) {
                    UserErrorToaster.showErrorMessage("动态审核中");
                    return;
                }
                // Repeats the own-post check even though bindDynamicInfo already hides this button
                // on the viewer's own posts.
                String selfAccountId = AccountManager.getInstance(AppGlobals.getContext()).getAccid();
                boolean isSelfPost = TextUtils.equals(selfAccountId, dynamicInfo.getUserId());
                if (isSelfPost) {
                    UserErrorToaster.showErrorMessage("无法搭讪自己");
                    return;
                }
                daShanBtnView.bindData(context, dynamicInfo, null);
                break;
            case R.id.option_btn:
                if (dynamicInfo.isExamining()) {
                    UserErrorToaster.showErrorMessage("动态审核中");
                    return;
                }
                // A fresh option dialog is built for each tap.
                DynamicOptionDialog dialog = new DynamicOptionDialog(context, dynamicInfo);
                dialog.show();
                break;
        }
    }

    @Override
    public void start() {
        if (dynamicContentView != null) {
            dynamicContentView.showVideoViews();
        }
    }

    @Override
    public void stop() {
        if (dynamicContentView != null) {
            dynamicContentView.hideVideoViews();
        }
    }
}
