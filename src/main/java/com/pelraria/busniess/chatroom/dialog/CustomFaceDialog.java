/*
 * Bottom-anchored dialog that shows the chat room's series faces in a five-column grid. The
 * constructor inflates the view and sizes the window before initData builds the adapter, because
 * the grid must exist first. Item clicks go to a SeriesFaceItemClickListener built from the same
 * list. setColorEnabled flips a flag that the adapter reads on each getView, drawing covers in
 * colour or in greyscale.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class CustomFaceDialog extends BaseDialog {

    private Context context;
    OnFaceSelectListener listener;
    private GridView grid_face;
    private FaceAdapter adapter;
    /**
     * When false, each cell's cover is drawn with zero saturation; the adapter reads it on every
     * bind.
     */
    boolean color =true;

    public CustomFaceDialog(@NonNull Context context, OnFaceSelectListener listener) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.listener = listener;
        initView();
        // initView must run first because initData sets the adapter on grid_face, which initView
        // looks up.
        initData();
    }

    private void initData() {
        // The same list instance backs both the adapter and the click listener, so grid positions
        // match in both.
        List<SeriesFace> faces = SeriesFaceManager.getInstance().getChatroomFaces();
        adapter = new FaceAdapter(context, faces);
        grid_face.setAdapter(adapter);
        grid_face.setNumColumns(5);
        grid_face.setOnItemClickListener(new SeriesFaceItemClickListener(this, faces));
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.chatroom_custom_face_view, null);
        // Rounded background with a 10 dp radius on the content view.
        view.setBackground(DrawableUtils.createRoundRect(Color.parseColor("#E6222024"),
                DensityUtils.dpIntToPx(10)));
        setContentView(view);
        grid_face = (GridView) view.findViewById(R.id.gv_chat_face);
        initConfig();
    }

    private void initConfig() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // A dim amount of zero leaves the content behind the dialog undimmed.
        params.dimAmount = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed 240 dp height, full width, pinned to the bottom.
        params.height = DensityUtils.dpIntToPx(240);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
    }

    public void setColorEnabled(boolean enabled){
        this.color = enabled;
        // Rebinds the cells so the new mode is applied; needs the adapter from initData, which the
        // constructor has already run.
        adapter.notifyDataSetChanged();
    }

    public interface OnFaceSelectListener {
        void onFaceSelected(SeriesFace face, SeriesFaceManager.AnimationCallback callback);
    }

    public class FaceAdapter extends BaseAdapter {
        private Context context;
        private List<SeriesFace> faces;

        public FaceAdapter(Context context, List<SeriesFace> faces) {
            this.context = context;
            this.faces = faces;
        }

        @Override
        public int getCount() {
            // Needs a non-null face list; its size is the cell count.
            return faces.size();
        }

        @Override
        public Object getItem(int position) {
            return faces.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SeriesFace face = faces.get(position);
            FaceAdapter.ViewHolder holder;
            // A holder is inflated and cached only for new cells; recycled views reuse the holder
            // stored in their tag.
            if (convertView == null) {
                holder = new FaceAdapter.ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chatroom_custom_face, null);
                holder.image = convertView.findViewById(R.id.face_image);
                holder.name = convertView.findViewById(R.id.face_name);
                convertView.setTag(holder);
            } else {
                holder = (FaceAdapter.ViewHolder) convertView.getTag();
            }
            String faceName = face.getName();
            // Three known internal names get fixed labels; any other name is shown unchanged.
            if(TextUtils.equals("yaoshaizi",face.getName())){
                faceName ="摇骰子";
            }else if(TextUtils.equals("yaohaoji",face.getName())){
                faceName ="摇号机";
            }else if(TextUtils.equals("zhenxinhua",face.getName())){
                faceName ="真心话";
            }
            holder.name.setText(faceName);
            ImageLoader.loadWithPlaceholder(context, holder.image, face.getCover(), R.drawable.default_face);
            // The filter is reset to null in colour mode, so a recycled view that was greyed out
            // becomes coloured again.
            ColorFilter filter = null;
            if(!color) {
                ColorMatrix cm = new ColorMatrix();
                // A saturation of 0 turns the cover greyscale.
                cm.setSaturation(0);
                filter = new ColorMatrixColorFilter(cm);
            }
            holder.image.setColorFilter(filter);
            return convertView;
        }

        public class ViewHolder {
            ImageView image;
            TextView name;
        }

    }
}
