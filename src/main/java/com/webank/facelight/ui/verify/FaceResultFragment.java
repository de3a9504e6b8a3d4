/*
 * Shows the outcome screen of a face verification and reports the final result to the host app's
 * result listener. onCreate copies the outcome from the fragment arguments, and onInitView
 * inflates the layout and picks one of three views: local error, success or failure. onClick turns
 * a complete, retry or exit tap into a listener callback, a fragment switch or an activity finish.
 * The verify SDK singleton carries shared state across screens: the retry count, the compare mode,
 * the finished flag and the result listener. The clicked field makes the three buttons mutually
 * exclusive and single-use.
 */
package com.webank.facelight.ui.verify;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.normal.tools.WLogger;

import wbcf.res.ids.ColorIds;
import wbcf.res.ids.LayoutIds;
import wbcf.res.ids.ShapeIds;
import wbcf.res.ids.StringIds;
import wbcf.res.ids.WidgetIds;

public class FaceResultFragment extends BaseVerifyFragment {
    /**
     * Process-wide SDK singleton fetched in onCreate; every view method and click handler reads
     * it, so onCreate must run before them.
     */
    WbCloudFaceVerifySdk verifySdk;
    private ImageView successImage, failImage;
    private TextView tipTypeText;
    private LinearLayout reasonLayout;
    private TextView reasonText, reasonText2, reasonText3;
    private TextView completeButton, retryButton, exitButton;

    /**
     * Consulted only when localError is false; true selects the success view.
     */
    boolean uploadVerifySuccess;
    // 本地错误标志，默认无错误
    private boolean localError;
    private int errorCode;
    /**
     * Result code from the server or SDK. A null code makes showFailView fall back to the generic
     * error text, and the code is passed unchanged as the error code on exit.
     */
    String faceCode;
    /**
     * May hold up to three reasons separated by semicolons, which showFailView splits across the
     * three reason lines.
     */
    String faceMsg;//结果描述
    /**
     * Shown only on the local error view, and sent as the error description when exiting after a
     * local error.
     */
    private String showMsg;//展示的错误信息
    /**
     * sign, liveRate and similarity are passed through to the result object on both complete and
     * exit; only the complete path also adds the user image.
     */
    String sign;
    String liveRate;
    String similarity;
    private String userImageString;

    /**
     * The value "0" hides the retry button and restyles exit as the main button; any other value
     * leaves retry to the retry count.
     */
    private String isRetry;

    /**
     * Binds the views, then picks a view in priority order. A local error wins even when
     * uploadVerifySuccess is also true, then success, then the failure view. Buttons are bound
     * with findClickView so that their taps reach onClick.
     */
    private void initViews() {
        successImage = (ImageView) findView(WidgetIds.verify_result_sucess);
        failImage = (ImageView) findView(WidgetIds.verify_result_fail);
        tipTypeText = (TextView) findView(WidgetIds.tip_type);

        reasonLayout = (LinearLayout) findView(WidgetIds.reasonLl);
        reasonText = (TextView) findView(WidgetIds.reason);
        reasonText2 = (TextView) findView(WidgetIds.reason2);
        reasonText3 = (TextView) findView(WidgetIds.reason3);

        completeButton = (TextView) findClickView(WidgetIds.complete_button);
        retryButton = (TextView) findClickView(WidgetIds.retry_button);
        exitButton = (TextView) findClickView(WidgetIds.exit_button);

        if (localError) {
            showLocalErrorView();
        } else if (uploadVerifySuccess) {
            showSuccessView();
        } else {
            showFailView();
        }
    }

    /**
     * Only the complete button is made visible here; retry and exit keep whatever visibility the
     * layout gives them.
     */
    private void showSuccessView() {
        tipTypeText.setText(StringIds.wbcf_verify_success);
        successImage.setVisibility(View.VISIBLE);
        reasonLayout.setVisibility(View.GONE);
        completeButton.setVisibility(View.VISIBLE);
    }

    private void showLocalErrorView() {
        tipTypeText.setText(StringIds.wbcf_verify_failed);
        failImage.setVisibility(View.VISIBLE);
        // Same retry rule as in showFailView. With isRetry "0", retry is hidden. Otherwise retry
        // shows while the SDK retry count is below 3, so counts 0, 1 and 2 allow a retry and 3 or
        // more do not.
        if (isRetry.equals("0")) {
            retryButton.setVisibility(View.GONE);
            exitButton.setText(StringIds.wbcf_quit_verify);
            exitButton.setTextColor(getResources().getColor(ColorIds.wbcf_white));
            exitButton.setBackgroundResource(ShapeIds.wbcf_button_bg);
        } else if (verifySdk.getRetryCount() < 3) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
        }
        exitButton.setVisibility(View.VISIBLE);
        WLogger.d("FaceResultFragment",
                "本地错误！" + "errorCode=" + faceCode + "; errorMsg=" + faceMsg + "; showMsg=" + showMsg);

        // The local error view shows only showMsg on the first reason line and hides the other
        // two.
        reasonText.setText(showMsg);
        reasonText2.setVisibility(View.GONE);
        reasonText3.setVisibility(View.GONE);
    }

    /**
     * Returns an empty string instead of reading resources when the fragment is detached, since
     * getResources needs an attached fragment; callers then show a blank reason line.
     */
    final String getStringSafe(int id) {
        if (isAdded()) {
            return getResources().getString(id);
        }
        WLogger.e("FaceResultFragment", "the faceRecordFragment is not attached to Activity");
        return "";
    }

    /**
     * Fills up to three reason lines from faceCode and faceMsg. The two request-failure codes get
     * a fixed localized text, and a message is split on semicolons. A missing message or code
     * falls back to the generic error string.
     */
    private void showFailView() {
        tipTypeText.setText(StringIds.wbcf_verify_failed);
        failImage.setVisibility(View.VISIBLE);

        if (isRetry.equals("0")) {
            retryButton.setVisibility(View.GONE);
            exitButton.setText(StringIds.wbcf_quit_verify);
            exitButton.setTextColor(getResources().getColor(ColorIds.wbcf_white));
            exitButton.setBackgroundResource(ShapeIds.wbcf_button_bg);
        } else if (verifySdk.getRetryCount() < 3) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
        }
        exitButton.setVisibility(View.VISIBLE);

        if (faceCode != null) {//有错误码
            if (faceCode.equals("51100") || faceCode.equals("51200")) {//sdk底层提供的错误码，说明请求失败
                WLogger.d("FaceResultFragment", "faceCode=" + faceCode + ";faceMsg=" + faceMsg);
                reasonText.setText(getStringSafe(StringIds.wbcf_request_fail));
                reasonText2.setVisibility(View.GONE);
            } else if (faceMsg != null) {
                WLogger.d("FaceResultFragment", "faceMsg=" + faceMsg);
                // Example: "a;b;c;d" gives reason1 "a" and leaves "b;c;d". The second split gives
                // reason2 "b" and leaves "c;d", and all remaining semicolons are removed, so
                // reason3 is "cd".
                if (faceMsg.contains(";")) {
                    int i = faceMsg.indexOf(";");
                    String reason1 = faceMsg.substring(0, i);
                    String temp = faceMsg.substring(i + 1);
                    WLogger.d("FaceResultFragment", "i=" + i + " ;reason1=" + reason1 + " ;temp=" + temp);
                    if (temp.contains(";")) {
                        i = temp.indexOf(";");
                        String reason2 = temp.substring(0, i);
                        temp = temp.substring(i + 1);
                        WLogger.d("FaceResultFragment", "i=" + i + " ;reason2=" + reason2 + " ;temp=" + temp);
                        String reason3 = temp.replaceAll(";", "");
                        WLogger.d("FaceResultFragment", "i=" + i + " ;reason3=" + reason3);
                        reasonText.setText(reason1);
                        reasonText2.setText(reason2);
                        reasonText3.setText(reason3);
                        // Returning here skips the final hide, so the third line stays visible
                        // only in the three-part case.
                        return;
                    } else {
                        // With one semicolon, "a;b" shows "a" and "b", and the third line is
                        // hidden at the end of the method.
                        WLogger.d("FaceResultFragment", "no more msg! reason2=" + temp);
                        reasonText.setText(reason1);
                        reasonText2.setText(temp);
                    }
                } else {
                    // With no semicolon, the whole message goes on the first line.
                    reasonText.setText(faceMsg);
                    reasonText2.setVisibility(View.GONE);
                }

            } else {
                WLogger.e("FaceResultFragment", "faseMsg is null！");
                reasonText.setText(getStringSafe(StringIds.wbcf_error_msg));
                reasonText2.setVisibility(View.GONE);
            }
        } else {
            WLogger.e("FaceResultFragment", "FaceResultView showFailView,faceCode is null！");
            reasonText.setText(getStringSafe(StringIds.wbcf_error_msg));
            reasonText2.setVisibility(View.GONE);
        }

        // Reached by every branch except the three-part split.
        reasonText3.setVisibility(View.GONE);
    }

    /**
     * Makes the root view focusable and focused so that its key listener receives the back key. It
     * is called from onResume, so focus is taken again each time the screen returns.
     */
    private void setupBackKey() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new CompareBackKeyListener(this));
    }

    @Override
    public void onInitView() {
        setContentView(LayoutIds.wbcf_verify_result_layout);
        initParams();
        // initViews runs after the layout is set, because it looks up widgets from it.
        initViews();
    }

    /**
     * Set by the first handled tap on complete, retry or exit; after that all three are ignored on
     * this instance, which prevents a second callback or a second fragment switch.
     */
    boolean clicked;

    /**
     * 完成、重试、退出视图
     */
    @Override
    public void onClick(View v) {
        // Used only by the retry branch, to tell the next fragment that this is a retry.
        Bundle data = new Bundle();
        int id = v.getId();
        if (id == WidgetIds.complete_button) {
            if (clicked) {
                return;
            }
            clicked = true;
            // Marked finished before the listener runs, so the SDK already reports finished when
            // the host receives the result.
            verifySdk.setIsFinishedVerify(true);
            // 通知用户已经验证结束，将成功数据返回给用户
            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                WbFaceVerifyResult result = new WbFaceVerifyResult();
                result.setIsSuccess(true);
                result.setOrderNo(verifySdk.getOrderNo());
                result.setSign(sign);
                result.setLiveRate(liveRate);
                result.setSimilarity(similarity);
                result.setUserImageString(userImageString);
                result.setError(null);
                verifySdk.getWbFaceVerifyResultListener().onFinish(result);
            }
            // The activity is finished whether or not a listener was set.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == WidgetIds.retry_button) {
            if (!clicked) {
                clicked = true;
                // 重试次数在原有的基础上加1
                int retryCount = verifySdk.getRetryCount();
                WLogger.d("FaceResultFragment", "origin retryCount=" + retryCount);
                // Example: a count of 2 becomes 3, so the next result screen hides the retry
                // button.
                retryCount++;
                WLogger.d("FaceResultFragment", "after click retryCount=" + retryCount);
                verifySdk.setRetryCount(retryCount);
                data.putBoolean("isTryAgain", true);
                // REFLECTION mode goes back to the live fragment and ACT mode to the record
                // fragment.
                if (verifySdk.getCompareMode().equals(FaceVerifyStatus.Mode.REFLECTION)) {
                    ((FaceVerifyActivity) getActivity()).switchFragment(FaceVerifyActivity.FragmentType.FaceLiveFragment, data);
                } else if (verifySdk.getCompareMode().equals(FaceVerifyStatus.Mode.ACT)) {
                    ((FaceVerifyActivity) getActivity()).switchFragment(FaceVerifyActivity.FragmentType.FaceRecordFragment, data);
                }
            }
        } else if (id == WidgetIds.exit_button) {
            if (clicked) {
                return;
            }
            clicked = true;
            if (getActivity() == null) {
                return;
            }
            verifySdk.setIsFinishedVerify(true);
            // After a local error, the native-process domain is used with showMsg as the
            // description. Otherwise the domain depends on whether faceCode is one of the two
            // request-failure codes.
            if (localError) {
                // 通知用户已经验证结束，失败，返回给用户
                if (verifySdk.getWbFaceVerifyResultListener() != null) {
                    WbFaceVerifyResult result = new WbFaceVerifyResult();
                    result.setIsSuccess(false);
                    result.setOrderNo(verifySdk.getOrderNo());
                    result.setSign(sign);
                    result.setLiveRate(liveRate);
                    result.setSimilarity(similarity);
                    WbFaceError error = new WbFaceError();
                    error.setDomain("WBFaceErrorDomainNativeProcess");
                    error.setCode(faceCode);
                    error.setDesc(showMsg);
                    error.setReason(faceMsg);
                    result.setError(error);
                    verifySdk.getWbFaceVerifyResultListener().onFinish(result);
                } else {
                    // Without a listener, the activity finishes and the method returns at once;
                    // with a listener, it finishes after the callback at the end of the method.
                    getActivity().finish();
                    return;
                }
            } else {
                // 通知用户已经验证结束，失败，返回给用户
                if (verifySdk.getWbFaceVerifyResultListener() != null) {
                    WbFaceVerifyResult result = new WbFaceVerifyResult();
                    result.setIsSuccess(false);
                    result.setOrderNo(verifySdk.getOrderNo());
                    result.setSign(sign);
                    result.setLiveRate(liveRate);
                    result.setSimilarity(similarity);
                    WbFaceError error = new WbFaceError();
                    // The constant comes first, so a null faceCode compares false instead of
                    // throwing and then takes the server branch.
                    if ("51100".equals(faceCode) || "51200".equals(faceCode)) {
                        error.setDomain("WBFaceErrorDomainCompareNetwork");
                        error.setCode(faceCode);
                        error.setDesc(getStringSafe(StringIds.wbcf_request_fail));
                    } else {
                        error.setDomain("WBFaceErrorDomainCompareServer");
                        error.setCode(faceCode);
                        error.setDesc(faceMsg);
                    }
                    // Both branches keep the raw message as the reason; only the description
                    // differs.
                    error.setReason(faceMsg);
                    result.setError(error);
                    verifySdk.getWbFaceVerifyResultListener().onFinish(result);
                } else {
                    getActivity().finish();
                    return;
                }
            }
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before the arguments are read, so it is set even when no arguments were passed;
        // without arguments, all outcome fields keep their defaults of false or null.
        verifySdk = WbCloudFaceVerifySdk.getInstance();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            uploadVerifySuccess = bundle.getBoolean("FACE_UPLOAD_VERIFY_SUCCESS");
            localError = bundle.getBoolean("faceLocalError");
            showMsg = bundle.getString("faceShowMsg");
            errorCode = bundle.getInt("errorCode");
            faceCode = bundle.getString("faceCode");
            faceMsg = bundle.getString("faceMsg");
            sign = bundle.getString("sign");
            liveRate = bundle.getString("liveRate");
            similarity = bundle.getString("similiraty");
            isRetry = bundle.getString("isRetry");
            userImageString = bundle.getString("userImageString");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupBackKey();
    }
}
