/*
 * Holds the state that the two keyboard watchers read and write: the watched view, the last
 * measured height and the listener. The Activity constructor watches the visible frame of the
 * decor view. The View constructor watches that view's vertical position on screen. In both cases
 * the watcher is registered at once, before any listener is set.
 */
package com.pelraria.common.keyboard;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class KeyboardObserver {
    View decorView; //实际上的decorView 如果传入activity, 就是decorView, 如果传入普通的View, 就是具体的View
    int lastHeight; //上一个高度
    /**
     * May be null; the watchers still update lastHeight while it is.
     */
    KeyboardHeightListener listener;


    /**
     * 使用Activity进行初始化
     *
     * @param activity Activity
     */
    public KeyboardObserver(Activity activity) {
        Window window = activity.getWindow();
        decorView = window.getDecorView();   //获取根节点
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new DecorViewKeyboardWatcher(this));
    }

    public KeyboardObserver(View view) {
        decorView = view;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewKeyboardWatcher(this));
    }

    /**
     * 设置键盘高度监听
     *
     * @param listener KeyboardHeightListener
     */
    public void setKeyboardListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }


    public interface KeyboardHeightListener {
        void onKeyboardOpened(int keyboardHeight);

        void onKeyboardClosed(int keyboardHeight);
    }
}
