/*
 * A reusable title bar that inflates its own layout, caches its child views and exposes setters
 * for text, icons, colours, visibility and click callbacks. Every constructor runs initView, which
 * binds the views and routes clicks on seven children through one shared TitleBarClickListener.
 * After that it applies theme colours and status-bar padding. Callers register per-button callback
 * interfaces whose fields the click listener reads at click time, so a callback can be set or
 * replaced after inflation. A static helper returns to MainActivity or finishes the current
 * activity.
 */
package com.pelraria.common.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelraria.domain.ActivityStack;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

public class TitleBar extends RelativeLayout {




    /**
     * Each constructor inflates the layout at once through initView, so the child views exist as
     * soon as construction returns.
     */
    public TitleBar(Context context) {
        super(context);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Context used for colours, screen width and the status-bar helpers; it is set in initView.
     */
    Context context;

    /**
     * The bar's main row, which is fitted to the status bar or hidden entirely.
     */
    private RelativeLayout titleBarLayout;

    /**
     * Background behind the status bar area, coloured by setCustomStatusBarColor or
     * setCustomStatusBarResource and hidden by hideBackgroundViews.
     */
    private FrameLayout customStatusBarBg;
    /**
     * Background of the title row; once it exists, setBackgroundColor and setBackgroundResource
     * target it instead of the bar itself.
     */
    private View titleBarBgView;
    /**
     * Receives the status-bar fitting when hideTitleBarLayout removes the title row.
     */
    private View placeholderView;
    private ViewGroup rightGroup;

    /**
     * type img
     */
    private ImageView leftImgBtn;
    private ImageView leftSecondBtn;
    private ImageView rightImgBtn;
    private ImageView rightImgBtn2;

    private LinearLayout rightLayout;
    private TextView titleText;
    private TextView leftTitleText;
    private TextView rightBtnText;

    private View bottomDivider;

    private TextView dotNumberText;
    private ImageView dotImg;
    private RelativeLayout messageLayout;

    public interface OnLeftBtnClickListener {
        void onClick();
    }

    public interface OnLeftSecondBtnClickListener {
        void onClick();
    }

    public interface OnLeftTextClickListener {
        void onClick();
    }

    public interface OnRightBtnClickListener {
        void onClick();
    }

    public interface OnRightDotClickListener {
        void onClick();
    }

    public interface OnRightImgBtnClickListener {
        void onClick();
    }


    /**
     * The callback fields are package-visible so TitleBarClickListener can read them; a null field
     * makes that button's click do nothing, except for the second left button, which falls back to
     * backToMainOrFinish.
     */
    OnLeftBtnClickListener leftBtnClickListener;
    OnLeftTextClickListener leftTextClickListener;
    OnLeftSecondBtnClickListener leftSecondBtnClickListener;
    OnRightBtnClickListener rightBtnClickListener;
    /**
     * The second right layout uses the same callback interface as the first right layout, but it
     * has its own field.
     */
    OnRightBtnClickListener rightBtn2ClickListener;
    OnRightDotClickListener rightDotClickListener;
    OnRightImgBtnClickListener rightImgBtnClickListener;

    /**
     * A single listener instance is shared by every clickable child and dispatches on the clicked
     * view's id; it is created during field initialisation, which runs before the constructor body
     * calls initView.
     */
    private OnClickListener clickListener = new TitleBarClickListener(this);

    /**
     * Converts sp to pixels with rounding: at a scaledDensity of 2.0, 10sp gives (int)(20 + 0.5) =
     * 20.
     */
    private int sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Goes back to MainActivity when it is in the activity stack, otherwise finishes the current activity.
     */
    public static void backToMainOrFinish(Context context) {

        // When ActivityStack.containsName reports MainActivity's canonical name,
        // FLAG_ACTIVITY_CLEAR_TOP brings that activity forward and closes the activities above it.
        // The context is cast to Activity in both branches, so it must be an Activity.
        if (ActivityStack.containsName(MainActivity.class.getCanonicalName())) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            ((Activity) context).finish();
        }
    }

    /**
     * Passes the title row to ScreenUtils.adjustStatusBar, using the context that initView stored.
     */
    public void adjustTitleBarLayout() {
        ScreenUtils.adjustStatusBar(context, titleBarLayout);
    }

    public void setLeftTitlePadding(int left, int top, int right, int bottom) {
        if (leftTitleText == null) {
            return;
        }
        leftTitleText.setPadding(left, top, right, bottom);
    }

    public void setBottomDividerVisible(boolean isVisible) {
        if (bottomDivider == null) {
            return;
        }
        bottomDivider.setVisibility(isVisible ? View.VISIBLE : GONE);
    }

    /**
     * initView fitted the title row to the status bar; this fits the placeholder view instead,
     * then takes the title row out of the layout.
     */
    public void hideTitleBarLayout() {
        ScreenUtils.fitStatusBar(context, placeholderView);
        titleBarLayout.setVisibility(GONE);
    }

    /**
     * Inflates widget_title_bar into this bar; because attachToRoot is true, inflate returns this
     * bar itself, so the following lookups search its new children.
     */
    public void initView(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.widget_title_bar, this, true);


        customStatusBarBg = (FrameLayout) view.findViewById(R.id.f_custom_statusBarBg);

        placeholderView = view.findViewById(R.id.view_placeholder);

        titleBarLayout = (RelativeLayout) view.findViewById(R.id.rl_titleBarWidget_titleBar);

        titleBarBgView = view.findViewById(R.id.v_titleBarWidget_titleBarBg);


        rightGroup = view.findViewById(R.id.ll_right_group);

        leftImgBtn = view.findViewById(R.id.imgBtn_titleBarWidget_leftImgBtn);
        // Only seven children get the shared listener here; rightImgBtn2, the title text and the
        // dot number text are given none.
        leftImgBtn.setOnClickListener(clickListener);

        leftSecondBtn = view.findViewById(R.id.iv_titleBarWidget_leftSecondBtn);
        leftSecondBtn.setOnClickListener(clickListener);

        titleText = (TextView) view.findViewById(R.id.tv_titleBarWidget_titelText);

        leftTitleText = (TextView) view.findViewById(R.id.tv_titleBarWidget_left_titleText);
        leftTitleText.setOnClickListener(clickListener);

        rightLayout = view.findViewById(R.id.ll_widgetTitleBar_right);
        rightLayout.setOnClickListener(clickListener);

        // The second right layout is kept only as a local variable, so afterwards it is reached
        // only through its click callback.
        LinearLayout rightBt2 = view.findViewById(R.id.ll_widgetTitleBar_right2);
        rightBt2.setOnClickListener(clickListener);


        rightImgBtn = view.findViewById(R.id.imgBtn_titleBarWidget_rightImgBtn);
        rightImgBtn2 = view.findViewById(R.id.imgBtn_titleBarWidget_rightImgBtn2);

        rightBtnText = (TextView) view
                .findViewById(R.id.tv_titleBarWidget_rightBtn);

        dotNumberText = (TextView) view.findViewById(R.id.tv_titleBarWidget_dot_number);
        dotImg = (ImageView) view.findViewById(R.id.iv_titleBarWidget_dot_img);
        messageLayout = (RelativeLayout) view.findViewById(R.id.rl_titleBarWidget_message);
        dotImg.setOnClickListener(clickListener);
        rightImgBtn.setOnClickListener(clickListener);
        bottomDivider = view.findViewById(R.id.v_titleBarWidget_bottomDivider);
        // Screens whose ScreenUtils.getScreenWidth is 480 or less get smaller title and
        // right-button text; the sizes are sp2px results, so 10 at a scaledDensity of 1.5 gives
        // 15, which is passed to setTextSize.
        int width = ScreenUtils.getScreenWidth(this.context);
        if (width <= 480) {
            titleText.setTextSize(sp2px(10));
            rightBtnText.setTextSize(sp2px(9));
        }
        // Theme colours and status-bar padding are applied last, after every view they touch has
        // been found.
        applyThemeColors();
        adjustTitleBarPadding();
    }

    public void setLeftImgBtnVisible(boolean isVisible) {
        if (leftImgBtn == null) {
            return;
        }
        leftImgBtn.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void hideBackgroundViews() {
        titleBarBgView.setVisibility(GONE);
        bottomDivider.setVisibility(GONE);
        customStatusBarBg.setVisibility(GONE);
    }

    public void setLeftSecondBtnVisible(boolean isVisible) {
        if (leftSecondBtn == null) {
            return;
        }
        leftSecondBtn.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void adjustTitleBarPadding() {
        ScreenUtils.fitStatusBar(context, titleBarLayout);
    }

    /**
     * Showing the right text hides the right image button, so only one of the two shows; hiding
     * the text leaves the image as it is.
     */
    public void setRightTextVisible(boolean isVisible) {
        if (rightBtnText == null) {
            return;
        }
        if (isVisible) {
            rightBtnText.setVisibility(VISIBLE);
            rightImgBtn.setVisibility(GONE);
        } else {
            rightBtnText.setVisibility(GONE);
        }

    }

    /**
     * Sets the background, title, right text and divider colours from resources, overwriting any
     * colours a setter gave those views earlier.
     */
    public void applyThemeColors() {
        titleBarBgView.setBackgroundColor(ContextCompat.getColor(context, R.color.main_background));
        titleText.setTextColor(ContextCompat.getColor(context, R.color.title_bar_title));
        rightBtnText.setTextColor(ContextCompat.getColor(context, R.color.title_bar_right_text));
        bottomDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.setting_item_line));

    }

    /**
     * Works like setRightTextVisible in reverse: showing the image hides the right text.
     */
    public void setRightImgBtnVisible(boolean isVisible) {
        if (rightImgBtn == null) {
            return;
        }
        if (isVisible) {
            rightImgBtn.setVisibility(VISIBLE);
            rightBtnText.setVisibility(GONE);
        } else {
            rightImgBtn.setVisibility(GONE);
        }

    }

    /**
     * The getters return the cached child views themselves, so callers can change them beyond what
     * the setters offer.
     */
    public ViewGroup getLayoutRightGroup() {
        return rightGroup;
    }

    public View getRightDotImg() {
        return dotImg;
    }

    public View getRightDotNumber() {
        return dotNumberText;
    }

    public View getStatusBarBackgroundView() {
        return customStatusBarBg;
    }

    public String getTitle() {
        return titleText.getText().toString();
    }

    public View getTitleBarBackgroundView() {
        return titleBarBgView;
    }

    public TextView getTitleLeftText() {
        return leftTitleText;
    }

    public View getTitleText() {
        return titleText;
    }

    public TextView getmRightBtnTv() {
        return rightBtnText;
    }

    /**
     * Calls made before initView has set titleBarBgView go to the bar itself; later calls colour
     * only the title row background, not the status bar area.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (titleBarBgView == null) {
            super.setBackgroundColor(color);
            return;
        }
        titleBarBgView.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (titleBarBgView == null) {
            super.setBackgroundResource(resid);
            return;
        }
        titleBarBgView.setBackgroundResource(resid);
    }

    /**
     * Takes a colour resource id, unlike setTitelTextColor, which takes a colour value.
     */
    public void setContentTitleTextColor(int colorId) {
        if (titleText == null) {
            return;
        }
        titleText.setTextColor(getResources().getColor(colorId));
    }

    public void setCustomStatusBarColor(int color) {
        if (customStatusBarBg == null) {
            return;
        }
        customStatusBarBg.setBackgroundColor(color);
    }

    /**
     * Expects a resource id, which is passed to setBackgroundResource.
     */
    public void setCustomStatusBarResource(int color) {
        if (customStatusBarBg == null) {
            return;
        }
        customStatusBarBg.setBackgroundResource(color);
    }

    /**
     * The callback setters only store the listener; TitleBarClickListener reads the field on each
     * click, so passing null turns that button's callback off.
     */
    public void setLeftBtnOnClickListener(OnLeftBtnClickListener listener) {
        this.leftBtnClickListener = listener;
    }

    public void setLeftImgBtnImg(int regId) {
        if (leftImgBtn == null) {
            return;
        }
        leftImgBtn.setImageResource(regId);
    }

    public void setLeftSecondBtnImg(int resId) {
        if (leftSecondBtn == null) {
            return;
        }
        leftSecondBtn.setImageResource(resId);
    }

    /**
     * With no listener set, a click on the second left button falls back to backToMainOrFinish.
     */
    public void setLeftSecondBtnOnClickListener(OnLeftSecondBtnClickListener listener) {
        this.leftSecondBtnClickListener = listener;
    }

    public void setLeftTextOnClickListener(OnLeftTextClickListener listener) {
        this.leftTextClickListener = listener;
    }

    public void setLeftTitleText(String title) {
        if (leftTitleText == null) {
            return;
        }
        leftTitleText.setText(title);
    }

    public void setLeftTitleTextColor(int color) {
        if (leftTitleText == null) {
            return;
        }
        leftTitleText.setTextColor(color);
    }

    public void setLeftTitleTextSize(int size) {
        if (leftTitleText == null) {
            return;
        }
        leftTitleText.setTextSize(size);
    }

    public void setLeftTitleTextStyle(final Typeface typeface) {
        if (leftTitleText == null) {
            return;
        }
        leftTitleText.setTypeface(typeface);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setLeftTitleVisibility(int visiable) {
        if (leftTitleText == null) {
            return;
        }
        leftTitleText.setVisibility(visiable);
    }

    public void setRightBtn2OnClickListener(OnRightBtnClickListener listener) {
        this.rightBtn2ClickListener = listener;
    }

    public void setRightBtnBackgroundResource(int resId) {
        if (rightBtnText == null) {
            return;
        }
        rightBtnText.setBackgroundResource(resId);
    }

    public void setRightBtnImgOnClickListener(OnRightImgBtnClickListener listener) {
        this.rightImgBtnClickListener = listener;
    }

    public void setRightBtnOnClickListener(OnRightBtnClickListener listener) {
        this.rightBtnClickListener = listener;
    }

    public void setRightBtnText(String text) {
        if (rightBtnText == null) {
            return;
        }
        rightBtnText.setText(text);
    }

    public void setRightBtnTextColor(int color) {
        if (rightBtnText == null) {
            return;
        }
        rightBtnText.setTextColor(color);
    }

    public void setRightBtnTvVisibility(int visibility) {
        rightBtnText.setVisibility(visibility);
    }

    public void setRightDotImg(int resId) {
        if (dotImg == null) {
            return;
        }
        dotImg.setImageResource(resId);
    }

    public void setRightDotOnClickListener(OnRightDotClickListener listener) {
        this.rightDotClickListener = listener;
    }

    public void setRightImgBtn(int resId) {
        if (rightImgBtn == null) {
            return;
        }
        rightImgBtn.setImageResource(resId);
    }

    public void setRightImgBtn2(int resId) {
        if (rightImgBtn2 == null) {
            return;
        }
        rightImgBtn2.setImageResource(resId);
    }

    public void setRightImgBtn2Visibility(int visibility) {
        rightImgBtn2.setVisibility(visibility);
    }

    public void setRightImgBtnVisibility(int visiable) {
        rightImgBtn.setVisibility(visiable);
    }

    /**
     * The int is a LinearLayout orientation constant, HORIZONTAL or VERTICAL, applied to the right
     * layout.
     */
    public void setRightLlOrientation(int visiable) {
        rightLayout.setOrientation(visiable);
        rightLayout.invalidate();
    }

    /**
     * Takes a colour resource id and resolves it through getResources().getColor, unlike
     * setRightBtnTextColor, which takes a colour value.
     */
    public void setRightTextColor(int color) {
        if (rightBtnText == null) {
            return;
        }
        rightBtnText.setTextColor(getResources().getColor(color));
    }

    /**
     * TextView.setTextSize reads the value as sp.
     */
    public void setRightTextSize(int size) {
        rightBtnText.setTextSize(size);
    }

    public void setTitelText(String contentTitle) {
        if (titleText == null) {
            return;
        }
        titleText.setText(contentTitle);
    }

    public void setTitelTextColor(int color) {
        if (titleText == null) {
            return;
        }
        titleText.setTextColor(color);
    }

    /**
     * The size is in sp, the default unit of TextView.setTextSize.
     */
    public void setTitleTextSize(float contentTitleSize) {
        if (titleText == null) {
            return;
        }
        titleText.setTextSize(contentTitleSize);
    }

    public void setTitleTextStyle(final Typeface typeface) {
        if (titleText == null) {
            return;
        }
        titleText.setTypeface(typeface);
    }

    public void setTitleVisibility(int visiable) {
        titleText.setVisibility(visiable);
    }

}
