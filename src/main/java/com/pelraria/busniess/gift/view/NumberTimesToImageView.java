/*
 * Shows a positive count as a row of digit images followed by a suffix image, in a horizontal
 * LinearLayout whose children are aligned to the bottom. setNumberImageResIds supplies the image
 * table, builds the child views once through createViews and hides them. showNumber then fills the
 * digit views left to right from that table; when a nonzero max is exceeded, it shows three images
 * from the number_luck_images array in place of the digits. Until a table is set, showNumber only
 * hides everything.
 */
package com.pelraria.busniess.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

public class NumberTimesToImageView extends LinearLayout {
    /**
     * Indexes 0 to 9 are looked up by digit value and index 10 is the suffix image, so the table
     * needs at least eleven entries.
     */
    private int[] imageResIds;
    private ImageView suffixView;
    /**
     * Upper limit for showing digits; zero turns the limit off.
     */
    private long max;
    /**
     * Last value passed to showNumber that got past its guard; getNumber returns 0 before that.
     */
    private long number;
    /**
     * createViews creates only the first six digit views; digit6View to digit9View stay null, and
     * hideAllDigits checks each one for that.
     */
    private ImageView digit0View;
    private ImageView digit1View;
    private ImageView digit2View;
    private ImageView digit3View;
    private ImageView digit4View;
    private ImageView digit5View;
    private ImageView digit6View;
    private ImageView digit7View;
    private ImageView digit8View;
    private ImageView digit9View;
    /**
     * Entries 0 to 2 replace the first three digit slots when max is exceeded.
     */
    private int[] luckImageResIds;

    public NumberTimesToImageView(Context context) {
        super(context);
        // The table starts unset, so showNumber hides everything until setNumberImageResIds is
        // called.
        imageResIds = null;
        luckImageResIds = ResourceUtils.getResourceIds(R.array.number_luck_images);
        this.configureLayout(null);
    }

    public NumberTimesToImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageResIds = null;
        luckImageResIds = ResourceUtils.getResourceIds(R.array.number_luck_images);
        this.configureLayout(attrs);
    }

    public NumberTimesToImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageResIds = null;
        luckImageResIds = ResourceUtils.getResourceIds(R.array.number_luck_images);
        this.configureLayout(attrs);
    }

    /**
     * attrs is not read. Bottom gravity lines up digit images of different heights on their lower
     * edge.
     */
    private void configureLayout(AttributeSet attrs) {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.BOTTOM);
    }

    private void hideAllDigits() {
        // Each view is null-checked, so this can run before createViews or for digit views it
        // never created.
        if(this.suffixView != null) {
            this.suffixView.setVisibility(GONE);
        }
        if(this.digit0View != null) {
            this.digit0View.setVisibility(GONE);
        }
        if(this.digit1View != null) {
            this.digit1View.setVisibility(GONE);
        }
        if(this.digit2View != null) {
            this.digit2View.setVisibility(GONE);
        }
        if(this.digit3View != null) {
            this.digit3View.setVisibility(GONE);
        }
        if(this.digit4View != null) {
            this.digit4View.setVisibility(GONE);
        }
        if(this.digit5View != null) {
            this.digit5View.setVisibility(GONE);
        }
        if(this.digit6View != null) {
            this.digit6View.setVisibility(GONE);
        }

        if(this.digit7View != null) {
            this.digit7View.setVisibility(View.GONE);
        }
        if(this.digit8View != null) {
            this.digit8View.setVisibility(GONE);
        }
        if(this.digit9View != null) {
            this.digit9View.setVisibility(GONE);
        }
    }

    /**
     * 显示数字，超过上限时改为显示幸运倍数图片
     */
    public void showNumber(long number) {
        // Zero, a negative number, a missing or empty table, or a null context hides every image
        // and leaves number unchanged.
        if(number <= 0 || this.imageResIds == null || this.imageResIds.length <= 0 || this.getContext() == null) {
            this.hideAllDigits();
        } else {
            this.number = number;
            // String.valueOf of a positive long has no sign and at least one character, so 305
            // gives the characters 3, 0 and 5.
            char[] numberChar = String.valueOf(number).toCharArray();
            if(numberChar.length > 0) {
                // The suffix shows in both the luck case and the digit case.
                this.suffixView.setVisibility(VISIBLE);
                // With max 100, showNumber(305) puts luck images 0, 1 and 2 in the first three
                // slots and hides the rest, whatever the digit count. With max 0 the same call
                // shows the digits 3, 0 and 5.
                if(number > this.max && this.max != 0) {
                    this.digit0View.setVisibility(VISIBLE);
                    this.digit0View.setImageResource(this.luckImageResIds[0]);
                    this.digit1View.setVisibility(VISIBLE);
                    this.digit1View.setImageResource(this.luckImageResIds[1]);
                    this.digit2View.setVisibility(View.VISIBLE);
                    this.digit2View.setImageResource(this.luckImageResIds[2]);
                    if(this.digit3View != null) {
                        this.digit3View.setVisibility(GONE);
                    }
                    if(this.digit4View != null) {
                        this.digit4View.setVisibility(View.GONE);
                    }
                    if(this.digit5View != null) {
                        this.digit5View.setVisibility(GONE);
                    }
                    if(this.digit6View != null) {
                        this.digit6View.setVisibility(GONE);
                    }
                    if(this.digit7View != null) {
                        this.digit7View.setVisibility(View.GONE);
                    }
                    if(this.digit8View != null) {
                        this.digit8View.setVisibility(GONE);
                    }
                    if(this.digit9View != null) {
                        this.digit9View.setVisibility(GONE);
                    }
                    return;
                }

                // Slot i shows character i of the decimal string. For 305, slot 0 gets
                // imageResIds[3], slot 1 gets imageResIds[0], slot 2 gets imageResIds[5], and
                // slots 3 to 5 are hidden.
                for(int i = 0; i < 6; ++i) {
                    if(i < numberChar.length) {
                        // StringUtils2.toInt turns the digit character into the int used as the
                        // index into imageResIds.
                        int v = StringUtils2.toInt(Character.valueOf(numberChar[i]));
                        switch(i) {
                            case 0: {
                                this.digit0View.setVisibility(VISIBLE);
                                this.digit0View.setImageResource(this.imageResIds[v]);
                                break;
                            }
                            case 1: {
                                this.digit1View.setVisibility(VISIBLE);
                                this.digit1View.setImageResource(this.imageResIds[v]);
                                break;
                            }
                            case 2: {
                                this.digit2View.setVisibility(VISIBLE);
                                this.digit2View.setImageResource(this.imageResIds[v]);
                                break;
                            }
                            case 3: {
                                this.digit3View.setVisibility(VISIBLE);
                                this.digit3View.setImageResource(this.imageResIds[v]);
                                break;
                            }
                            case 4: {
                                this.digit4View.setVisibility(VISIBLE);
                                this.digit4View.setImageResource(this.imageResIds[v]);
                                break;
                            }
                            case 5: {
                                this.digit5View.setVisibility(VISIBLE);
                                this.digit5View.setImageResource(this.imageResIds[v]);
                                break;
                            }
                            case 6: {
                                this.digit6View.setVisibility(VISIBLE);
                                this.digit6View.setImageResource(this.imageResIds[v]);
                                break;
                            }
                            case 7: {
                                this.digit7View.setVisibility(VISIBLE);
                                this.digit7View.setImageResource(this.imageResIds[v]);
                                break;
                            }
                            case 8: {
                                this.digit8View.setVisibility(VISIBLE);
                                this.digit8View.setImageResource(this.imageResIds[v]);
                                break;
                            }
                            case 9: {
                                this.digit9View.setVisibility(VISIBLE);
                                this.digit9View.setImageResource(this.imageResIds[v]);
                                break;
                            }
                        }
                    } else {
                        // Slots past the last digit are hidden, so a shorter number leaves no
                        // digits of a longer one visible; showing 56 after 1234 hides slots 2 and
                        // 3.
                        switch(i) {
                            case 0: {
                                this.digit0View.setVisibility(GONE);
                                break;
                            }
                            case 1: {
                                this.digit1View.setVisibility(GONE);
                                break;
                            }
                            case 2: {
                                this.digit2View.setVisibility(GONE);
                                break;
                            }
                            case 3: {
                                this.digit3View.setVisibility(GONE);
                                break;
                            }
                            case 4: {
                                this.digit4View.setVisibility(GONE);
                                break;
                            }
                            case 5: {
                                this.digit5View.setVisibility(GONE);
                                break;
                            }
                            case 6: {
                                this.digit6View.setVisibility(GONE);
                                break;
                            }
                            case 7: {
                                this.digit7View.setVisibility(GONE);
                                break;
                            }
                            case 8: {
                                this.digit8View.setVisibility(GONE);
                                break;
                            }
                            case 9: {
                                this.digit9View.setVisibility(GONE);
                                break;
                            }
                        }
                    }
                }

                return;
            }
            this.hideAllDigits();
        }
    }

    public boolean hasImageResIds() {
        // True only when a table is set and it has at least one entry.
        return this.imageResIds != null && this.imageResIds.length > 0 ? true : false;
    }

    /**
     * 创建数字位ImageView及末尾的后缀ImageView
     */
    public void createViews() {
        // suffixView serves as the built marker: once it exists, later calls add nothing.
        if(this.suffixView == null) {
            // All six digit views and the suffix share this one wrap-content LayoutParams object.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for(int i = 0; i < 6; ++i) {
                ImageView imageNumberView = null;
                switch(i) {
                    case 0: {
                        imageNumberView = new ImageView(this.getContext());
                        this.digit0View = imageNumberView;
                        // CENTER_INSIDE scales an image down to fit the view but never enlarges
                        // it.
                        this.digit0View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        this.digit0View.setLayoutParams(params);
                        imageNumberView = this.digit0View;
                        break;
                    }
                    case 1: {
                        imageNumberView = new ImageView(this.getContext());
                        this.digit1View = imageNumberView;
                        this.digit1View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        this.digit1View.setLayoutParams(params);
                        imageNumberView = this.digit1View;
                        break;
                    }
                    case 2: {
                        imageNumberView = new ImageView(this.getContext());
                        this.digit2View = imageNumberView;
                        this.digit2View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        this.digit2View.setLayoutParams(params);
                        imageNumberView = this.digit2View;
                        break;
                    }
                    case 3: {
                        imageNumberView = new ImageView(this.getContext());
                        this.digit3View = imageNumberView;
                        this.digit3View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        this.digit3View.setLayoutParams(params);
                        imageNumberView = this.digit3View;
                        break;
                    }
                    case 4: {
                        imageNumberView = new ImageView(this.getContext());
                        this.digit4View = imageNumberView;
                        this.digit4View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        this.digit4View.setLayoutParams(params);
                        imageNumberView = this.digit4View;
                        break;
                    }
                    case 5: {
                        imageNumberView = new ImageView(this.getContext());
                        this.digit5View = imageNumberView;
                        this.digit5View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        this.digit5View.setLayoutParams(params);
                        imageNumberView = this.digit5View;
                        break;
                    }
                    case 6: {
                        imageNumberView = new ImageView(this.getContext());
                        this.digit6View = imageNumberView;
                        this.digit6View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        this.digit6View.setLayoutParams(params);
                        imageNumberView = this.digit6View;
                        break;
                    }
                    case 7: {
                        imageNumberView = new ImageView(this.getContext());
                        this.digit7View = imageNumberView;
                        this.digit7View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        this.digit7View.setLayoutParams(params);
                        imageNumberView = this.digit7View;
                        break;
                    }
                    case 8: {
                        imageNumberView = new ImageView(this.getContext());
                        this.digit8View = imageNumberView;
                        this.digit8View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        this.digit8View.setLayoutParams(params);
                        imageNumberView = this.digit8View;
                        break;
                    }
                    case 9: {
                        imageNumberView = new ImageView(this.getContext());
                        this.digit9View = imageNumberView;
                        this.digit9View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        this.digit9View.setLayoutParams(params);
                        imageNumberView = this.digit9View;
                        break;
                    }
                }

                // Digit views are added in slot order, so slot 0 is leftmost.
                this.addView(imageNumberView);
            }

            // The suffix is added last, so it sits to the right of the digits.
            this.suffixView = new ImageView(this.getContext());
            this.suffixView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.suffixView.setLayoutParams(params);
            // Reads index 10, so imageResIds must already hold at least eleven entries;
            // setNumberImageResIds assigns it before calling this.
            this.suffixView.setImageResource(this.imageResIds[10]);
            this.addView(this.suffixView);
        }
    }

    public long getMax() {
        return this.max;
    }

    public long getNumber() {
        return this.number;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMax(long max) {
        // Takes effect on the next showNumber call; the number already shown is not redrawn.
        this.max = max;
    }

    public void setNumberImageResIds(int[] imageResIds) {
        // The table is stored before createViews reads its suffix entry. When the views already
        // exist, only the table is replaced and the suffix keeps the image from the table in use
        // when it was created.
        this.imageResIds = imageResIds;
        this.createViews();
        this.hideAllDigits();
    }
}
