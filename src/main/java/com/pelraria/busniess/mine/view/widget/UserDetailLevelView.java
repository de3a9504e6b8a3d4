/*
 * Two level cards, wealth and charm, each with a front and a back face that swap on tap.
 * bindProfile fills both cards from a UserProfileBean only when getIsWealthLevel() is "0", storing
 * each card's progress ratio and setting level labels from string arrays, and hides the whole view
 * otherwise. onClick hands the tapped face, the other face, the card's progress view and the
 * stored ratio to AnimUtils.playSwapAnimation.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.anim.AnimUtils;
import com.pelraria.common.drawable.StringUtils;
import com.xyz.qingtian.R;

public class UserDetailLevelView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout caifuFrontLayout;
    private RelativeLayout caifuBackLayout;
    private View caifuProgress;
    /**
     * Set by bindProfile and read on each tap; it stays 0.0 until a profile whose
     * getIsWealthLevel() equals "0" is bound.
     */
    private float caifuRatio;

    private RelativeLayout meiliFrontLayout;
    private RelativeLayout meiliBackLayout;
    private View meiliProgress;
    private float meiliRatio;
    private TextView meiliLevelText;
    private TextView caifuLevelText;
    private TextView caifuLessText;
    private TextView meiliLessText;

    public UserDetailLevelView(Context context) {
        super(context);
        initView(context);
    }

    public UserDetailLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_user_detail_level, this);
        caifuFrontLayout = findViewById(R.id.rl_caifu_front);
        caifuBackLayout = findViewById(R.id.rl_caifu_back);
        caifuProgress = findViewById(R.id.view_caifu_progress);
        caifuLevelText = findViewById(R.id.tv_level_caifu);
        meiliFrontLayout = findViewById(R.id.rl_meili_front);
        meiliBackLayout = findViewById(R.id.rl_meili_back);
        meiliProgress = findViewById(R.id.view_meili_progress);
        meiliLevelText = findViewById(R.id.tv_level_meili);
        caifuLessText = findViewById(R.id.tv_caifu_less_count);
        meiliLessText = findViewById(R.id.tv_meili_less_count);

        caifuFrontLayout.setOnClickListener(this);
        caifuBackLayout.setOnClickListener(this);
        meiliFrontLayout.setOnClickListener(this);
        meiliBackLayout.setOnClickListener(this);
    }

    public void bindProfile(UserProfileBean bean) {
        // A null bean changes nothing, leaving the previous visibility and texts in place.
        if (bean != null) {
            int visibility = GONE;
            if (TextUtils.equals("0", bean.getIsWealthLevel())) {
                caifuLessText.setText(StringUtils.formatCount(StringUtils.toLong(bean.getWealthUpgradeEmpiric())));
                // The ratio divides the same value that is shown as the remaining count by the
                // required amount.
                caifuRatio = calcProgress(bean.getWealthUpgradeEmpiric(), bean.getRequiredWealth());
                meiliLessText.setText(StringUtils.formatCount(StringUtils.toLong(bean.getCharmUpgradeEmpiric())));
                meiliRatio = calcProgress(bean.getCharmUpgradeEmpiric(), bean.getRequiredClarm());
                String wealthLevel = bean.getWealthLevel();

                caifuLevelText.setText(formatCaifuLevel(wealthLevel));
                String charmLevel = bean.getCharmLevel();
                meiliLevelText.setText(formatMeiliLevel(charmLevel, bean.getSex()));
                visibility = VISIBLE;
            }
            setVisibility(visibility);
        }
    }

    /**
     * Parses both strings and divides; example: "300" of "1200" gives 0.25. A total that parses to
     * 0 gives 0 instead of dividing by zero, and no clamp is applied, so a value above the total
     * yields more than 1.
     */
    private float calcProgress(String value, String total) {
        float v1 = StringUtils.toFloat(value);
        float v2 = StringUtils.toFloat(total);
        float progress = 0;
        if (v2 != 0) {
            progress = v1 / v2;
        }
        return progress;
    }


    private String formatCaifuLevel(String source) {
        int level = StringUtils.toInt(source);
        String[] strings = ResourceUtils.getStringArray2(R.array.level_caifu);
        // Ten levels per title entry: levels 1-10 map to index 0, 11-20 to 1, level 25 to 2. Java
        // division truncates toward zero, so level 0 also maps to index 0, and only levels of -10
        // or below give a negative index and an empty string.
        int index = (level - 1) / 10;
        if (index >= 0) {
            // Levels past the array's end reuse its last title.
            if (index >= strings.length) {
                index = strings.length - 1;
            }
            // The label shows the source text as given, not the parsed number.
            return "LV." + source + " " + strings[index];
        }
        return "";
    }

    private String formatMeiliLevel(String source, String sex) {
        int level = StringUtils.toInt(source);
        // Sex "0" selects the woman array; any other value, including null, selects the man array.
        String[] strings = ResourceUtils.getStringArray2(TextUtils.equals("0", sex) ? R.array.level_meili_woman :
                R.array.level_meili_man);
        // Five levels per title here: level 7 gives (7-1)/5 = 1; the same clamp and sign rules as
        // formatCaifuLevel apply.
        int index = (level - 1) / 5;
        if (index >= 0) {
            if (index >= strings.length) {
                index = strings.length - 1;
            }
            return "LV." + source + " " + strings[index];
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        float value = -1;
        RelativeLayout front = null;
        RelativeLayout back = null;
        View view = null;
        // For a back tap the roles are reversed, so the tapped face is always passed first and the
        // other face second.
        switch (v.getId()) {
            case R.id.rl_caifu_front:
                value = caifuRatio;
                front = caifuFrontLayout;
                back = caifuBackLayout;
                view = caifuProgress;
                break;
            case R.id.rl_caifu_back:
                value = caifuRatio;
                front = caifuBackLayout;
                back = caifuFrontLayout;
                view = caifuProgress;
                break;
            case R.id.rl_meili_front:
                value = meiliRatio;
                front = meiliFrontLayout;
                back = meiliBackLayout;
                view = meiliProgress;
                break;
            case R.id.rl_meili_back:
                value = meiliRatio;
                front = meiliBackLayout;
                back = meiliFrontLayout;
                view = meiliProgress;
                break;
            default:
                return;
        }
        AnimUtils.playSwapAnimation(front, back, view, value);
    }
}
