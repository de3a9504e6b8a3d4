/*
 * Shows one family attribute row with a name, a value text, a percentage and a progress bar. The
 * layout is inflated once by initView, and bindData fills it from a FamilyAttributeBean and picks
 * a color scheme from the bean's type.
 */
package com.pelraria.busniess.family.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.family.bean.FamilyAttributeBean;
import com.pelraria.skin.FontManager;
import com.xyz.qingtian.R;

/**
 * 家族属性view
 */
public class FamilyAttributesView extends RelativeLayout {

    private ProgressBar progressBar;
    private TextView nameView;
    private TextView valueView;
    private TextView percentView;
    private TextView percentUnitView;

    public FamilyAttributesView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FamilyAttributesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 设置布局
     *
     * @param context
     */
    private void initView(Context context) {
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children.
        inflate(context, R.layout.family_attributes_view, this);
        progressBar = findViewById(R.id.pb_attribute);
        nameView = findViewById(R.id.tv_attribute_name);
        valueView = findViewById(R.id.tv_attribute_value);
        percentView = findViewById(R.id.tv_attribute_percent);
        percentUnitView = findViewById(R.id.tv_attribute_percent_unit);
    }

    /**
     * 信息赋值
     *
     * @param data
     */
    public void bindData(FamilyAttributeBean data) {
        nameView.setText(data.getItemName());
        valueView.setText(data.getMemberNumStr());
        // The same integer is shown as text and used as the bar's progress, so the bar reads as a
        // percentage only while its max is 100.
        percentView.setText("" + data.getPercent());
        percentView.setTypeface(FontManager.getInstance().getDinFont());
        percentUnitView.setTypeface(FontManager.getInstance().getDinFont());
        progressBar.setProgress(data.getPercent());
        // Types 2, 1, 3 and 4 each set one text color and one progress drawable; any other type
        // keeps whatever colors and drawable the view had before, for example from an earlier
        // bindData call.
        if (2 == data.getType()) {
            percentView.setTextColor(ResourceUtils.getColor2(R.color.color_FE5E6F));
            percentUnitView.setTextColor(ResourceUtils.getColor2(R.color.color_FE5E6F));
            progressBar.setProgressDrawable(ResourceUtils.getDrawable2(R.drawable.progressbar_family_attributes_female));
        } else if (1 == data.getType()) {
            percentView.setTextColor(ResourceUtils.getColor2(R.color.color_4F95FF));
            percentUnitView.setTextColor(ResourceUtils.getColor2(R.color.color_4F95FF));
            progressBar.setProgressDrawable(ResourceUtils.getDrawable2(R.drawable.progressbar_family_attributes_male));
        } else if (3 == data.getType()) {
            percentView.setTextColor(ResourceUtils.getColor2(R.color.color_FF8034));
            percentUnitView.setTextColor(ResourceUtils.getColor2(R.color.color_FF8034));
            progressBar.setProgressDrawable(ResourceUtils.getDrawable2(R.drawable.progressbar_family_attributes_area));
        } else if (4 == data.getType()) {
            percentView.setTextColor(ResourceUtils.getColor2(R.color.color_21D0BE));
            percentUnitView.setTextColor(ResourceUtils.getColor2(R.color.color_21D0BE));
            progressBar.setProgressDrawable(ResourceUtils.getDrawable2(R.drawable.progressbar_family_attributes_age));
        }

    }

}
