/*
 * Centred recommendation dialog that points the user to a live room or a host. Construction
 * inflates the views, fixes the window size, styles the backgrounds and wires the close button and
 * the show listener. bind fills the views from a LiveNavBean, picks a tip, attaches the
 * enter-button listener and shows the dialog. The Activity field is shared with the click
 * listeners, which use it to start rooms and to check isFinishing before dismissing.
 */
package com.pelraria.busniess.live.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveNavBean;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGALoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐浮窗，直播间引导
 */
public class LiveNavDialog extends BaseDialog {

    /**
     * Package-visible for the listeners. The constructor casts the context, so a context that is
     * not an Activity throws ClassCastException.
     */
    Activity activity;

    private SVGAImageView enterView;

    private FrameLayout avatarLayout;

    private ImageView avatarView;

    private TextView nameView;

    private LiveSexAgeView sexAgeView;

    private TextView tipsView;

    private TextView info1View;

    private TextView info2View;

    private ImageView closeView;

    public LiveNavDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.activity = (Activity) context;
        initViews();
    }

    private void initViews() {

        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_live_nav, null);
        closeView = root.findViewById(R.id.iv_close);
        tipsView = root.findViewById(R.id.tv_tips);
        avatarLayout = root.findViewById(R.id.fl_avatar);
        avatarView = root.findViewById(R.id.iv_live_nav_avatar);
        nameView = root.findViewById(R.id.tv_live_nav_name);
        sexAgeView = root.findViewById(R.id.lsav_sex_age);
        info1View = root.findViewById(R.id.tv_basic_info_1);
        info2View = root.findViewById(R.id.tv_basic_info_2);
        enterView = root.findViewById(R.id.iv_into_home);

        closeView.setOnClickListener(new NavCloseClickListener(this));
        setContentView(root);
        configWindow();

        setOnShowListener(new NavShowListener(this));

        int v = DensityUtils.dpIntToPx(28);

        // The avatar ring uses 28dp corners and a colour with an alpha of 0x0F.
        avatarLayout.setBackground(DrawableUtils.getRoundDrawable(0x0FFF4085, v));

        v = DensityUtils.dpIntToPx(6);

        // A single drawable instance is set on both info views.
        GradientDrawable g = DrawableUtils.getRoundDrawable(0xFFFFF3F8, v);
        info1View.setBackground(g);
        info2View.setBackground(g);

        SVGALoader.loadIntoView(enterView, "live_nav_btn.svga");
    }

    /**
     * 将直播 tab 映射为对应的类型值
     *
     * @param tab 直播间 tab 的 key
     * @return 类型值
     */
    private int mapTabToType(String tab) {
        // Unknown or null tabs fall through to 1; for example, "live_page_tab3" gives 12.
        return TextUtils.equals("_Live_follow", tab) ? 2
                : TextUtils.equals("live_page_tab1", tab) ? 11
                : TextUtils.equals("live_page_tab2", tab) ? 13
                : TextUtils.equals("live_page_tab3", tab) ? 12
                : TextUtils.equals("live_page_tab4", tab) ? 14
                : 1;
    }

    private void configWindow() {

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DensityUtils.dpIntToPx(310);
            params.height = DensityUtils.dpIntToPx(352);
            window.setAttributes(params);
        }

        // Touches outside the window do not cancel it; the close and enter buttons dismiss it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 填充数据
     * @param bean 直播间推荐数据
     */
    public void bind(LiveNavBean bean, String tab) {

        // A null bean does nothing, and the dialog is not shown.
        if (bean != null) {

            String type = bean.getLiveType();
            // Types "3" and "4" show the room's image, title, fans and heat. Every other type
            // shows the person's avatar, nickname, age and gender, and the optional info1 and
            // info2 fields.
            if (TextUtils.equals("3", type) || TextUtils.equals("4", type)) {
                ImageLoader.loadRoundedCornersWithPlaceholder(activity,
                        avatarView,
                        bean.getLiveImg(),
                        DensityUtils.dpIntToPx(24),
                        R.drawable.icon_userimg_default);
                nameView.setText(bean.getLiveTitle());
                // Both info views are made visible here because an earlier bind through the other
                // branch can leave them GONE.
                info1View.setVisibility(View.VISIBLE);
                info2View.setVisibility(View.VISIBLE);
                info1View.setText("粉丝：" + bean.getFans() + "人");

                String hot = bean.getHotVal();
                int n = StringUtils2.toInt(hot);
                String hotText = hot;
                // Values above 10000 switch to the "w" unit with up to two decimals. For example,
                // 25600 becomes 2.56w, while 10000 stays as 10000.
                if (n > 10000) {
                    hotText = new DecimalFormat("#.##").format(n / 10000f) + "w";
                }
                info2View.setText("热度：" + hotText + "热度");
            } else {
                ImageLoader.loadRoundedCornersWithPlaceholder(activity,
                        avatarView,
                        bean.getHeadImg(),
                        DensityUtils.dpIntToPx(24),
                        R.drawable.icon_userimg_default);
                nameView.setText(bean.getNickName());
                // Gender "1" sets the flag passed to updateAgeByFlag; any other value, including
                // null, clears it.
                sexAgeView.updateAgeByFlag(bean.getAge(), TextUtils.equals("1", bean.getGender()));

                LiveNavBean.Info info1 = bean.getInfo1();
                LiveNavBean.Info info2 = bean.getInfo2();

                // A missing info block hides its view instead of showing empty text.
                if (info1 != null) {
                    info1View.setVisibility(View.VISIBLE);
                    info1View.setText(info1.getName() + "：" + info1.getVal() + info1.getUnit());
                } else {
                    info1View.setVisibility(View.GONE);
                }
                if (info2 != null) {
                    info2View.setVisibility(View.VISIBLE);
                    info2View.setText(info2.getName() + "：" + info2.getVal() + info2.getUnit());
                } else {
                    info2View.setVisibility(View.GONE);
                }
            }

            List<String> tips = bean.getShowText();

            // When the bean has no tips, two built-in lines are used instead.
            if (tips == null || tips.size() == 0) {
                tips = new ArrayList<>();
                tips.add("Ta温柔大方，快来认识一下");
                tips.add("Ta想找个踏实的人结束单身");
            }
            // Picks a uniform random index in [0, size − 1]. With two tips, random() × 2 truncates
            // to 0 or 1.
            tipsView.setText(tips.get((int) (0 + (Math.random() * ((tips.size() - 1) - 0 + 1)))));

            // type here is the bean's live type and chooses the target room. t is the mapped tab
            // value.
            int t = mapTabToType(tab);
            enterView.setOnClickListener(new NavItemClickListener(this, type, bean, t));

            // The dialog is not shown when its Activity is already finishing.
            if (!activity.isFinishing()) {
                show();
            }
        }
    }
}
