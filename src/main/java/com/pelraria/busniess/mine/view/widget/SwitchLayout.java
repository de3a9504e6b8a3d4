/*
 * Builds a toggle row from an inflated layout with a title, an optional subtitle and an icon. The
 * on/off state lives only in the icon's selected flag, which isChecked reads and setState writes.
 * Clicks on the icon go to the caller's listener, and that listener must call setState itself
 * because nothing here toggles the flag.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xyz.qingtian.R;

public class SwitchLayout extends LinearLayout {

    private ImageView icon;
    private TextView titleView;
    private TextView subTitleView;
    private Context context;

    public SwitchLayout(Context context){
        // Both shorter constructors chain to the three-argument one, so initViews runs exactly
        // once.
        this(context, null);
    }

    public SwitchLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SwitchLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews(){
        inflate(context, R.layout.layout_switch, this);
        titleView = findViewById(R.id.tv_switch);
        subTitleView = findViewById(R.id.tv_sub);
        icon = findViewById(R.id.iv_switch);
    }

    /**
     * 获取状态
     * @return
     */
    public boolean isChecked(){
        return icon.isSelected();
    }

    /**
     * 设置状态
     * @param isOpen true 打开，false 关闭
     */
    public void setState(boolean isOpen){
        icon.setSelected(isOpen);
    }

    /**
     * 设置文字
     * @param title
     */
    public void setTitle(CharSequence title){
        titleView.setText(title);
    }

    /**
     * 设置文字
     * @param title
     */
    public void setSubTitle(CharSequence title){
        // Null or empty text hides the subtitle instead of leaving a blank line, and the old text
        // stays set in the hidden view.
        if(!TextUtils.isEmpty(title)){
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(title);
        }else{
            subTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置点击事件
     * @param listener
     */
    public void setSwitchListener(OnClickListener listener){
        icon.setOnClickListener(listener);
    }
}
