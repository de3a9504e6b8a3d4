/*
 * Binds one family group row. The constructor looks up the child views of family_page_list_item
 * and gives the chat-room state layout a rounded #FFECEC background. bind fills the avatar, frame,
 * badges, name, prestige text, member count, tags or notice, join button and live icon from a
 * FamilyPageItem. chooseType picks the prestige label and switches between a tag layout for 12 and
 * a notice layout for other values. Clicks go to listener objects built on each bind with this
 * holder and the item, and joinGroup sends a join request through FamilyApi with a code derived
 * from chooseType.
 */
package com.pelraria.busniess.family.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.family.api.FamilyApi;
import com.xyz.qingtian.R;

import java.util.List;

public class FamilyPageListHolder extends FamilyPageBaseHolder {

    private RoundCornerImageView avatarView;
    private TextView nameView;
    private TextView popularityView;
    private TextView memberNumView;
    private TextView descView;
    private LinearLayout tagsLayout;

    private ImageView exemptIcon;
    private ImageView joinTagIcon;
    /**
     * Package-private, unlike the other views, so code in this package can reach the join button
     * and its label directly.
     */
    LinearLayout joinLayout;
    TextView joinText;

    //  徽章
    private ImageView familyCoverFrame;
    private ImageView familyBadge;
    private ImageView activityBadge;

    //  正在直播中
    private ImageView liveIcon;

    //  聊天室状态
    private LinearLayout chatRoomStateLayout;
    private ImageView chatRoomStateIcon;
    /**
     * Built once per holder and reused by every bind that reaches status 1, so rebinding does not
     * allocate a new border drawable.
     */
    private GradientDrawable joinBackground =
            DrawableUtils.createStrokeRoundRect(ResourceUtils.getColor2(R.color.transparent), Color.parseColor("#985BFB"), DensityUtils.dpIntToPx(20), DensityUtils.dpIntToPx(1));

    public FamilyPageListHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.rciv_avatar);
        nameView = itemView.findViewById(R.id.tvName);
        popularityView = itemView.findViewById(R.id.tvPopularity);
        memberNumView = itemView.findViewById(R.id.tvNum);
        descView = itemView.findViewById(R.id.tvDsc);
        tagsLayout = itemView.findViewById(R.id.ll_tags);

        joinLayout = itemView.findViewById(R.id.ll_joins);
        joinTagIcon = itemView.findViewById(R.id.iv_joins_tag);
        exemptIcon = itemView.findViewById(R.id.iv_group_exempt);
        joinText = itemView.findViewById(R.id.tv_joins);

        chatRoomStateLayout = itemView.findViewById(R.id.ll_chat_room_state);
        chatRoomStateIcon = itemView.findViewById(R.id.iv_chat_room_state);
        familyCoverFrame = itemView.findViewById(R.id.iv_family_cover_frame);
        familyBadge = itemView.findViewById(R.id.iv_family_badge);
        activityBadge = itemView.findViewById(R.id.iv_activity_badge);
        liveIcon = itemView.findViewById(R.id.iv_live_ing);

        // Set once here because bind never changes chatRoomStateLayout.
        Drawable drawable = DrawableUtils.createRoundRect(Color.parseColor("#FFECEC"), DensityUtils.dpIntToPx(8));
        chatRoomStateLayout.setBackground(drawable);
    }

    public static FamilyPageListHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.family_page_list_item, parent, false);
        return new FamilyPageListHolder(view);
    }

    /**
     * Maps chooseType to the code sent with a join request: 1, 2 and 3 pass through as the same
     * digit, 12 becomes "4", and any other value, such as 0 or 5, falls back to "8".
     */
    private String typeCode(int chooseType) {
        switch (chooseType) {
            case 1:
                return "1";
            case 2:
                return "2";
            case 3:
                return "3";
            case 12:
                return "4";
        }
        return "8";
    }

    /**
     * Sends the join request for this row's group, passing content unchanged to FamilyApi; a
     * JoinResultCallback holding this holder and the item handles the result. item.getGroupInfo()
     * must be non-null or this throws NullPointerException.
     */
    void joinGroup(final String content, final FamilyPageItem item, final int chooseType) {
        FamilyApi.joinGroup(item.getGroupInfo().getGroupId(), content, typeCode(chooseType), new JoinResultCallback(this, item));
    }

    @Override
    public void bind(final FamilyPageItem item, final int pos, final int chooseType) {
        super.bind(item, pos, chooseType);
        // info is used without a null check throughout bind, so every item bound here must carry a
        // FamilyGroupInfo.
        final FamilyGroupInfo info = item.getGroupInfo();

        ImageLoader.loadFitImage(itemView.getContext(), avatarView, info.getGroupHeadImg());
        // Each optional image sets its visibility in both branches, because a recycled row would
        // otherwise keep the previous group's frame or badge visible.
        if (info.getFamilyHeadFrame() != null) {
            ImageLoader.loadWebp(familyCoverFrame, info.getFamilyHeadFrame().getPic(), true);
            familyCoverFrame.setVisibility(View.VISIBLE);
        } else {
            familyCoverFrame.setVisibility(View.GONE);
        }

        if (!StringUtils2.isBlank(info.getActivityBadge())) {
            ImageLoader.loadFitImage(itemView.getContext(), activityBadge, info.getActivityBadge());
            activityBadge.setVisibility(View.VISIBLE);
        } else {
            activityBadge.setVisibility(View.GONE);
        }

        // Needs both a badge object and a non-empty pic; a badge with an empty pic hides the view
        // instead of loading nothing into it.
        if (info.getFamilyBadge() != null && !TextUtils.isEmpty(info.getFamilyBadge().getPic())) {
            ImageLoader.loadFitImage(itemView.getContext(), familyBadge, info.getFamilyBadge().getPic());
            familyBadge.setVisibility(View.VISIBLE);
        } else {
            familyBadge.setVisibility(View.GONE);
        }

        // Appending "" turns a null group name into the text "null" rather than passing null to
        // setText.
        nameView.setText(info.getGroupName() + "");
        // Defaults to the daily prestige label; chooseType 2 switches to the weekly label and 3 to
        // the total one, so 1, 12 and any other value show the daily text.
        String state = "本日威望值:";
        switch (chooseType) {
            case 2:
                state = "本周威望值:";
                break;
            case 3:
                state = "总威望值:";
                break;
        }
        // Popularity comes from the item, not the group info; a null value shows as "null" after
        // the label.
        popularityView.setText(state + item.getPopularity());
        // The leading space separates the count from the prestige text, e.g. memberNum 25 shows "
        // 25人".
        memberNumView.setText(" " + info.getMemberNum() + "人");
        // chooseType 12 uses grey text and shows tags instead of the notice, while other types use
        // darker text and the notice. Both branches set the colours, tag layout and description,
        // so a recycled row never keeps the other layout's state.
        if (chooseType == 12) {
            popularityView.setTextColor(Color.parseColor("#999999"));
            memberNumView.setTextColor(Color.parseColor("#999999"));
            List<String> tagBeans = item.getGroupInfo().getTags();
            if (tagBeans != null && tagBeans.size() > 0) {
                tagsLayout.setVisibility(View.VISIBLE);
                // Old chips are cleared before adding because the layout is reused across binds.
                // Each tag becomes a TextView with an 11sp label, a #F2F3F5 rounded background,
                // 5dp/1dp padding and a 4dp right margin.
                tagsLayout.removeAllViews();
                for (int i = 0; i < tagBeans.size(); i++) {
                    TextView child = new TextView(itemView.getContext());
                    child.setText(tagBeans.get(i));
                    child.setTextColor(Color.parseColor("#444444"));
                    child.setTextSize(11f);
                    Drawable drawable = DrawableUtils.createRoundRect(Color.parseColor("#F2F3F5"), DensityUtils.dpIntToPx(4));
                    child.setBackground(drawable);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    child.setPadding(DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(1), DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(1));
                    params.rightMargin = DensityUtils.dpIntToPx(4);
                    child.setLayoutParams(params);
                    tagsLayout.addView(child);
                }
            } else {
                tagsLayout.setVisibility(View.GONE);
            }
            // Cleared as well as hidden so no earlier notice text stays attached to the view.
            descView.setText("");
            descView.setVisibility(View.GONE);
        } else {
            popularityView.setTextColor(Color.parseColor("#333333"));
            memberNumView.setTextColor(Color.parseColor("#333333"));
            tagsLayout.setVisibility(View.GONE);
            if (!StringUtils2.isBlank(info.getNotice())) {
                descView.setVisibility(View.VISIBLE);
                // Trimmed so surrounding whitespace does not pad the text; blank notices were
                // already sent to the else branch by isBlank.
                descView.setText(info.getNotice().trim());
            } else {
                descView.setVisibility(View.GONE);
            }
        }

        // New listeners are created on each bind, so a click always refers to the item now bound
        // and not to one from an earlier position.
        itemView.setOnClickListener(new FamilyHomePageClickListener(this, item));
        avatarView.setOnClickListener(new FamilyRoomClickListener(this, item));

        // Resets the exempt icon before the status switch; only status 1 with canDirectJoin "1"
        // turns it back on.
        if (exemptIcon.getVisibility() == View.VISIBLE) {
            exemptIcon.setVisibility(View.GONE);
        }

        // Clears the tag icon to a 1px transparent image first; only status 7 sets a real icon, so
        // other states never show a stale red-packet icon.
        joinTagIcon.setImageResource(R.drawable.trans_1px);
        // Statuses 7, 5 and 6 show red action labels on family_enter_bg (grab red packet, enter
        // chat, enter voice). Status 1 shows purple apply-to-join text on joinBackground. Any
        // other status is grey on family_has_joins_bg. When chooseType is 12, statuses 7, 5 and 1
        // also send a view report.
        switch (item.getStatus()) {
            case 7:
                if (chooseType == 12) {
                    ViewReporter.reportSimple("203", 3);
                }
                joinText.setText("抢红包");
                joinText.setTextColor(0xFFFF3049);
                joinTagIcon.setImageResource(R.drawable.ic_small_family_package);
                joinLayout.setBackgroundResource(R.drawable.family_enter_bg);
                break;
            case 5:
                if (chooseType == 12) {
                    ViewReporter.reportSimple("204", 3);
                }
                joinText.setText("进入聊天");
                joinText.setTextColor(0xFFFF3049);
                joinLayout.setBackgroundResource(R.drawable.family_enter_bg);
                break;
            case 6:
                joinText.setText("进入语音");
                joinText.setTextColor(0xFFFF3049);
                joinLayout.setBackgroundResource(R.drawable.family_enter_bg);
                break;
            case 1:
                // TextUtils.equals tolerates a null canDirectJoin, and the visibility check always
                // passes here because the reset above hid the icon.
                if (TextUtils.equals("1", item.getGroupInfo().getCanDirectJoin()) && exemptIcon.getVisibility() == View.GONE) {
                    exemptIcon.setVisibility(View.VISIBLE);
                }
                if (chooseType == 12) {
                    ViewReporter.reportSimple("202", 3);
                }
                joinText.setText("申请加入");
                joinText.setTextColor(0xFF8D57FC);
                joinLayout.setBackground(joinBackground);
                break;
            default:
                joinText.setTextColor(0XFF999999);
                joinLayout.setBackgroundResource(R.drawable.family_has_joins_bg);
                // 2 reads pending review and 3 joined; any other value, e.g. 0 or 4, falls through
                // to the rejected label.
                if (item.getStatus() == 2) {
                    joinText.setText("待审核");
                } else if (item.getStatus() == 3) {
                    joinText.setText("已加入");
                } else {
                    joinText.setText("已拒绝");
                }
                break;
        }
        // Audio takes priority, so an item flagged both audio and video shows the audio icon; with
        // neither flag, a transparent 1px image replaces any previous icon.
        if (item.isAudioRoom()) {
            ImageLoader.loadResourceImage(liveIcon, R.drawable.ic_audio_room_ing);
        } else if (item.isVideoRoom()) {
            ImageLoader.loadResourceImage(liveIcon, R.drawable.ic_video_room_ing);
        } else {
            ImageLoader.loadResourceImage(liveIcon, R.drawable.trans_1px);
        }
        // Replaced on every bind like the other listeners; it also receives chooseType and info
        // for the row being clicked.
        joinLayout.setOnClickListener(new FamilyItemClickListener(this, item, chooseType, info));
    }

}
