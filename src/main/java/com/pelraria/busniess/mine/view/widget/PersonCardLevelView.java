/*
 * Shows a user's wealth and charm levels as two flippable cards, plus an auction results icon.
 * setData fills the level and upgrade texts from a UserCardBean, stores each progress ratio, and
 * sends a view report. Each click on a card face plays a swap animation from the tapped face to
 * the other one, passing the stored ratio for its progress bar. The auction icon forwards to an
 * optional listener and sends its own report.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.anim.AnimUtils;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

/**
 * 功能描述:个人卡等级相关View
 */
public class PersonCardLevelView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout wealthFrontLayout;
    private RelativeLayout wealthBackLayout;
    private View wealthProgressView;
    private TextView wealthLevelText;
    private RelativeLayout charmFrontLayout;
    private RelativeLayout charmBackLayout;
    private View charmProgressView;
    private TextView charmLevelText;
    private TextView wealthLessText;
    private TextView charmLessText;
    private ImageView auctionIcon;

    /**
     * Both ratios stay 0 until setData runs, so a flip before data arrives animates an empty
     * progress bar.
     */
    private float wealthRatio;
    private float charmRatio;
    private OnAuctionClickListener auctionListener;

    public PersonCardLevelView(Context context) {
        super(context);
        initViews(context);
    }

    public PersonCardLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    /**
     * Divides the parsed current value by the parsed required value, and returns 0 when the
     * required value is zero. For example, "300" and "1200" give 0.25. The result is not clamped.
     */
    private float calculateRatio(String value1, String value2) {
        long wealth = StringUtils2.toLong(value1);
        long requiredWealth = StringUtils2.toLong(value2);
        if (requiredWealth == 0) {
            return 0;
        }

        return wealth * 1f / requiredWealth;
    }

    private void initViews(Context context) {
        RelativeLayout.inflate(context, R.layout.view_personal_card_level, this);
        wealthFrontLayout = (RelativeLayout) findViewById(R.id.rl_caifu_front);
        wealthBackLayout = (RelativeLayout) findViewById(R.id.rl_caifu_back);
        wealthProgressView = findViewById(R.id.view_caifu_progress);
        wealthLevelText = (TextView) findViewById(R.id.tv_person_card_wealth);
        charmFrontLayout = (RelativeLayout) findViewById(R.id.rl_meili_front);
        charmBackLayout = (RelativeLayout) findViewById(R.id.rl_meili_back);
        charmProgressView = findViewById(R.id.view_meili_progress);
        charmLevelText = (TextView) findViewById(R.id.tv_person_card_charm);
        wealthLessText = (TextView) findViewById(R.id.tv_caifu_less_count);
        charmLessText = findViewById(R.id.tv_meili_less_count);
        auctionIcon = (ImageView) findViewById(R.id.iv_auction_results);
        wealthFrontLayout.setOnClickListener(this);
        wealthBackLayout.setOnClickListener(this);
        charmFrontLayout.setOnClickListener(this);
        charmBackLayout.setOnClickListener(this);
        auctionIcon.setOnClickListener(this);
    }

    public void setData(UserCardBean userCardBean) {
        // A null bean leaves the earlier texts and ratios untouched and sends no report.
        if (userCardBean == null) {
            return;
        }
        // The upgrade value is formatted for display and also used as the ratio's numerator, so
        // the text and the bar come from the same field.
        wealthLessText.setText(StringUtils2.formatCount(StringUtils2.toLong(userCardBean.getWealthUpgradeEmpiric())));
        wealthRatio = calculateRatio(userCardBean.getWealthUpgradeEmpiric(), userCardBean.getRequiredWealth());
        charmLessText.setText(StringUtils2.formatCount(StringUtils2.toLong(userCardBean.getCharmUpgradeEmpiric())));
        charmRatio = calculateRatio(userCardBean.getCharmUpgradeEmpiric(), userCardBean.getRequiredClarm());
        wealthLevelText.setText(userCardBean.getWealthLevel());
        charmLevelText.setText(userCardBean.getCharmLevel());

        // Sent on every successful setData; the auction click sends the same id with 1 instead of
        // 3.
        ViewReporter.reportSimple("148", 3);
    }

    @Override
    public void onClick(View v) {
        // The tracker hook runs for every click before the id is matched.
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            // The tapped face is always passed as the first layout and the opposite face as the
            // second, so either face flips to the other.
            case R.id.rl_caifu_back:
                AnimUtils.playSwapAnimation(wealthBackLayout, wealthFrontLayout, wealthProgressView, wealthRatio);
                break;
            case R.id.rl_caifu_front:
                AnimUtils.playSwapAnimation(wealthFrontLayout, wealthBackLayout, wealthProgressView, wealthRatio);
                break;
            case R.id.rl_meili_back:
                AnimUtils.playSwapAnimation(charmBackLayout, charmFrontLayout, charmProgressView, charmRatio);
                break;
            case R.id.rl_meili_front:
                AnimUtils.playSwapAnimation(charmFrontLayout, charmBackLayout, charmProgressView, charmRatio);
                break;
            case R.id.iv_auction_results:
                // The listener is optional; the report at the next step is sent whether or not one
                // is set.
                if(auctionListener != null) {
                    auctionListener.onAuctionClick();
                }
                ViewReporter.reportSimple("148", 1);
                break;
        }
    }

    public void setOnCallBack(OnAuctionClickListener auctionClickListener) {
        this.auctionListener = auctionClickListener;
    }

    public interface OnAuctionClickListener {
        void onAuctionClick();
    }
}
