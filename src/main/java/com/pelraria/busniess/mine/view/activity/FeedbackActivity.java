/*
 * Collects feedback text, a contact and picked pictures, then sends them in two phases. Picking
 * adds local paths, compressed where possible, to imagePaths. Submitting clears uploadedUrls and
 * calls uploadNext, which uploads one path per call and is re-entered from onUploaded until every
 * path has a URL. It then submits a FeedbackBean carrying the comma-joined URLs, and the
 * ReportCallback methods either finish the screen or re-enable submit.
 */
package com.pelraria.busniess.mine.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.friends.report.ReportCallback;
import com.pelraria.busniess.mine.bean.FeedbackBean;
import com.pelraria.busniess.mine.view.activity.adpter.FeedbackPicAdapter;
import com.pelraria.busniess.social.api.FeedbackPresenter;
import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.photo.dialog.SelectPicDialog;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: text, up to four pictures and a contact; pictures are uploaded one by one, then
 * FeedbackPresenter submits them with the text.
 */
public class FeedbackActivity extends BaseActivity implements SelectPicDialog.PickResultListener, ReportCallback {

    /**
     * Also the grid's column count, so all pictures fit on one row.
     */
    private static final int MAX_PICTURES = 4;

    /**
     * Local paths in pick order; the index of the next upload is uploadedUrls.size().
     */
    final List<String> imagePaths = new ArrayList<>();
    private final List<String> uploadedUrls = new ArrayList<>();
    EditText contentEdit;
    View rootLayout;
    TextView countText;
    ImageView uploadCheck;
    int reasonIndex = 0;
    int maxTextLength = 200;
    String reason = "";
    boolean textValid;
    private EditText contactEdit;
    private TextView submitText;
    private RecyclerView picList;
    private FeedbackPicAdapter picAdapter;
    private SelectPicDialog picDialog;
    private FeedbackPresenter presenter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        TitleBar titleBar = findViewById(R.id.titleBar_feedback);
        titleBar.setTitelText(getString(R.string.feedback_title));
        titleBar.setLeftBtnOnClickListener(new FeedbackTitleBarBackListener(this));
        rootLayout = findViewById(R.id.ll_feedback_root);
        contentEdit = findViewById(R.id.et_feedback_content);
        contactEdit = findViewById(R.id.et_feedback_contact);
        countText = findViewById(R.id.tv_feedback_count);
        uploadCheck = findViewById(R.id.iv_feedback_upload);
        submitText = findViewById(R.id.tv_feedback_submit);
        picList = findViewById(R.id.rv_feedback_pics);
        countText.setText(reasonIndex + "/" + maxTextLength);
        picList.setLayoutManager(new GridLayoutManager(this, MAX_PICTURES));
        picAdapter = new FeedbackPicAdapter(this);
        picAdapter.setListener(new FeedbackPicListener(this));
        picList.setAdapter(picAdapter);
        contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
        rootLayout.setOnTouchListener(new FeedbackTouchListener(this));
        uploadCheck.setOnClickListener(new FeedbackUploadToggleListener(this));
        submitText.setOnClickListener(new SubmitClickListener());
        presenter = new FeedbackPresenter(this);
        // Called after the adapter is set, so the grid and the button match the empty starting
        // state.
        refreshPicList();
        updateSubmitState();
    }

    final void refreshPicList() {
        List<String> list = new ArrayList<>(imagePaths);
        if (list.size() < MAX_PICTURES) {
            // This placeholder entry is added only while fewer than four pictures are picked; with
            // 4 picked, the list holds just the 4 paths.
            list.add("PICTURE_SELECT");
        }
        picAdapter.setPictures(list);
        picAdapter.notifyDataSetChanged();
    }

    final void openImagePicker() {
        // Created on first use and kept, so onActivityResult can forward results to the same
        // dialog.
        if (picDialog == null) {
            picDialog = new SelectPicDialog(this);
            picDialog.setListener(this);
        }
        picDialog.showNeedingCrop(false);
    }

    final void updateSubmitState() {
        // Dimmed to 0.4 while reason is blank, but the button stays clickable; the click checks
        // again and shows a tip.
        submitText.setAlpha(TextUtils.isEmpty(reason.trim()) ? 0.4f : 1f);
    }

    private final class SubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(reason.trim())) {
                UserErrorToaster.showErrorToast(R.string.feedback_content_tip);
                return;
            }
            // Disabled until a fail or error callback, so repeated taps cannot start parallel
            // uploads.
            v.setEnabled(false);
            // Cleared so that a retry uploads every picture again from the first.
            uploadedUrls.clear();
            uploadNext();
        }
    }

    private void uploadNext() {
        // Example with 2 paths: sizes 0 and 1 upload paths 0 and 1, and at size 2 the form is
        // submitted. With no paths, it submits at once.
        if (uploadedUrls.size() < imagePaths.size()) {
            presenter.uploadFeedbackImage(imagePaths.get(uploadedUrls.size()));
            return;
        }
        FeedbackBean bean = new FeedbackBean();
        // type is "1" when textValid is set, otherwise "0".
        bean.setType(textValid ? "1" : "0");
        bean.setReason(reason);
        bean.setContact(contactEdit.getText().toString());
        // URLs are joined in upload order with commas; no pictures give an empty string.
        bean.setImg(TextUtils.join(",", uploadedUrls));
        presenter.submitFeedback(bean);
    }

    @Override
    public void onPicked(int type, String path) {
        File file = ImageCompressor.compressImage(path);
        // Falls back to the original path when compression returns null or a file that does not
        // exist.
        imagePaths.add(file != null && file.exists() ? file.getAbsolutePath() : path);
        refreshPicList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only once the picker has been opened; before that, picDialog is null.
        if (picDialog != null) {
            picDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onReportSuccess() {
        UserErrorToaster.showErrorToast(R.string.feedback_success);
        finish();
    }

    @Override
    public void onReportFail(String message) {
        // Re-enables submit so the user can try again; uploadedUrls is rebuilt on the next click.
        submitText.setEnabled(true);
        UserErrorToaster.showErrorToast(R.string.feedback_fail);
    }

    @Override
    public void onReportError(String message) {
        submitText.setEnabled(true);
        if (!TextUtils.isEmpty(message)) {
            UserErrorToaster.showErrorMessage(message);
        }
    }

    @Override
    public void onUploaded(String path) {
        // Each uploaded URL triggers the next step, which keeps uploads strictly one at a time.
        uploadedUrls.add(path);
        uploadNext();
    }
}
