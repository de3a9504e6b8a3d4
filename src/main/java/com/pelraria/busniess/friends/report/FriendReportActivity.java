/*
 * Runs the screen for reporting another user: a grid of main report types, a list of sub-types for
 * the chosen main type, a text box with a counter and a grid of picked pictures. On confirm,
 * onConfirmClick checks the selection and the canSubmit flag and shows a loading dialog. It then
 * uploads the pictures one at a time through ReportHelper and afterwards submits a ReportInfo. The
 * ReportCallback methods close the dialog, show the outcome and finish on success. The small
 * listener classes in this package read and change the package-visible fields here, such as
 * etContent, detailList and detailAdapter.
 */
package com.pelraria.busniess.friends.report;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.friends.report.bean.ReportInfo;
import com.pelraria.busniess.friends.report.bean.ReportOption;
import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.photo.dialog.SelectPicDialog;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.business.app.account.bean.AccountInfo;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.friends.report.adapter.ReportBtAdapter;
import com.pelraria.busniess.friends.report.adapter.ReportPictureAdapter;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemDecoration;
import com.pelraria.common.view.widget.TitleBar;
import com.xyz.qingtian.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 举报界面
 */
public class FriendReportActivity extends BaseActivity implements SelectPicDialog.PickResultListener, ReportCallback {

    private TitleBar titleBar;

    /**
     * Both are recomputed by updateSubmitState; onConfirmClick shows checkMessage when canSubmit
     * is false.
     */
    private boolean canSubmit;
    private String checkMessage;
    /**
     * Keys for the intent extras read in initData; if the intent has no extras at all, the nick
     * and id stay null and the type stays "0".
     */
    public static String KEY_ACCUSED_NICK = "ACCUSEDNICK";
    public static String KEY_ACCUSED_ACC_ID = "ACCUSEDACCID";
    public static String KEY_TYPE = "TYPE";


    private String accusedNick;
    private String accusedAccId;

    private String content;
    EditText etContent;
    LinearLayout llRoot;
    TextView tvCount;
    /**
     * The counter shows contentStartCount plus the text length over maxLength, and
     * ReportTextWatcher trims any text beyond maxLength.
     */
    int contentStartCount = 0;
    int maxLength = 200;
    private ReportPictureAdapter pictureAdapter;
    /**
     * Local paths of picked pictures, either the compressed file or the raw picked value, in the
     * order they are uploaded.
     */
    private List<String> picturePaths = new ArrayList<>();
    RecyclerView recyclerView;
    private SelectPicDialog pictureSelector;
    private TextView tvConfirm;
    private ReportHelper presenter;
    private String reportType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_report);
        // initView must run first, because initData uses titleBar, typeAdapter and detailAdapter,
        // and bindListeners needs the adapters and tvConfirm.
        initView();
        initData();
        bindListeners();
    }

    /**
     * Remote paths returned by uploads; entry i belongs to picturePaths entry i.
     */
    private List<String> uploadedPaths = new ArrayList<>();

    private void uploadPictures() {
        if (presenter == null) {
            presenter = new ReportHelper(this);
        }
        // Clearing makes a new confirm start again from the first picture.
        uploadedPaths.clear();
        uploadNextPicture();
    }

    // 逐张上传图片，全部上传完成后提交举报
    private void uploadNextPicture() {
        // The count of finished uploads is also the index of the next picture. Example: with 3
        // pictures and 2 onUploaded calls so far, picture 2 is uploaded; after the third call the
        // count is 3 and the report is submitted. With no pictures nothing happens, so
        // onConfirmClick calls submitReport directly in that case.
        if (picturePaths.size() > 0) {
            int uploadedCount = uploadedPaths.size();
            if (uploadedCount < picturePaths.size()) {
                String path = picturePaths.get(uploadedCount);
                presenter.uploadImage(path);
            } else {
                submitReport();
            }
        }
    }

    /**
     * The option's code is its index in the given array and its tip is the element at that index;
     * the option is appended to itemList and also returned.
     */
    private ReportOption createItem(int index, List<ReportOption> itemList, String[] typeNames1) {
        ReportOption reportType = new ReportOption();
        reportType.setTip(typeNames1[index]);
        reportType.setCode(index);
        itemList.add(reportType);
        return reportType;
    }

    private void bindListeners() {
        typeAdapter.setOnItemClickListener(new TypeSelectListener(this));
        etContent.addTextChangedListener(new ReportTextWatcher(this));
        tvConfirm.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Submitting needs at least one picture and at least 10 characters of text. The text check
     * runs last, so its message wins when both fail. Example: 1 picture and 9 characters give
     * false with the length message; 0 pictures and 15 characters give false with an empty
     * message. The dimmed button still takes clicks, and onConfirmClick checks canSubmit again.
     */
    final void updateSubmitState() {
        canSubmit = true;
        content = "";
        if (etContent.getText() != null) {
            content = etContent.getText().toString();
        }
        if (picturePaths.size() <= 0) {
            canSubmit = false;
            checkMessage = "";
        }
        if (TextUtils.isEmpty(content) || content.length() < 10) {
            canSubmit = false;
            checkMessage = "提交内容不满10个字，无法提交~";
        }
        float alpha = canSubmit ? 1f : 0.4f;
        tvConfirm.setAlpha(alpha);
    }

    private ReportBtAdapter typeAdapter;


    /**
     * The 9 main types give codes 0 to 8; typeNames2 to typeNames6 supply sub-types for codes 0 to
     * 4 only.
     */
    private String[] typeNames1 = {"", "", "", "", "", "",
            "", "", ""};
    private String[] typeNames2 = {"", "", "", "", "",
            "", "", ""};
    private String[] typeNames3 = {"", "", "", "", "",
            "", "", ""};
    private String[] typeNames4 = {"冒充我昵称/头像/签名", "冒充我朋友昵称/头像/签名", "冒充官方昵称/头像/签名"};
    private String[] typeNames5 = {"", "", "",
            ""};
    private String[] typeNames6 = {"", "",
            "", ""};
    private List<ReportOption> typeList = new ArrayList<>();
    /**
     * The list shown by detailAdapter; TypeSelectListener refills it when another main type is
     * tapped.
     */
    List<ReportOption> detailList = new ArrayList<>();


    /**
     * Sub-type options by main type code; codes 5 to 8 hold empty lists.
     */
    HashMap<Integer, List<ReportOption>> detailMap = new HashMap<>();

    ReportBtAdapter detailAdapter;
    LinearLayout llDetail;

    private void initData() {
        // Missing keys fall back to "" for nick and id and to "0" for the type.
        Bundle intentData = getIntent().getExtras();
        if (intentData != null) {
            accusedNick = intentData.getString(KEY_ACCUSED_NICK, "");
            accusedAccId = intentData.getString(KEY_ACCUSED_ACC_ID, "");
            reportType = intentData.getString(KEY_TYPE, "0");
        }
        titleBar.setTitelText(getString(R.string.friends_report));
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new BackClickListener(this));
        // Main type 0 starts selected, so its sub-types are also copied into the shown detailList
        // to match that selection.
        for (int i = 0; i < typeNames1.length; i++) {
            if (i == 0) {
                ReportOption reportType = createItem(i, typeList, typeNames1);
                typeAdapter.getSelectedItems().add(reportType);
            } else {
                createItem(i, typeList, typeNames1);
            }
            // This local list shadows the field, which is why the copy uses this.detailList.
            List<ReportOption> detailList = new ArrayList<>();

            if (i == 0) {
                for (int j = 0; j < typeNames2.length; j++) {
                    createItem(j, detailList, typeNames2);
                }
                this.detailList.addAll(detailList);
            } else if (i == 1) {
                for (int j = 0; j < typeNames3.length; j++) {
                    createItem(j, detailList, typeNames3);
                }
            } else if (i == 2) {
                for (int j = 0; j < typeNames4.length; j++) {
                    createItem(j, detailList, typeNames4);
                }
            } else if (i == 3) {
                for (int j = 0; j < typeNames5.length; j++) {
                    createItem(j, detailList, typeNames5);
                }
            } else if (i == 4) {
                for (int j = 0; j < typeNames6.length; j++) {
                    createItem(j, detailList, typeNames6);
                }
            }

            detailMap.put(i, detailList);
        }
        // Redraws the sub-type list with the options of the preselected main type.
        detailAdapter.notifyDataSetChanged();


    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        titleBar = findViewById(R.id.titleBar_setting);
        etContent = findViewById(R.id.et_Input);
        llRoot = findViewById(R.id.ll_reportRoot);
        tvCount = findViewById(R.id.tvCount);
        tvCount.setText("0/" + maxLength);
        recyclerView = findViewById(R.id.recyclerView);
        RecyclerView rvType = findViewById(R.id.rv_report_type);
        RecyclerView rvDetail = findViewById(R.id.rv_report_detail);
        llDetail = findViewById(R.id.ll_detail);
        // Picture grid of 5 columns with a 5dp divider.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);

        recyclerView.addItemDecoration(new GridNormalDividerItemDecoration(5,
                DensityUtils.dpIntToPx(5)));
        recyclerView.setLayoutManager(gridLayoutManager);
        pictureAdapter = new ReportPictureAdapter(this);
        recyclerView.setAdapter(pictureAdapter);
        rvType.setLayoutManager(new GridLayoutManager(this, 2));
        typeAdapter = new ReportBtAdapter(this, typeList, true);
        rvType.setAdapter(typeAdapter);
        // The type and sub-type lists have nested scrolling turned off, so a scrolling parent can
        // take the scroll.
        rvType.setNestedScrollingEnabled(false);
        rvDetail.setLayoutManager(new GridLayoutManager(this, 1));
        detailAdapter = new ReportBtAdapter(this, detailList, true);
        rvDetail.setAdapter(detailAdapter);
        rvDetail.setNestedScrollingEnabled(false);
        pictureAdapter.setOnPictureClickListener(new PictureClickListener(this));
        llRoot.setOnTouchListener(new TouchListener(this));
        // The grid starts with only the add tile. tvConfirm must be found before
        // updateSubmitState, which sets its alpha.
        refreshPictureList();
        tvConfirm = findViewById(R.id.tv_confirm);
        updateSubmitState();
    }

    private void refreshPictureList() {
        // The list is a copy, so the "PICTURE_SELECT" add tile never enters picturePaths. It is
        // added only below 7 pictures: 6 pictures show 7 tiles with the add tile, and 7 pictures
        // show 7 tiles with no way to add more.
        final List<String> list = new ArrayList<>();
        list.addAll(picturePaths);
        if (list.size() < 7) {
            list.add("PICTURE_SELECT");
        }
        pictureAdapter.setPictures(list);
        pictureAdapter.notifyDataSetChanged();
        // Posting runs the scroll after the grid has taken the new list.
        recyclerView.post(new ScrollToEndTask(this, list));
    }

    final void showPictureSelector() {
        // Created once on first use; the activity is its listener, so picks arrive in onPicked.
        if (pictureSelector == null) {
            pictureSelector = new SelectPicDialog(this);
            pictureSelector.setListener(this);
        }
        pictureSelector.showNeedingCrop(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only when a selector exists, that is, after showPictureSelector
        // has run once.
        if (pictureSelector != null) {
            pictureSelector.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void submitReport() {
        if (presenter == null) {
            presenter = new ReportHelper(this);
        }
        AccountInfo accountInfo = AccountManager.getInstance(currentActivity).getAccountInfo();
        if (accountInfo != null) {
            ReportInfo info = new ReportInfo();
            info.setAccusedAccid(accusedAccId);
            info.setAccusedMan(accusedNick);
            info.setAccuserMan(accountInfo.getNickName());
            info.setAccuserAccid(accountInfo.getAccid());
            info.setAccuserPhone(accountInfo.getMobile());
            info.setInformContent(content);
            // mainType and subType are set by onConfirmClick, which must run before this.
            info.setReportType(mainType);
            info.setReportChildType(subType);
            info.setType(reportType);
            if (uploadedPaths.size() > 0) {
                // Joins the uploaded paths with commas and no trailing comma, for example "a",
                // "b", "c" gives "a,b,c". With no uploads, informImages is left unset.
                String imagesStr = "";
                for (int i = 0; i < uploadedPaths.size(); i++) {
                    imagesStr += uploadedPaths.get(i);
                    if (i < uploadedPaths.size() - 1) {
                        imagesStr += ",";
                    }
                }
                info.setInformImages(imagesStr);
            }
            presenter.submitReport(info);
        } else {
            UserErrorToaster.showErrorToast(R.string.friends_report_error);
        }
    }

    /**
     * 举报主类型，类型序号小于5时需要选择子类型
     */
    private String mainType;
    //举报子类型
    private String subType;

    /**
     * The main code is taken from the first selected type. Example: code 2 gives mainType "3", and
     * choosing sub-type 0 gives subType "1". From code 5 upward subType is "". With no main type
     * selected, an empty message is shown.
     */
    final void onConfirmClick() {
        if (presenter == null) {
            presenter = new ReportHelper(this);
        }
        String message = "";
        List<ReportOption> selectedItems = typeAdapter.getSelectedItems();
        if (!selectedItems.isEmpty()) {
            int code = selectedItems.get(0).getCode();
            mainType = String.valueOf(code + 1);
            selectedItems = detailAdapter.getSelectedItems();
            if (code < 5) {

                if (selectedItems.isEmpty()) {
                    UserErrorToaster.showErrorMessage(message);
                    return;
                }
                code = selectedItems.get(0).getCode();
                subType = String.valueOf(code + 1);
            } else {
                subType = "";
            }
            if (canSubmit) {
                showLoading();
                // Pictures are uploaded first and submitReport runs when the last upload returns;
                // otherwise the report is sent at once.
                if (picturePaths.size() > 0) {
                    uploadPictures();
                } else {
                    submitReport();
                }
                return;
            }
            message = checkMessage;
        }
        UserErrorToaster.showErrorMessage(message);
    }

    @Override
    public void onPicked(int type, String pickedPicInfo) {
        // If compression yields no existing file, the original picked value is kept.
        File file = ImageCompressor.compressImage((pickedPicInfo));
        if (file != null && file.exists()) {
            picturePaths.add(file.getAbsolutePath());
        } else {
            picturePaths.add(pickedPicInfo);
        }
        // Adding a picture can make the report submittable, and the grid must show it.
        updateSubmitState();
        refreshPictureList();
    }

    @Override
    public void onReportSuccess() {
        // On success the dialog closes, a success toast shows and the screen finishes.
        dismissLoading();
        UserErrorToaster.showErrorToast(R.string.friends_report_success);
        finish();
    }

    @Override
    public void onReportFail(String msg) {
        // This also handles a failed upload; msg is ignored and a fixed error string is shown.
        dismissLoading();
        UserErrorToaster.showErrorToast(R.string.friends_report_error);
    }

    @Override
    public void onReportError(String message) {
        dismissLoading();
        // An empty message only closes the dialog, so nothing is shown.
        if (!TextUtils.isEmpty(message)) {
            UserErrorToaster.showErrorMessage(message);
        }
    }

    @Override
    public void onUploaded(String path) {
        // Storing the path and calling uploadNextPicture keeps the chain going, so each upload
        // starts only after the previous one has succeeded.
        uploadedPaths.add(path);
        uploadNextPicture();
    }

    private LoadingDialog loadingDialog;

    public void dismissLoading() {
        // Skipped while the activity is finishing or destroyed.
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // Created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
        }
        loadingDialog.setMessage(getString(R.string.friends_report_loading));
        // The dialog is shown only when ActivityUtils does not report currentActivity as gone.
        if (!ActivityUtils.isActivityGone(currentActivity)) {
            loadingDialog.show();
        }
    }

}
