/*
 * Draws a check icon next to a tip text, taking both from XML attributes, and keeps a separate
 * report type string for callers.
 */
package com.pelraria.busniess.friends.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xyz.qingtian.R;

/**
 * 举报单选框
 */
public class ReportRadioButton extends LinearLayout {
    /**
     * Only stored and returned; it has no effect on what is drawn.
     */
    private String reportType;
    private String checkTip;
    private boolean checked;
    private ImageView ivCheckPoint;
    private TextView tvCheckTip;

    public ReportRadioButton(Context context) {
        this(context, null);
    }

    public ReportRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Cleared before initAttributes replaces it with the XML value.
        this.checkTip = "";
        initAttributes(attrs);
        initViews();
    }

    private void initAttributes(AttributeSet attrs) {
        // The layout is inflated into this view before the attributes are read, so initViews can
        // find its children.
        inflate(getContext(), R.layout.view_report_radiogroup, this);
        TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.ReportRadioButton);
        // Index 0 is the tip and index 1 the checked flag, which defaults to false; a missing tip
        // reads as null and so shows no text.
        checkTip = attr.getString(0);
        checked = attr.getBoolean(1, false);
        attr.recycle();
    }

    private void initViews() {
        ivCheckPoint = findViewById(R.id.iv_check_point);
        tvCheckTip = findViewById(R.id.tv_check_tip);

        // Sets the icon to match the checked value read from XML.
        updateCheckImage();
        if (tvCheckTip != null) {
            tvCheckTip.setText(checkTip);
        }
    }

    private void updateCheckImage() {
        if (ivCheckPoint != null) {
            ivCheckPoint.setImageResource(checked ? R.drawable.radio_checked : R.drawable.radio_unchecked);
        }
    }


    public boolean isChecked() {
        return checked;
    }

    public String getCheckTip() {
        // Reads the text from the view, not from the field, so it reflects the last setCheckTip;
        // without the view it returns "".
        if (tvCheckTip != null && tvCheckTip.getText() != null) {
            return tvCheckTip.getText().toString();
        }
        return "";
    }

    public String getmReportType() {
        return reportType;
    }

    public void setCheckTip(String checkTip) {
        // Null or empty text is ignored and the old tip stays.
        if (tvCheckTip != null && !TextUtils.isEmpty(checkTip)) {
            tvCheckTip.setText(checkTip);
        }
    }

    public void setChecked(boolean checked) {
        // The icon is updated at once to match.
        this.checked = checked;
        updateCheckImage();
    }

    public void setmReportType(String mReportType) {
        this.reportType = mReportType;
    }
}
