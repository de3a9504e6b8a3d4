/*
 * Builds and fills the full-screen forced-update dialog. EnforcementBuilder.create() inflates the
 * layout, caches its child views, wires the update button to an EnforcementClickListener and sizes
 * the window. The setters then write into those cached views, so they only take effect after
 * create(). EnforcementClickListener reads the builder's listener field at click time, so the
 * listener can be set before or after create(). UpdateManager keeps the builder so it can push
 * download progress and switch the button to its install state.
 */
package com.pelraria.update.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelraria.app.IdRes2;
import com.pelraria.app.LayoutRes;
import com.pelraria.app.StyleRes;
import com.pelraria.dialog.BaseDialog;

public class EnforcementDialog extends BaseDialog {

    private Activity activity;

    public EnforcementDialog(Context context, int theme) {
        super(context, theme);
        // The context is cast only when it is an Activity; otherwise activity stays null.
        if (context instanceof Activity)
            activity = (Activity) context;
    }

    public static class EnforcementBuilder {
        private Context context;

        private EnforcementDialog dialog;

        private View contentView;

        private TextView descText;

        private TextView updateButton;

        private TextView versionText;

        private ProgressBar progressBar;

        private TextView progressText;

        /**
         * Package-private so EnforcementClickListener can read it; while it is null, update-button
         * clicks do nothing.
         */
        UpdateClickListener listener;

        private LinearLayout progressLayout;

        /**
         * Built with the builder itself, so the click listener sees any later change to listener.
         */
        private View.OnClickListener clickListener = new EnforcementClickListener(this);

        public EnforcementBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each call inflates a fresh view tree and replaces the cached views and the dialog, so
         * later setters target the newest dialog.
         */
        public EnforcementDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(LayoutRes.dialog_enforcement_update_version, null);
            updateButton = contentView.findViewById(IdRes2.tv_update_button);
            descText = contentView.findViewById(IdRes2.tv_update_dsc);
            versionText = contentView.findViewById(IdRes2.tv_version);
            progressBar = contentView.findViewById(IdRes2.pb_update_progress);
            progressLayout = contentView.findViewById(IdRes2.ll_update_progress);
            progressText = contentView.findViewById(IdRes2.tv_downloading_progress);

            updateButton.setOnClickListener(clickListener);
            // Lets a long description scroll inside its TextView instead of being clipped.
            descText.setMovementMethod(ScrollingMovementMethod.getInstance());

            dialog = new EnforcementDialog(context, StyleRes.ActionSheetDialogStyle);
            dialog.setContentView(contentView);

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Both dimensions are MATCH_PARENT, so the dialog covers the whole window.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);

            return dialog;
        }


        public void setButtonVisibility(int visibility) {
            if (null != updateButton) {
                updateButton.setVisibility(visibility);
            }
        }

        public void setListener(UpdateClickListener listener) {
            this.listener = listener;
        }

        public void setDescription(String desc) {
            // A null or empty description is skipped, which leaves the layout's default text.
            if (null != descText && !TextUtils.isEmpty(desc)) {
                descText.setText(desc);
            }
        }

        public void setButtonVisible(int visible) {
            if (null != updateButton) {
                updateButton.setVisibility(visible);
            }
        }

        public void setButtonText(String text) {
            if (null != updateButton && !TextUtils.isEmpty(text)) {
                updateButton.setText(text);
            }
        }


        /**
         * The bar and the label take the same value, e.g. 45 gives bar position 45 and the text
         * "45%"; before create() nothing changes.
         */
        public void setProgress(int progress) {
            if (null != progressBar && null != progressText) {
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
            }
        }

        public void setVersionText(String version) {
            if (null != versionText && !TextUtils.isEmpty(version)) {
                // Adds a "v" prefix, so "2.1.0" shows as "v2.1.0".
                versionText.setText("v" + version);
            }
        }

        public void setProgressVisibility(int visibility) {
            if (null != progressLayout) {
                progressLayout.setVisibility(visibility);
            }
        }

        public interface UpdateClickListener {
            void onUpdateClick();
        }
    }
}
