/*
 * Shows the gift recipient selection as a row of up to five avatars plus a text view. resetViews
 * returns it to an empty state with a hint, setManyUserStyle shows several members from a
 * comma-separated avatar string, and setSingleUserStyle shows one member with a circular avatar
 * and nickname. Each style records the member bean on the text view and adjusts the padding and
 * the text's left margin to match.
 */
package com.pelraria.busniess.gift.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectedManyMemberUserView extends RelativeLayout {
    private ImageView[] avatars;
    private MemberUserGiftTextView personText;

    public SelectedManyMemberUserView(Context context) {
        super(context);
        // The array must exist before initViews, which fills it and then calls resetViews to loop
        // over it.
        avatars = new ImageView[5];
        initViews(context);
    }

    public SelectedManyMemberUserView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        avatars = new ImageView[5];
        initViews(context);
    }

    public SelectedManyMemberUserView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        avatars = new ImageView[5];
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.item_selected_many_member_user, this);
        setGravity(Gravity.CENTER);
        ImageView ivAvatar1 = (ImageView) findViewById(R.id.ivAvatar1);
        ImageView ivAvatar2 = (ImageView) findViewById(R.id.ivAvatar2);
        ImageView ivAvatar3 = (ImageView) findViewById(R.id.ivAvatar3);
        ImageView ivAvatar4 = (ImageView) findViewById(R.id.ivAvatar4);
        ImageView ivAvatar5 = (ImageView) findViewById(R.id.ivAvatar5);
        avatars[0] = ivAvatar1;
        avatars[1] = ivAvatar2;
        avatars[2] = ivAvatar3;
        avatars[3] = ivAvatar4;
        avatars[4] = ivAvatar5;
        personText = (MemberUserGiftTextView) findViewById(R.id.tv_selected_gift_person);
        resetViews();
    }

    public void resetViews() {
        for (ImageView avatar : avatars) {
            avatar.setVisibility(View.GONE);
        }
        personText.setVisibility(View.VISIBLE);
        personText.setHint(ResourceUtils.getResourceString(R.string.gift_str_sender_why));
        setPadding(DensityUtils.dpIntToPx(9), 0, DensityUtils.dpIntToPx(9), 0);
        ((LayoutParams) personText.getLayoutParams()).leftMargin = 0;
    }

    public MemberUserGiftTextView getMemberUserGiftTextView() {
        return personText;
    }

    public void setManyUserStyle(GroupMemberBean userBean) {
        // A null bean leaves the view untouched, unlike setSingleUserStyle, which needs a non-null
        // bean.
        if (userBean == null) {
            return;
        }
        for (ImageView avatar : avatars) {
            avatar.setVisibility(View.GONE);
        }
        List<String> avatarUrls = new ArrayList<>();
        // A blank avatar string gives an empty list, so the text shows 0 with the suffix and no
        // avatars appear. String.split keeps empty middle entries, so 'a,,b' counts as three.
        if (!StringUtils2.isBlank(userBean.getHeadImg())) {
            Collections.addAll(avatarUrls, userBean.getHeadImg().split(","));
        }
        personText.setHint("");
        // Counts of five or more get a prefix before the number; for example, six URLs show the
        // prefix, 6, then the suffix.
        personText.setText((avatarUrls.size() > 4 ? "等" : "") + avatarUrls.size() + "人");
        personText.setMemberGiftUser(userBean);
        if (avatarUrls.size() > 4) {
            // size() > 4 guarantees at least five URLs, so subList(0, 5) is valid and the loop
            // fills exactly the five avatar slots.
            List<String> displayUrls = avatarUrls.subList(0, 5);
            for (int i = 0; i < displayUrls.size(); i++) {
                avatars[i].setVisibility(View.VISIBLE);
                // The fourth slot always shows ic_gift_more_user; slots 0 to 2 and slot 4 load the
                // URLs at the same indexes, so with six URLs the fourth URL is skipped and the
                // fifth is shown.
                if (i == 3) {
                    avatars[i].setImageResource(R.drawable.ic_gift_more_user);
                } else {
                    String url = avatarUrls.get(i);
                    ImageLoader.loadRoundedWithBorder(getContext(), avatars[i], url, DensityUtils.dpIntToPx(2), Color.parseColor("#FFF6DD"));
                }
            }
        } else {
            // With at most four URLs, each URL gets its own slot and the remaining slots stay
            // hidden.
            for (int i = 0; i < avatarUrls.size(); i++) {
                String url = avatarUrls.get(i);
                avatars[i].setVisibility(View.VISIBLE);
                ImageLoader.loadRoundedWithBorder(getContext(), avatars[i], url, DensityUtils.dpIntToPx(2), Color.parseColor("#FFF6DD"));
            }
        }
        ((LayoutParams) personText.getLayoutParams()).leftMargin = DensityUtils.dpIntToPx(4);
        setPadding(DensityUtils.dpIntToPx(4), 0, DensityUtils.dpIntToPx(9), 0);
    }

    public void setSingleUserStyle(GroupMemberBean userBean) {
        // Only the first avatar slot is shown; it loads the bean's head image with
        // default_circle_head as the placeholder.
        for (int i = 0; i < avatars.length; i++) {
            if (i == 0) {
                avatars[i].setVisibility(View.VISIBLE);
            } else {
                avatars[i].setVisibility(View.GONE);
            }
        }
        personText.setVisibility(View.VISIBLE);
        personText.setMemberGiftUser(userBean);
        personText.setText(userBean.getNickName());
        personText.setHint("");
        ImageLoader.loadCircleWithPlaceholder(getContext(), avatars[0], userBean.getHeadImg(), R.drawable.default_circle_head);
        setPadding(DensityUtils.dpIntToPx(4), 0, DensityUtils.dpIntToPx(9), 0);
        ((LayoutParams) personText.getLayoutParams()).leftMargin = DensityUtils.dpIntToPx(4);
        // Vertical centering is set only here; resetViews and setManyUserStyle leave the gravity
        // as it is.
        personText.setGravity(Gravity.CENTER_VERTICAL);
    }
}
