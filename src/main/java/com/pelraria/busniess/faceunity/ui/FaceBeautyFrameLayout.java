/*
 * Beauty tab: keeps the list of beauty parameters, persists their strengths as one JSON object in
 * preferences and pushes them to the engine. The constructor loads FaceEnum defaults and overlays
 * saved values before the adapter is built on that same list. Seek bar changes arrive through
 * setFaceValue, which stores and then applies. initPageId restores defaults, overwrites the stored
 * JSON and reapplies. Engine calls are skipped while controller is null, so applyAllFaces runs
 * again once the engine is attached.
 */
package com.pelraria.busniess.faceunity.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.faceunity.adapter.FaceBeautyAdapter;
import com.pelraria.busniess.faceunity.entity.FaceEnum;
import com.pelraria.busniess.faceunity.entity.FaceParam;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceBeautyFrameLayout extends FaceUnityBaseFrameLayout {

    private FaceBeautyAdapter mFaceBeautyAdapter;
    private List<FaceParam> faces;
    private RecyclerView mRVBeauty;
    private FaceBeautyAdapter.FaceBeautyItemListener callback;

    public FaceBeautyFrameLayout(@NonNull Context context) {
        super(context);
        //美肤、美型
        loadFaces();
        initView(context);
    }


    private void initView(Context context) {
        FrameLayout.inflate(context, R.layout.fragment_face_beauty, this);
        mRVBeauty = findViewById(R.id.rv_beauty);
        mFaceBeautyAdapter = new FaceBeautyAdapter(faces);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mRVBeauty.addItemDecoration(new HDividerItemDecoration(DensityUtils.dpIntToPx(12), DensityUtils.dpIntToPx(16)));
        mRVBeauty.setLayoutManager(layoutManager);
        mRVBeauty.setAdapter(mFaceBeautyAdapter);
    }
    //设置美颜参数
    private void applyFaceParam(FaceParam face, String param) {
        // Until setOnFUControlListener has set controller, the value is kept only in faces and
        // preferences and nothing reaches the engine.
        if (controller == null || face == null || TextUtils.isEmpty(param)) return;
        switch (face.getFaceName()) {
            case "blur_level":
                controller.setBlurLevel(StringUtils.toFloat(param));
                break;
            case "color_level":
                controller.setColorLevel(StringUtils.toFloat(param));
                break;
            case "cheek_thinning":
                controller.setCheekThinning(StringUtils.toFloat(param));
                break;
            case "cheek_narrow":
                controller.setCheekNarrow(StringUtils.toFloat(param));
                break;
            case "intensity_cheekbones":
                controller.setIntensityCheekbones(StringUtils.toFloat(param));
                break;
            case "intensity_lower_jaw":
                controller.setIntensityLowerJaw(StringUtils.toFloat(param));
                break;
            case "eye_enlarging":
                controller.setEyeEnlarging(StringUtils.toFloat(param));
                break;
            case "intensity_chin":
                controller.setIntensityChin(StringUtils.toFloat(param));
                break;
            case "remove_nasolabial_folds_strength":
                controller.setRemoveNasolabialFoldsStrength(StringUtils.toFloat(param));
                break;
            case "tooth_whiten":
                controller.setToothWhiten(StringUtils.toFloat(param));
                break;

        }
    }
    private void saveFaceParam(FaceParam face, String param) {
        try {
            if (face != null && !TextUtils.isEmpty(param)) {
                JSONObject jsonObject;
                // All parameters share one JSON object under this key, so the existing object is
                // read and updated rather than replaced; an empty string means nothing has been
                // saved yet.
                String jsonbeauty = SharedPrefsHelper.getString3("ktv_type_face", "");
                if (TextUtils.isEmpty(jsonbeauty)) {
                    jsonObject = new JSONObject();
                } else {
                    jsonObject = new JSONObject(jsonbeauty);
                }

                for (int i = 0; i < faces.size(); i++) {

                    FaceParam f = faces.get(i);
                    // Matching is by name through FaceParam.equals, so the item passed in may be a
                    // different instance from the list entry; updating the entry's faceSize lets
                    // later reads such as applyAllFaces and the selection callback see the new
                    // value.
                    if (f.equals(face)) {
                        jsonObject.put(f.getFaceName(), param);
                        f.setFaceSize(StringUtils.toFloat(param));
                    }
                }

                SharedPrefsHelper.putString3("ktv_type_face", jsonObject.toString());

                mFaceBeautyAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            // Any failure, including unparsable stored JSON, is only printed, and setFaceValue
            // still goes on to apply the value to the engine.
            ex.printStackTrace();
        }

    }

    private void loadFaces() {
        faces = FaceEnum.getFaces();
        try {
            String jsonbeauty = SharedPrefsHelper.getString3("ktv_type_face", "");
            // An empty or malformed stored string makes this constructor throw JSONException, so
            // no saved value is applied and the defaults stay.
            JSONObject jsonObject = new JSONObject(jsonbeauty);
            for (int i = 0; i < faces.size(); i++) {
                FaceParam face = faces.get(i);
                // Keys missing from the saved JSON keep the enum default; optString also accepts
                // the numbers written by initPageId.
                if (jsonObject.has(face.getFaceName())) face.setFaceSize(StringUtils.toFloat(jsonObject.optString(face.getFaceName())));
            }

        } catch (JSONException ex) {
            ex.printStackTrace();

        }

    }

    /**
     * Hands the adapter's currently selected item to the callback so the seek bar matches it; a
     * position past the list end is ignored.
     */
    private void notifyCallback() {
        if (null != callback) {
            int position = mFaceBeautyAdapter.getSelectedPosition();
            if (faces.size() > position) {
                callback.onItemSelected(faces.get(position));
            }
        }

    }

    public void setFaceValue(FaceParam face, String param) {
        saveFaceParam(face, param);
        applyFaceParam(face, param);

    }

    public void initPageId() {
        try {
            // The list is refilled in place rather than reassigned, so faces stays the same object
            // that was given to FaceBeautyAdapter.
            faces.clear();
            faces.addAll(FaceEnum.getFaces());
            //存储到SharedPreference
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < faces.size(); i++) {
                FaceParam face = faces.get(i);
                // Stored as numbers here, while saveFaceParam stores strings; loadFaces reads both
                // through optString.
                jsonObject.put(face.getFaceName(), face.getFaceSize());
            }

            SharedPrefsHelper.putString3("ktv_type_face", jsonObject.toString());

            mFaceBeautyAdapter.notifyDataSetChanged();

            // Re-sends the selected item to the callback so the seek bar moves to that item's
            // default.
            notifyCallback();

            applyAllFaces();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void applyAllFaces() {
        for (int i = 0; i < faces.size(); i++) {
            FaceParam face = faces.get(i);
            applyFaceParam(face, String.valueOf(face.getFaceSize()));
        }

    }


    public void setFaceBeautyCallBack(FaceBeautyAdapter.FaceBeautyItemListener faceBeautyCallBack) {
        // notifyCallback runs at once, so the callback receives the current selection during
        // registration.
        mFaceBeautyAdapter.setItemClickListener(faceBeautyCallBack);
        callback = faceBeautyCallBack;
        notifyCallback();
    }
}
