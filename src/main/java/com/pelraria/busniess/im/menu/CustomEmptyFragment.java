/*
 * Shows an empty layout and serves as a target for activity results. It passes each accepted
 * result as a String to the ResultCallback set through setResultCallback. A result that arrives
 * with no callback set is dropped.
 */
package com.pelraria.busniess.im.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelraria.busniess.im.layout.base.ResultCallback;
import com.xyz.qingtian.R;

import java.util.List;

public class CustomEmptyFragment extends Fragment {

    private ResultCallback<String> callback;

    public static CustomEmptyFragment newInstance() {
        CustomEmptyFragment fragment = new CustomEmptyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }

    public void setResultCallback(ResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1012 needs RESULT_OK and passes only the first entry of "selectItems"; an empty
        // or missing list is ignored.
        if (requestCode == 1012) {
            if (resultCode != Activity.RESULT_OK) return;
            List<String> paths = data.getStringArrayListExtra("selectItems");
            if (paths != null && paths.size() > 0) {
                if (callback == null) return;
                callback.onSuccess(paths.get(0));
            }
        } else if (requestCode == 1013) {
            // Request 1013 passes the "quickmsg" text whenever data carries a non-empty one,
            // whatever the result code.
            if (data == null) return;
            String quick = data.getStringExtra("quickmsg");
            if (TextUtils.isEmpty(quick)) return;
            if (callback == null) return;
            callback.onSuccess(quick);
        } else if (requestCode == 1) {
            // Request 1 carries no payload, so an OK result is passed as an empty string; other
            // request codes are ignored.
            if (resultCode != Activity.RESULT_OK) return;
            if (callback != null) {
                callback.onSuccess("");
            }
        }
    }
}
