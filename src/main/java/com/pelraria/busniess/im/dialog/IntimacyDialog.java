/*
 * Shows the intimacy between the current user and another user: both avatars, the level and
 * intimacy value, two unlock descriptions with lock icons, and a list of level descriptions.
 * showIntimacyDialog builds the dialog, whose constructor finds the views and sets up the
 * RecyclerView, then binds an IntimacyInfoBean before showing it. The level list starts with at
 * most two entries. The switch row toggles between that preview and the full list, refilling the
 * list given to the adapter and resizing the RecyclerView.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.common.view.widget.CircularWithBoxImage;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.adapter.IntimacyLevelAdapter;
import com.pelraria.busniess.im.bean.IntimacyInfoBean;
import com.pelraria.busniess.im.bean.IntimacyLevelDesBean;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.imagepicker.utils.DividerBottomItemDecoration;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.channel.XMParams;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ScreenUtils;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class IntimacyDialog extends BaseDialog implements View.OnClickListener {

    private CircularWithBoxImage leftIcon;
    private CircularWithBoxImage rightIcon;
    private TextView intimacyLevelText;
    private TextView intimacyText;
    private ImageView closeButton;
    private TextView descText;
    private RecyclerView levelRecyclerView;
    private LinearLayout switchLayout;
    private ImageView switchIcon;
    private TextView switchText;
    private TextView desc1Text;
    private TextView desc2Text;
    private ImageView desc1Icon;
    private ImageView desc2Icon;

    /**
     * The list object handed to the adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<IntimacyLevelDesBean> displayedLevels = new ArrayList<>();
    /**
     * Every level entry from the bound info, shown while expanded.
     */
    private List<IntimacyLevelDesBean> fullLevels = new ArrayList<>();
    /**
     * At most the first two entries of fullLevels, shown while collapsed.
     */
    private List<IntimacyLevelDesBean> previewLevels = new ArrayList<>();

    private IntimacyLevelAdapter adapter;
    /**
     * False until the first switch tap, which matches the preview that bindData shows.
     */
    private boolean expanded;
    /**
     * Account id opened by the left avatar.
     */
    private String targetUserId;

    public IntimacyDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_chat_intimacy, null);
        setContentView(view);
        leftIcon = view.findViewById(R.id.ivLeftIcon);
        rightIcon = view.findViewById(R.id.ivRightIcon);
        intimacyLevelText = view.findViewById(R.id.tvIntimacyLevel);
        intimacyText = view.findViewById(R.id.tvIntimacy);
        // The remaining views are found through the dialog itself, which works because
        // setContentView has already attached the inflated view.
        closeButton = findViewById(R.id.im_close);
        descText = findViewById(R.id.tvIntimacy_dsc);
        levelRecyclerView = findViewById(R.id.rv_intimacy_level);
        switchLayout = findViewById(R.id.ll_switch_show);
        switchIcon = findViewById(R.id.iv_switch_show);
        switchText = findViewById(R.id.tv_switch_show);
        desc1Text = findViewById(R.id.tv_intimacy_dsc1);
        desc2Text = findViewById(R.id.tv_intimacy_dsc2);
        desc1Icon = findViewById(R.id.iv_intimacy_dsc1);
        desc2Icon = findViewById(R.id.iv_intimacy_dsc2);
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is 80% of the screen, truncated to an int: a 1080 px screen gives 864 px.
            params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        levelRecyclerView.setLayoutManager(layoutManager);
        levelRecyclerView.addItemDecoration(new DividerBottomItemDecoration(DensityUtils.dpIntToPx(8)));
        // The adapter receives displayedLevels while it is still empty; bindData fills it later.
        adapter = new IntimacyLevelAdapter(displayedLevels);
        levelRecyclerView.setAdapter(adapter);
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        switchLayout.setOnClickListener(this);
    }

    /**
     * bindData must follow the constructor, because it writes into views found there. The info
     * argument must be non-null, because bindData reads it without a check.
     */
    public static void showIntimacyDialog(Context context, String key, String targetUserId, IntimacyInfoBean intimacyInfoBean) {
        IntimacyDialog dialog = new IntimacyDialog(context);
        dialog.bindData(key, targetUserId, intimacyInfoBean);
        dialog.show();
    }

    /**
     * The left avatar comes from the IM profile for key, falling back to an empty URL and the
     * default placeholder. The right avatar is the current account's head image. An empty intimacy
     * value shows as 0.00. The lists are only appended to, so each dialog is bound once, as
     * showIntimacyDialog does.
     */
    private void bindData(String key, String userId, IntimacyInfoBean info) {
        targetUserId = userId;
        TIMUserProfile userProfile = ImProfileUtils.fetchUserProfile(key);
        String faceUrl = userProfile != null ? userProfile.getFaceUrl() : "";
        ImageLoader.loadWithPlaceholder(getContext(), leftIcon, faceUrl, R.drawable.icon_userimg_default);
        String faceUr2 = AccountManager.getInstance(AppGlobals.getContext()).getHeadImg();
        ImageLoader.loadWithPlaceholder(getContext(), rightIcon, faceUr2, R.drawable.icon_userimg_default);
        intimacyLevelText.setText(ResourceUtils.getFormattedString(R.string.im_intimacy_level, info.getLevel(), info.getLevelDesc()));
        String temp = info.getIntimacy();
        intimacyText.setText("亲密度 " + ResourceUtils.getFormattedString(R.string.im_intimacy, TextUtils.isEmpty(temp) ? "0.00" : temp));
        descText.setText(info.getNextLevelDesc());
        String[] dscArray = info.getIntimacyDescArray();
        // Each description line is set only if the array has that index; a missing one keeps the
        // layout's text.
        if (dscArray != null && dscArray.length > 0) {
            desc1Text.setText(highlightKeyword(dscArray[0], "语音和视频通话"));
        }
        if (dscArray != null && dscArray.length > 1) {
            desc2Text.setText(highlightKeyword(dscArray[1], "亲密度礼物"));
        }
        List<IntimacyLevelDesBean> list = info.getIntimacyLevelDescList();
        if (list != null) {
            fullLevels.addAll(list);
            // Example: five levels give a two-entry preview, while a single level is used whole,
            // so the preview equals the full list.
            previewLevels.addAll((list.size() >= 2 ? list.subList(0, 2) : list));
        }

        displayedLevels.addAll(previewLevels);
        adapter.notifyDataSetChanged();
        // Only the exact string "1" unlocks; null or any other value shows the lock icon.
        if ("1".equals(info.getUnlockCall())) {
            desc1Icon.setImageResource(R.drawable.small_unlocked_icon);
        } else {
            desc1Icon.setImageResource(R.drawable.small_lock_icon);
        }
        if ("1".equals(info.getUnlockIntimacyGift())) {
            desc2Icon.setImageResource(R.drawable.small_unlocked_icon);
        } else {
            desc2Icon.setImageResource(R.drawable.small_lock_icon);
        }
    }

    /**
     * Colors only the first occurrence of keyword; text that lacks it comes back uncolored.
     * Example: text "abcKEY" with keyword "KEY" colors indices 3 to 5. INCLUSIVE_EXCLUSIVE lets
     * text inserted at the start of the span take the color.
     */
    private SpannableString highlightKeyword(String text, String keyword) {
        SpannableString sp = new SpannableString(text);
        if (text.contains(keyword)) {
            int index = text.indexOf(keyword);
            int len = keyword.length();
            sp.setSpan(new ForegroundColorSpan(0xFFFF5EAF), index, index + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ivLeftIcon:
                bundle = new Bundle();
                bundle.putString(UserDetailActivity.tagAccidKey, targetUserId);
                ActivityNavigator.startActivity(getContext(), UserDetailActivity.class, bundle);
                break;
            case R.id.ivRightIcon:
                bundle = new Bundle();
                // The right icon opens the detail page for the id from XMParams.getAccountId(), not
                // targetUserId.
                bundle.putString(UserDetailActivity.tagAccidKey, XMParams.getAccountId());
                ActivityNavigator.startActivity(getContext(), UserDetailActivity.class, bundle);
                break;
            case R.id.im_close:
                // Any error from dismiss is printed and swallowed.
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_switch_show:
                // Each tap flips the state and rebuilds displayedLevels from the matching source
                // list. Expanded shows the full list at a height of 200 dp, collapsed shows the
                // preview at 80 dp, and the arrow and label swap to match.
                expanded = !expanded;
                displayedLevels.clear();
                ViewGroup.LayoutParams layoutParams = levelRecyclerView.getLayoutParams();
                if (expanded) {
                    displayedLevels.addAll(fullLevels);
                    switchIcon.setImageResource(R.drawable.icon_intimacy_up);
                    switchText.setText("收起");
                    layoutParams.height = DensityUtils.dpIntToPx(200);
                } else {
                    displayedLevels.addAll(previewLevels);
                    switchIcon.setImageResource(R.drawable.icon_intimacy_down);
                    switchText.setText("展开");
                    layoutParams.height = DensityUtils.dpIntToPx(80);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
