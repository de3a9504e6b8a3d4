/*
 * Fixed-size 320 dp square dialog that hosts a CommonH5View loading UrlConfig.levelUrl, and closes
 * itself on a dispatched event. showWebView registers the dialog as an EventDispatcher observer,
 * shows it, and adds a new H5 view to the container. The DismissListener set in initView removes
 * the observer on dismiss. update closes the dialog when a TaggedValue with the matching code
 * arrives.
 */
package com.pelraria.family.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelraria.app.UrlConfig;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.nativeh5.view.widget.CommonH5View;
import com.pelraria.bridge.model.BridgeResult;
import com.xyz.qingtian.R;

import java.util.Observable;
import java.util.Observer;

public class FamilyVestWebDialog extends BaseDialog implements Observer {

    private Context context;
    private CommonH5View webView;
    private FrameLayout container;
    /**
     * Holds the 320 dp size in pixels. Only the window height reads it, and the width repeats the
     * same conversion.
     */
    private int size;

    public FamilyVestWebDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_family_vest_webview, null));
        container = findViewById(R.id.h5_view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The transparent background lets the layout's own shape show, while dimAmount 0.4 darkens
        // the screen behind it.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.4f;
        lp.width = DensityUtils.dpIntToPx(320);
        size = DensityUtils.dpIntToPx(320);
        lp.height = size;
        getWindow().setAttributes(lp);
        setOnDismissListener(new DismissListener(this));
    }

    public void showWebView() {
        try {
            // The observer is added before show(), so an event that arrives during setup can
            // already close the dialog.
            EventDispatcher.getInstance().addObserver(this);
            show();
            BridgeResult result = new BridgeResult();
            result.setSuccess(true);
            // The bridge result carries the level URL in its title field, which setBridgeResult
            // hands to the H5 view before loadPage.
            result.setTitle(UrlConfig.levelUrl);
            // A new H5 view is built and added on each call, because the container is never
            // cleared here.
            webView = new CommonH5View(context, true);
            webView.setBridgeResult(result);
            container.addView(webView);
            webView.loadPage();
        } catch (Exception e) {
            e.printStackTrace();
            // Removing the observer on failure keeps a dialog that never finished showing from
            // staying registered.
            EventDispatcher.getInstance().deleteObserver(this);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Arguments that are not TaggedValue are ignored, so other broadcasts on the shared
        // dispatcher pass through.
        if (arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            switch (taggedValue.getCode()) {
                // event code that closes this dialog
                case 138:
                    // The check avoids calling dismiss on a dialog that is already closed.
                    if (isShowing()) {
                        dismiss();
                    }
                    break;
            }
        }
    }
}
