/*
 * Settings-style row with a title, a description and a right arrow. The constructor reads the
 * title and description from XML attributes before inflating, so initView can apply them; setTvDes
 * afterwards updates the text and color, and setIsSelf hides the arrow or the whole row when
 * isSelf is false.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource.styleable.Styleable;
import com.xyz.qingtian.R;

public class UserEditItemView extends RelativeLayout {

  private TextView titleText;
  private TextView desText;
  private ImageView arrowIcon;

  private String title;
  private String des;

  private Context context;

  public UserEditItemView(Context context) {
    this(context, null);
  }

  public UserEditItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UserEditItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    readAttributes(context, attrs);
    initView();
  }

  private void initView() {
    View itemView = LayoutInflater.from(context).inflate(R.layout.item_user_edit_view, this, true);
    titleText = itemView.findViewById(R.id.tv_item_title);
    desText = itemView.findViewById(R.id.tv_item_des);
    arrowIcon = itemView.findViewById(R.id.iv_right_arrow);

    if (!TextUtils.isEmpty(title)) {
      titleText.setText(title);
    }
    setTvDes(des);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    if (attrs != null) {
      TypedArray array = context.obtainStyledAttributes(attrs, Styleable.UserEditItemView);
      // Index 1 holds the title and index 0 the description in this styleable.
      title = array.getString(1);
      des = array.getString(0);
      array.recycle();
    }
  }

  public void setIsSelf(boolean isSelf) {
    if (isSelf) {
      return;
    }
    // Uses the last non-empty description: a filled row loses its arrow, an empty one is hidden
    // entirely.
    if (!TextUtils.isEmpty(des)) {
      setRightArrowVisible(false);
    } else {
      setVisibility(GONE);
    }
  }

  public void setRightArrowVisible(boolean visible) {
    arrowIcon.setVisibility(visible ? VISIBLE : GONE);
  }

  public void setTvDes(String des) {
    // An empty value keeps the previous text and stored des and only switches to the grey color,
    // so des is never cleared by this method.
    if (!TextUtils.isEmpty(des)) {
      desText.setText(des);
      desText.setTextColor(Color.parseColor("#333333"));
      this.des = des;
    } else {
      desText.setTextColor(Color.parseColor("#C4C3C3"));
    }
  }
}
