/*
 * Toast subclass that reuses two cached instances, one per visual style, and each inflates its
 * custom layout only the first time. That first call keeps the layout's TextView in messageView,
 * centers the toast vertically and sets its text and duration. Later calls only replace the text
 * and duration. Every call then resets the background drawable. setText is overridden so that text
 * changes reach the inflated TextView.
 */
package com.pelraria.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelraria.app.DrawableIds;
import com.pelraria.app.IdRes2;
import com.pelraria.app.LayoutRes;

public class CustomToast extends Toast {
    /**
     * Cached per style and shared by all callers, so repeated calls reuse one Toast object instead
     * of creating new ones.
     */
    private static CustomToast sharpInstance;

    private TextView messageView;

    private static CustomToast ovalInstance;

    public CustomToast(Context context) {
        super(context);
    }

    public static CustomToast makeOvalText(Context context, CharSequence text, int duration) {
        if (ovalInstance == null) {
            ovalInstance = new CustomToast(context);

            // The context given on this first call is the one the instance is built with; later
            // contexts are used only to load the background.
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutRes.layout_toast_oval, null);
            ovalInstance.messageView = (TextView) view.findViewById(IdRes2.tv_msg);
            ovalInstance.messageView.setText(text);
            ovalInstance.setView(view);
            ovalInstance.setDuration(duration);
            ovalInstance.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        } else {
            // This goes through the overridden setText, which updates messageView.
            ovalInstance.setText(text);
            ovalInstance.setDuration(duration);
        }
        // The background is reapplied on every call and loaded from the current caller's
        // resources.
        ovalInstance.getView().setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.bg_oval_toast));

        return ovalInstance;
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        if (sharpInstance == null) {
            sharpInstance = new CustomToast(context);

            // Same setup as the oval style, but with its own layout and the msg view id.
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutRes.layout_toastwithbg, null);
            sharpInstance.messageView = (TextView) view.findViewById(IdRes2.msg);
            sharpInstance.messageView.setText(text);
            sharpInstance.setView(view);
            sharpInstance.setDuration(duration);
            sharpInstance.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        } else {
            sharpInstance.setText(text);
            sharpInstance.setDuration(duration);
        }
        sharpInstance.getView().setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.sharp_toast_day));

        return sharpInstance;
    }

    @Override
    public void setText(CharSequence text) {
        // Needs messageView, which only makeText and makeOvalText set.
        messageView.setText(text);
    }
}
