/*
 * Shows the faces of a series as images, each loaded from its URL with a default placeholder. A
 * click goes to a listener made from this adapter and that face. The inflater is built once from
 * the activity and reused for every holder.
 */
package com.pelraria.busniess.im.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.face.SeriesFace;
import com.xyz.qingtian.R;

import java.util.List;

public class KeyFaceAdapter extends RecyclerView.Adapter<KeyFaceAdapter.FaceHolder> {

    private List<SeriesFace> faces;
    private Activity activity;
    private LayoutInflater inflater;

    /**
     * Package-private so click listener classes in this package can reach the selection callback.
     */
    OnFaceClickListener listener;

    public KeyFaceAdapter(Activity activity, List<SeriesFace> faces, OnFaceClickListener listener) {
        this.activity = activity;
        // Made once here rather than from the parent's context on each create, so every row is
        // inflated with the activity's context.
        this.inflater = LayoutInflater.from(this.activity);
        this.listener = listener;
        this.faces = faces;
    }

    @Override
    public void onBindViewHolder(@NonNull FaceHolder holder, int position) {
        SeriesFace face = faces.get(position);
        ImageLoader.loadWithPlaceholderAndListener(activity, holder.icon, face.getUrl(), R.drawable.default_face, true, null);
        // A new listener on each bind ties a recycled row to the face it now shows.
        holder.itemView.setOnClickListener(new KeyFaceClickListener(this, face));
    }

    @Override
    public int getItemCount() {
        // A null list shows no items, so onBindViewHolder never runs on it.
        if (faces == null) {
            return 0;
        }
        return faces.size();
    }

    @NonNull
    @Override
    public FaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.item_key_face, parent, false);
        return new FaceHolder(itemView);
    }

    public static class FaceHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public FaceHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_face);
        }
    }

    public interface OnFaceClickListener {
        void onFaceSelected(SeriesFace face);
    }
}
