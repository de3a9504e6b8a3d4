/*
 * Pairs text loaded from a string resource with an integer value.
 */
package com.solrarix.client.ui.widget;

import android.content.Context;

public class LabelItem {
    public CharSequence text;
    public int value;
    
    public LabelItem(Context ctx, int textResId, int v) {
        text = ctx.getResources().getText(textResId);
        value = v;
    }
}
