/*
 * A centred, dimmed dialog that hosts an H5 page explaining family levels. showExplain registers
 * the dialog as an EventDispatcher observer, shows it, and builds and loads the web view inside
 * its container. update closes the dialog when event code 138 arrives. The dismiss listener set in
 * initView removes the observer again, so registration lasts from showExplain until dismissal.
 */
package com.pelraria.family.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class ExplainWebDialog extends BaseDialog implements Observer {

    private int dialogHeight;
    private FrameLayout containerLayout;
    private CommonH5View webView;
    private Context context;

    public ExplainWebDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_family_explain_webview, null);
        setContentView(view);
        containerLayout = findViewById(R.id.h5_view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the content behind the dialog to 40%.
        params.dimAmount = 0.4f;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;

        // Fixed height of 408dp; the width wraps the content.
        dialogHeight = DensityUtils.dpIntToPx(408);
        params.height = dialogHeight;

        getWindow().setAttributes(params);

        // Ties observer removal to dismissal, however the dialog ends up being closed.
        setOnDismissListener(new DismissObserverListener(this));
    }


    public void showExplain() {
        try {
            EventDispatcher.getInstance().addObserver(this);
            show();
            BridgeResult bridgeResult = new BridgeResult();
            bridgeResult.setSuccess(true);
            // The page address UrlConfig.levelDetailUrl is handed to the web view through the
            // title field of a successful BridgeResult, set before loadPage runs.
            bridgeResult.setTitle(UrlConfig.levelDetailUrl);
            webView = new CommonH5View(context, true);
            webView.setBridgeResult(bridgeResult);
            containerLayout.addView(webView);
            webView.loadPage();
        } catch (Exception e) {
            e.printStackTrace();
            // If any step throws, the observer is removed here so that a failed open does not stay
            // registered.
            EventDispatcher.getInstance().deleteObserver(this);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        if (o instanceof TaggedValue) {
            TaggedValue tv = (TaggedValue) o;
            // Only a TaggedValue carrying code 138 closes the dialog; other events are ignored.
            // The isShowing check skips dismissing a dialog that is already closed.
            if (tv.getCode() == 138) {
                if (isShowing()) {
                    dismiss();
                }
            }
        }
    }
}
