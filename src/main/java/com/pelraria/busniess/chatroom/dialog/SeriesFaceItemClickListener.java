/*
 * Handles a tap on a series face. While the dialog's color flag is off, the tap is ignored
 * completely. Otherwise the face at the tapped position goes to the dialog's listener, if one is
 * set, together with a FaceLoadingListener, and the dialog is dismissed.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.face.SeriesFace;

import java.util.List;

class SeriesFaceItemClickListener implements AdapterView.OnItemClickListener {
    final CustomFaceDialog dialog;
    final List faces;

    SeriesFaceItemClickListener(CustomFaceDialog faceDialog, List faceList) {
        dialog = faceDialog;
        faces = faceList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TrackMethodHook.onItemClick(this, adapterView, view, position, id);
        if (!dialog.color) {
            return;
        }
        if (dialog.listener != null) {
            SeriesFace face = (SeriesFace) faces.get(position);
            dialog.listener.onFaceSelected(face, new FaceLoadingListener(this));
        }
        dialog.dismiss();
    }
}
