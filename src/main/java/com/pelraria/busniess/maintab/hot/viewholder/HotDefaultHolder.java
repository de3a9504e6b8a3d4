/*
 * Binds one user row of the hot list: avatar, live badge, verification, online, real-person and
 * noble badges, name, signature, a place-age-height-job line, and the dashan or message button.
 * The dashan state comes from a stored preference per viewer and target. Taps go to listeners
 * built anew on each bind with the current entity. Click reports go through reportClick, which
 * adds a click type to the entity's extra parameters for that report only. DashanWebpCallback
 * turns a finished dashan animation into a call to onDrawableLoaded.
 */
package com.pelraria.busniess.maintab.hot.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.business.image.WebpLoadCallback;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.busniess.maintab.viewholder.MainTabUserInfoBaseHolder;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.common.view.widget.AuthRealView;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.b.m.callbacks.LiveStatusManager;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class HotDefaultHolder extends MainTabUserInfoBaseHolder {

    private ImageView avatar,
            onlineIcon,
            authenIcon,
            nobleBadge;

    /**大闪*/
    ImageView dashanIcon;

    /**
     * dashanIcon, dashanLayout and msgLayout are package-visible because the dashan click listener
     * and its animation callback change them directly.
     */
    FrameLayout dashanLayout;

    private RelativeLayout livingLayout;
    private ImageView livingIcon;
    private ImageView livingAnim;
    private TextView livingText;
    private TextView nameText;
    FrameLayout msgLayout;
    private TextView descText;
    private TextView tagText;
    private ImageView placeIcon;
    private AuthRealView authRealView;
    /**
     * The rounded backgrounds are built once per holder in the constructor and reused on every
     * bind.
     */
    private GradientDrawable msgBackground;
    /**大闪完成背景*/
    private GradientDrawable dashanDoneBg;
    /**大闪未完成背景*/
    private GradientDrawable dashanNormalBg;
    private GradientDrawable onlineBg;

    /**
     * "1" and "2" are compared with the verified status and with the place icon code.
     */
    private final String firstType = "1", secondType = "2";


    private HotDefaultHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.ivAvatar);
        livingLayout = itemView.findViewById(R.id.rl_living);
        livingIcon = itemView.findViewById(R.id.iv_living);
        livingAnim = itemView.findViewById(R.id.iv_living_anim);
        livingText = itemView.findViewById(R.id.tv_living);
        authenIcon = itemView.findViewById(R.id.ivAuthen);
        nameText = itemView.findViewById(R.id.tvUserName);
        descText = itemView.findViewById(R.id.tvUserDesc);
        tagText = itemView.findViewById(R.id.tvUserTag);
        dashanIcon = itemView.findViewById(R.id.webp_dashan);
        authRealView = (AuthRealView) itemView.findViewById(R.id.arv_auth_real);
        //大闪
        dashanLayout = itemView.findViewById(R.id.fl_dashan);
        nobleBadge = itemView.findViewById(R.id.iv_noble_badge);
        placeIcon = itemView.findViewById(R.id.im_place_icon);
        onlineIcon = itemView.findViewById(R.id.im_online);
        msgLayout = itemView.findViewById(R.id.fl_msg);
        msgBackground = DrawableUtils.createSolidRound(Color.parseColor("#FFF6F6F8"), DensityUtils.dpToPx(25));
        dashanDoneBg = DrawableUtils.createStrokeRound(Color.parseColor("#FFE0E0E0"), DensityUtils.dpToPx(25), DensityUtils.dpToPx(0.5f));
        dashanNormalBg = DrawableUtils.createStrokeRound(Color.parseColor("#FFE0E0E0"), DensityUtils.dpToPx(25), DensityUtils.dpToPx(0.5f));
        onlineBg = DrawableUtils.createStrokeRoundColored(Color.parseColor("#E8FFF6"), DensityUtils.dpToPx(10), DensityUtils.dpToPx(0.6f), Color.parseColor("#2EE39F"));


    }

    public static HotDefaultHolder create(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.hot_item_default, parent, false);
        return new HotDefaultHolder(view);
    }

    /**
     * Reports a click with clickType merged into the entity's addparm JSON, then restores the
     * original string so later reports do not carry it. Example: addparm {"a":1} is reported as
     * {"a":1,"clickType":"2"} and then set back to {"a":1}.
     */
    void reportClick(UserInfoEntity userInfo, String clickType){
        String originParams = userInfo.getAddparm();
        try {
            JSONObject object;
            try {
                // If addparm is not valid JSON, the report starts from an empty object, so only
                // clickType is sent.
                object = new JSONObject(originParams);
            } catch (Exception e) {
                e.printStackTrace();
                object = new JSONObject();
            }
            object.put("clickType", clickType);
            userInfo.setAddparm(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ScreenLogManager.getInstance(userInfo.pointIdType).reportEntity(userInfo);
        userInfo.setAddparm(originParams);
    }

    /**
     * 重置大闪动效状态
     */
    final void resetDashan() {
        // Clears the icon before the animation loads so the old done or normal image does not show
        // underneath.
        dashanIcon.setImageResource(R.drawable.trans_1px);
        dashanLayout.setBackground(dashanDoneBg);
    }

    /**
     * 大闪完成状态
     */
    private void showDashanSuccess() {
        // Shows the message button in place of the dashan button and logs a 206 report; the dashan
        // layout becomes invisible, so it still keeps its space.
        msgLayout.setVisibility(View.VISIBLE);
        dashanLayout.setVisibility(View.INVISIBLE);
        dashanIcon.setImageResource(R.drawable.icon_dashan_done);
        dashanLayout.setBackground(dashanDoneBg);
        ViewReporter.reportDetailed("206", 3, "", "", null);
    }

    /**
     * 大闪普通状态
     */
    private void showDashanNormal() {
        // Reverse of the success state: the message button is removed from layout and the dashan
        // button is shown.
        msgLayout.setVisibility(View.GONE);
        dashanLayout.setVisibility(View.VISIBLE);
        dashanIcon.setImageResource(R.drawable.icon_dashan_normal);
        dashanLayout.setBackground(dashanNormalBg);
    }

    @Override
    public void bind(Context context, UserInfoEntity userInfo, int position) {
        super.bind(context, userInfo, position);

        //头像
        ImageLoader.loadWithPlaceholder(context, avatar,
                userInfo.getHeadImg(), R.drawable.icon_userimg_default);
        //直播
        LiveStatusManager.getInstance().applyLiveBadge(livingLayout, livingIcon, livingAnim, livingText,
                userInfo.getUstatus());

        msgLayout.setBackground(msgBackground);
        //认证标识
        if (firstType.equals(userInfo.getVerifiedStatus())) {
            authenIcon.setVisibility(View.VISIBLE);
            authenIcon.setImageResource(R.drawable.icon_yuanjian_authed);
        } else {
            authenIcon.setVisibility(View.GONE);
        }
        if ("1".equals(userInfo.getOnline())) {
            onlineIcon.setVisibility(View.VISIBLE);
            onlineIcon.setImageDrawable(onlineBg);
        } else {
            onlineIcon.setVisibility(View.GONE);
        }
        //真人认证
        if (TextUtils.equals("1", userInfo.getAuthStatus())) {
            authRealView.setIsCompleted(true);
            authRealView.setVisibility(View.VISIBLE);
        } else {
            authRealView.setVisibility(View.GONE);
        }
        //贵族标识
        int nobleIcon = NobleResourceMapper.getBadgeIcon(userInfo.getPeerlevel());
        // -1 means there is no badge icon, which hides the view.
        if (nobleIcon != -1) {
            nobleBadge.setImageResource(nobleIcon);
            nobleBadge.setVisibility(View.VISIBLE);
        } else {
            nobleBadge.setVisibility(View.GONE);
        }

        // A blank nickname shows empty text; a blank signature falls back to the default sign
        // string.
        nameText.setText(StringUtils2.isBlank(userInfo.getNickName()) ? "" : userInfo.getNickName());
        tagText.setText(StringUtils2.isBlank(userInfo.getSoliloquy()) ? ResourceUtils.getResourceString(R.string.main_str_default_sign) : userInfo.getSoliloquy());
        //大闪状态刷新
        if ("1".equals(SharedPrefsHelper.getString3(XMParams.getAccountId() + userInfo.getAccId() + "dashan_status", "0"))) {
            showDashanSuccess();
        } else {
            showDashanNormal();
        }

        StringBuilder builder = new StringBuilder();
        int iconRes = -1;
        String place = "";
        // Place icon "1" shows the home icon and "2" the location icon, both with place2; any
        // other value hides the icon and uses place.
        if (TextUtils.equals(firstType, this.userInfo.getPlaceIcon())) {
            iconRes = R.drawable.main_home_icon;
            placeIcon.setImageResource(iconRes);
            placeIcon.setVisibility(View.VISIBLE);
            place = userInfo.getPlace2();
        } else if (TextUtils.equals(secondType, this.userInfo.getPlaceIcon())) {
            iconRes = R.drawable.main_location_icon;
            placeIcon.setImageResource(iconRes);
            placeIcon.setVisibility(View.VISIBLE);
            place = userInfo.getPlace2();
        } else {
            place = userInfo.getPlace();
            placeIcon.setVisibility(View.GONE);
        }
        // Example: place X, age 25, blank height and job Y give "X | 25岁 | Y"; an empty place
        // makes the line start with the separator.
        if (!TextUtils.isEmpty(place)) {
            builder.append(place);
        }
        if (!StringUtils2.isBlank(userInfo.getAge())) {
            builder.append(" | ").append(userInfo.getAge()).append("岁");
        }
        if (!StringUtils2.isBlank(userInfo.getHeight())) {
            builder.append(" | ").append(userInfo.getHeight());
        }
        if (!StringUtils2.isBlank(userInfo.getJob())) {
            builder.append(" | ").append(userInfo.getJob());
        }

        descText.setText(builder.toString());
        // Listeners are rebuilt on each bind so taps act on the entity and position now shown, not
        // on a recycled row's old ones.
        dashanLayout.setOnClickListener(new HotDashanClickListener(this, userInfo, context));
        itemView.setOnClickListener(new HotUserClickListener(this, userInfo, position, context));
        // Exposure reports use the 1-based position, so position 0 is reported as "1".
        ViewReporter.reportDetailed("1",3,String.valueOf(position +1),userInfo.getAccId(),itemView);
        ViewReporter.reportDetailed("2",3,userInfo.getAccId(),"",itemView);

        msgLayout.setOnClickListener(new HotInviteClickListener(this, context, userInfo));

    }

    //Webp 加载回调
    public static class DashanWebpCallback implements WebpLoadCallback {
        /**
         * Holds the id passed to the constructor, which onAnimationEnd hands to onDrawableLoaded;
         * DashanLoadCallback passes an account id.
         */
        private String url;

        public DashanWebpCallback(String id) {
            this.url = id;
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onFailed() {
        }

        @Override
        public void onAnimationEnd(WebpDrawable drawable) {
            // Only the end of the animation is acted on; onReady and onFailed do nothing, so a
            // failed load never reaches onDrawableLoaded.
            this.onDrawableLoaded(drawable,url);
        }
        /**
         * Subclasses override this to react to the finished animation, as DashanLoadCallback does.
         */
        public void onDrawableLoaded(WebpDrawable drawable, String url) {
            throw null;
        }
    }
}
