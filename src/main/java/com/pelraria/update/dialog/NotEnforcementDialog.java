/*
 * Builds the optional-update prompt with cancel and confirm buttons.
 * NotEnforcementBuilder.create() inflates the layout, caches the description, button and version
 * views, wires both buttons to one NotEnforcementClickListener, and centres a window of full width
 * and content height. NotEnforcementClickListener reads the package-private callback and dialog
 * fields on every click, so the callback may be set after create(). setDescription and setVersion
 * only write into views that create() has cached.
 */
package com.pelraria.update.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelraria.app.IdRes2;
import com.pelraria.app.LayoutRes;
import com.pelraria.app.StyleRes;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.app.update.manager.UpdateDialogListener;

public class NotEnforcementDialog extends BaseDialog {

    public NotEnforcementDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class NotEnforcementBuilder {
        private Context context;

        /**
         * Set by create(); NotEnforcementClickListener dismisses this instance.
         */
        NotEnforcementDialog dialog;

        private View contentView;

        private TextView descText;

        private Button cancelButton;

        private Button confirmButton;

        private TextView versionText;

        /**
         * While this is null, both buttons do nothing.
         */
        UpdateDialogListener callback;

        private View.OnClickListener clickListener = new NotEnforcementClickListener(this);


        public NotEnforcementBuilder(Context context) {
            this.context = context;
        }

        /**
         * Repeated calls build a new dialog and point the builder's fields at it; an earlier
         * dialog keeps its own views.
         */
        public NotEnforcementDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(LayoutRes.dialog_not_enforcement_update_version, null);

            descText = contentView.findViewById(IdRes2.tv_update_dsc);
            cancelButton = contentView.findViewById(IdRes2.btn_cancel);
            confirmButton = contentView.findViewById(IdRes2.btn_ok);
            versionText = contentView.findViewById(IdRes2.tv_version);


            cancelButton.setOnClickListener(clickListener);
            confirmButton.setOnClickListener(clickListener);
            // Makes a long description scroll within its view.
            descText.setMovementMethod(ScrollingMovementMethod.getInstance());


            dialog = new NotEnforcementDialog(context, StyleRes.ActionSheetDialogStyle);
            dialog.setContentView(contentView);

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            // UpdateManager.showFirstUpdateDialog leaves this setting on, so a touch outside
            // closes the dialog without calling the callback.
            dialog.setCanceledOnTouchOutside(true);

            return dialog;
        }


        public void setCallback(UpdateDialogListener callback) {
            this.callback = callback;
        }

        public void setDescription(String desc) {
            // Null or empty text is ignored.
            if (null != descText && !TextUtils.isEmpty(desc)) {
                descText.setText(desc);
            }
        }

        public void setVersion(String version) {
            if (null != versionText && !TextUtils.isEmpty(version)) {
                // Adds a "v" prefix, e.g. "1.2" becomes "v1.2".
                versionText.setText("v" + version);
            }
        }
    }
}
