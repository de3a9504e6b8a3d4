/*
 * Shows a dialog where the user names a selected widget and its page, then saves that through
 * Reporter.savaIdConfig. setData stores the ViewNode, derives the widget id and a page id, and
 * fills the labels. onCreate binds the views, and onClick validates the inputs, saves, notifies
 * the listener and dismisses. Labels are filled only when setData runs after the views are bound.
 * The stored data is kept either way.
 */
package com.tellelix.tracker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tellelix.tracker.models.ViewNode;
import com.tellelix.tracker.processor.ProcessorCenter;
import com.tellelix.tracker.utils.StringEncrypt;

public class TrackCircleDialog extends Dialog implements View.OnClickListener {
    //设置监听
    private OnCommonDialogListener mOnCommonDialogListener;
    private TextView save;
    private EditText mEtExplain;
    private EditText mEtPageName;
    private TextView jump;
    private LinearLayout mPageLayout;
    private TextView tvEventID;
    private TextView tvPaths;
    private TextView tvPagename;
    /**
     * setData sets this from the node's widget id. When it is empty, tapping save still dismisses
     * the dialog but sends nothing.
     */
    private String eventID;

    public TrackCircleDialog(@NonNull Context context) {
        // Delegates with the TrackDialog style as the theme.
        this(context, R.style.TrackDialog);
    }

    public TrackCircleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * setData must run before save is tapped, because the save path reads viewNode. Any exception
     * is swallowed, and the dialog then stays open.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.save) {
                // If either field is empty, a toast shows and the method returns before saving, so
                // the dialog stays open for correction.
                if (TextUtils.isEmpty(mEtPageName.getText()) || TextUtils.isEmpty(mEtExplain.getText())) {
                    Toast.makeText(getContext(), "请填写所有配置项", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.isEmpty(mEtExplain.getText()) && !TextUtils.isEmpty(mEtPageName.getText()) && !TextUtils.isEmpty(eventID)) {
                    // The widget path and clickability come from the node stored by setData. The
                    // two text fields supply the widget name and page name.
                    Reporter.getInstance().savaIdConfig(eventID, String.valueOf(mEtExplain.getText()), String.valueOf(mEtPageName.getText()), viewNode.mParentXPath.toString(), viewNode.isClickable);
                }
                if (null != mOnCommonDialogListener) {
                    // The listener is notified before dismiss, and its boolean result is not read.
                    mOnCommonDialogListener.onOk();
                }
                dismiss();
            } else if (v.getId() == R.id.jump) {

                if (null != mOnCommonDialogListener) {
                    mOnCommonDialogListener.onCancel();
                }
                dismiss();
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_dialog);
        // Each field stays null until onCreate runs, and Dialog runs onCreate on its first create
        // or show.
        mPageLayout = (LinearLayout) findViewById(R.id.layout_page);
        mEtExplain = (EditText) findViewById(R.id.edit_name);
        mEtPageName = (EditText) findViewById(R.id.page_edit_name);

        jump = (TextView) findViewById(R.id.jump);
        jump.setOnClickListener(this);
        jump.setVisibility(View.GONE);
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);

        tvPaths = (TextView) findViewById(R.id.paths);
        tvEventID = (TextView) findViewById(R.id.event_id);
        tvPagename = (TextView) findViewById(R.id.pageName);

    }

    private ViewNode viewNode;
    private String pageID;

    /**
     * The null checks let this run before onCreate. The labels then stay empty, but viewNode and
     * eventID are still stored. A resumed activity must exist, or the calls below throw.
     */
    public void setData( ViewNode viewNode) {
        this.viewNode = viewNode;
        if (tvPagename != null) {
            tvPagename.setText("pagename:" + ProcessorCenter.coreAppState().getResumedActivity().getClass().getSimpleName());
        }

        this.eventID = viewNode.getWidgetID();
        if (tvEventID != null) {
            tvEventID.setText("eventID :" + this.eventID);
        }

        if (tvPaths != null) {
            tvPaths.setText("paths   :" + viewNode.mParentXPath);
        }
        // pageID is the SHA-256 of the resumed activity's canonical class name, made through
        // StringEncrypt.Encrypt.
        pageID = StringEncrypt.Encrypt(ProcessorCenter.coreAppState().getResumedActivity().getClass().getCanonicalName(), "SHA-256");
        // For a node whose window prefix is "/DialogWindow", the current dialog's canonical class
        // name is appended before hashing. For example, "a.MainActivity" plus "a.EditDialog" is
        // hashed as one string, so the same dialog shown over two activities gets two ids.
        if ("/DialogWindow".equals(viewNode.mWindowPrefix)) {
            String name = ProcessorCenter.coreAppState().getResumedActivity().getClass().getCanonicalName();
            Dialog currentDialog = ProcessorCenter.coreAppState().getDialog();
            if (currentDialog != null) {
                name = name + currentDialog.getClass().getCanonicalName();
            }
            pageID = StringEncrypt.Encrypt(name, "SHA-256");
        }


    }

    /**
     * 设置监听
     *
     * @param OnClickListener
     */
    public TrackCircleDialog setOnCommonDialogListener(OnCommonDialogListener OnClickListener) {
        // Returns this so the call can be chained after construction.
        this.mOnCommonDialogListener = OnClickListener;
        return this;
    }

    /**
     * 监听事件
     */
    public interface OnCommonDialogListener {
        /**
         * onClick calls onOk after a save attempt and onCancel for jump. Both return values are
         * ignored.
         */
        public boolean onOk();

        public boolean onCancel();
    }

}
