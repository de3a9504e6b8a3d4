/*
 * Lets an item view report any action with one untyped argument.
 */
package com.pelraria.callback2;

import android.view.View;

/**
 * item view的统一任意action的回调
 */
public interface ItemActionCallback {

    void onItemAction(View view, Object args);
}
