/*
 * Builds the install prompt that is shown after a non-forced download finishes.
 * InstallBuilder.create() inflates the layout, caches its views, attaches one InstallClickListener
 * to both the close icon and the confirm button, and sizes a centred window to full width and
 * content height. The callback and dialog fields are package-private because InstallClickListener
 * reads callback on each click and then dismisses dialog. setContent and setVersion only work
 * after create().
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
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.app.IdRes2;
import com.pelraria.app.LayoutRes;
import com.pelraria.app.StyleRes;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.app.update.manager.UpdateDialogListener;

public class InstallDialog extends BaseDialog {

    public InstallDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class InstallBuilder {
        private Context context;

        InstallDialog dialog;

        private View contentView;

        private ImageView closeIcon;

        private TextView contentText;

        private Button confirmButton;

        private TextView versionText;

        /**
         * While this is null, neither button does anything, because InstallClickListener returns
         * early.
         */
        UpdateDialogListener callback;

        /**
         * Both clickable views share this one listener instance, which tells them apart by view
         * id.
         */
        private View.OnClickListener clickListener = new InstallClickListener(this);


        public InstallBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each call inflates a new layout and replaces the cached views and the dialog.
         */
        public InstallDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(LayoutRes.dialog_install_update_version, null);

            closeIcon = contentView.findViewById(IdRes2.im_close_comment);
            contentText = contentView.findViewById(IdRes2.tv_update_context);
            confirmButton = contentView.findViewById(IdRes2.btn_ok);
            versionText = contentView.findViewById(IdRes2.tv_version);

            closeIcon.setOnClickListener(clickListener);
            confirmButton.setOnClickListener(clickListener);
            contentText.setMovementMethod(ScrollingMovementMethod.getInstance());


            dialog = new InstallDialog(context, StyleRes.ActionSheetDialogStyle);
            dialog.setContentView(contentView);

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            // By default a touch outside closes the dialog; UpdateManager.showDownloadedDialog
            // turns this off before it shows the dialog.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }


        public void setCallback(UpdateDialogListener callback) {
            this.callback = callback;
        }

        public void setContent(String content) {
            // A null or empty string keeps the layout's default text.
            if (null != contentText && !TextUtils.isEmpty(content)) {
                contentText.setText(content);
            }
        }

        public void setVersion(String version) {
            if (null != versionText && !TextUtils.isEmpty(version)) {
                // For example, "3.0" is shown as "v3.0".
                versionText.setText("v" + version);
            }
        }
    }
}
