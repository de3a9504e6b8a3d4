/*
 * Shows one group of series faces as a titled four-column grid and reports taps to a
 * FaceSelectListener. The constructor inflates the layout into this pager, then fills the label
 * and grid from the SeriesFaceGroup. The same list backs both SeriesFaceAdapter and
 * SeriesFaceClickListener, so a tapped grid position indexes the face drawn there. The listener
 * field is package-visible because SeriesFaceClickListener reads it at tap time.
 */
package com.pelraria.busniess.im.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceGroup;
import com.pelraria.busniess.im.menu.CustomFaceFragment;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.xyz.qingtian.R;

import java.util.List;

public class CustomFacePager extends BasePager {

    private Context context;
    private TextView groupNameView;
    private GridView gridView;
    private SeriesFaceGroup faceGroup;

    CustomFaceFragment.FaceSelectListener listener;

    public CustomFacePager(@NonNull Context context, SeriesFaceGroup faceGroup, CustomFaceFragment.FaceSelectListener listener) {
        super(context);
        this.context = context;
        this.faceGroup = faceGroup;
        this.listener = listener;
        // Views must exist before initData, which writes the label text and grid adapter into
        // them.
        initViews();
        initData();
    }

    private void initData() {
        groupNameView.setText(faceGroup.getLabel());
        List<SeriesFace> seriesBeans = faceGroup.getSeriesBeans();
        SeriesFaceAdapter adapter = new SeriesFaceAdapter(context, seriesBeans);
        gridView.setAdapter(adapter);
        gridView.setNumColumns(4);
        gridView.setOnItemClickListener(new SeriesFaceClickListener(this, seriesBeans));
    }

    private void initViews() {
        // Inflates with this pager as the parent, so the findViewById calls below search the
        // inflated children.
        FrameLayout.inflate(context, R.layout.custom_face_pager, this);
        groupNameView = (TextView) findViewById(R.id.tv_face_group_name);
        gridView = (GridView) findViewById(R.id.gv_chat_face);
    }

    /**
     * Binds each SeriesFace to a grid cell; item ids are plain positions, so an id follows the
     * slot, not the face.
     */
    public static class SeriesFaceAdapter extends BaseAdapter {

        private Context context;
        private List<SeriesFace> seriesFaces;

        public SeriesFaceAdapter(Context context, List<SeriesFace> seriesFaces) {
            this.context = context;
            this.seriesFaces = seriesFaces;
        }

        @Override
        public int getCount() {
            return seriesFaces.size();
        }

        @Override
        public Object getItem(int position) {
            return seriesFaces.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            SeriesFaceViewHolder holder;
            SeriesFace seriesFace = seriesFaces.get(position);

            // First use of a cell: inflate it and keep its child views in a holder on the view's
            // tag, so recycled cells skip findViewById.
            if (convertView == null) {
                holder = new SeriesFaceViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_custom_face, null);
                holder.image = (ImageView) view.findViewById(R.id.face_image);
                holder.name = (TextView) view.findViewById(R.id.face_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (SeriesFaceViewHolder) view.getTag();
            }
            // A null entry still yields a cell, but nothing is bound to it.
            if (seriesFace != null) {
                // The default face drawable shows while the image at the face URL loads.
                ImageLoader.loadWithPlaceholderAndListener(context, holder.image, seriesFace.getUrl(), R.drawable.default_face, false, null);
                holder.name.setText(seriesFace.getName());
            }
            return view;
        }

        public static class SeriesFaceViewHolder {
            ImageView image;
            TextView name;
        }
    }
}
