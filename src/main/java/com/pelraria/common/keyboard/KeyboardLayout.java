/*
 * FrameLayout that tracks the soft keyboard by comparing the Activity window's current visible
 * bottom with a bottom cached on first use. Its private GlobalLayoutWatcher runs on every global
 * layout. It updates keyboardShown and keyboardHeight, then calls the KeyboardListener. The
 * listener can be set or replaced at any time, and both fields can be read through their getters.
 */
package com.pelraria.common.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardLayout extends FrameLayout {
    private boolean keyboardShown = false;   //键盘,打开
    /**
     * Holds the last height measured while the keyboard was shown; it keeps that value after the
     * keyboard closes.
     */
    private int keyboardHeight = 0;    //键盘高度

    public KeyboardLayout(Context context) {
        this(context, null, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutWatcher());
    }


    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    private KeyboardListener listener;

    public KeyboardListener getKeyboardListener() {
        return listener;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    private class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Visible bottom cached by the first successful call to getVisibleBottom; 0 means it has
         * not been measured yet.
         */
        int lastBottom = 0;

        private int getVisibleBottom() {
            // When the context is not an Activity, the rect stays empty, so the bottom is 0 and
            // caching is retried on the next call.
            if (lastBottom > 0) return lastBottom;
            Rect rect = new Rect();
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            }
            return this.lastBottom =rect.bottom;
        }
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();

            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            }
            int heightOfVisibleArea = getVisibleBottom(); //获取全部可用面积的视图高度
            int visibleAreaHeight = rect.bottom;    //可视区域的高度
            // 键盘状态与当前可视区域一致时不处理
            if (heightOfVisibleArea <= visibleAreaHeight && !isKeyboardShown()
                    || heightOfVisibleArea > visibleAreaHeight && isKeyboardShown()) {
                return;
            }

            // Example: a cached bottom of 2000 and a current bottom of 1100 give 900, which is
            // above 2000/5 = 400, so the keyboard counts as shown with height 900. A return to
            // 2000 gives 0, so shown becomes false and the listener receives 0, while the stored
            // height stays 900.
            int keyboardHeight = heightOfVisibleArea - visibleAreaHeight;   //比较两者的高度
            //对比键盘和全屏高度,如果大于全屏高度的1/5,认为键盘打开
            boolean newKeyboardShown = Math.abs(keyboardHeight) > (heightOfVisibleArea / 5);
            if (newKeyboardShown) {
                KeyboardLayout.this.keyboardHeight = keyboardHeight;
            }
            KeyboardLayout.this.keyboardShown = newKeyboardShown;

            if (listener != null) {
                listener.onKeyboardChanged(newKeyboardShown, keyboardHeight);
            }

        }
    }


    /**
     * 键盘打开关闭监听
     */
    public interface KeyboardListener {
        void onKeyboardChanged(boolean show, int keyboardHeight);
    }
}
