/*
 * Shows the emoji set from EmojiSpanHelper as a seven-column grid with a delete button, and
 * reports picks and deletions to a FaceSelectListener. The constructor inflates the layout and
 * wires the delete views first, then loads the emoji list and grid adapter. The emojis and
 * listener fields are package-visible because EmojiClickListener reads them when a cell is tapped.
 * setInputText only swaps the delete icon's image; taps on the icon reach the listener either way.
 */
package com.pelraria.busniess.im.pager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.face.Emoji;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.im.menu.CustomFaceFragment;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiFacePager extends BasePager implements View.OnClickListener {

    private Context context;
    private GridView gridView;
    private RelativeLayout deleteLayout;
    private ImageView deleteIcon;

    /**
     * Same list object handed to EmojiAdapter, so a tapped position indexes the emoji drawn there.
     */
    ArrayList<Emoji> emojis;
    CustomFaceFragment.FaceSelectListener listener;

    public EmojiFacePager(@NonNull Context context, CustomFaceFragment.FaceSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initViews();
        initData();
    }

    private void initData() {
        emojis = EmojiSpanHelper.getEmojis();
        EmojiAdapter adapter = new EmojiAdapter(context, emojis);
        gridView.setAdapter(adapter);
        gridView.setNumColumns(7);
        gridView.setOnItemClickListener(new EmojiClickListener(this));
    }

    private void initViews() {
        FrameLayout.inflate(context, R.layout.emoji_face_pager, this);
        gridView = (GridView) findViewById(R.id.gv_chat_face);
        deleteLayout = (RelativeLayout) findViewById(R.id.rl_face_delete);
        deleteIcon = (ImageView) findViewById(R.id.iv_face_delete);
        // Both views get this pager as click listener, but onClick acts only on the icon's id.
        deleteLayout.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (v.getId() == R.id.iv_face_delete) {
            if (listener != null) {
                // A null listener turns the delete tap into a no-op.
                listener.onFaceCleared();
            }
        }
    }

    public void setInputText(String inputText) {
        // Null or empty text picks the unable drawable; any other text picks the normal one.
        deleteIcon.setImageResource(TextUtils.isEmpty(inputText) ? R.drawable.face_delete_unable_new : R.drawable.face_delete_new);
    }

    public static class EmojiAdapter extends BaseAdapter {

        private Context context;
        private List<Emoji> emojis;

        public EmojiAdapter(Context context, List<Emoji> emojis) {
            this.context = context;
            this.emojis = emojis;
        }

        @Override
        public int getCount() {
            return emojis.size();
        }

        @Override
        public Object getItem(int position) {
            return emojis.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            EmojiViewHolder holder;
            Emoji emoji = emojis.get(position);

            // New cells are inflated once and keep their ImageView in a tag holder; recycled cells
            // reuse it.
            if (convertView == null) {
                holder = new EmojiViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_face, null);
                holder.image = (ImageView) view.findViewById(R.id.face_image);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (EmojiViewHolder) view.getTag();
            }
            // A null emoji leaves the cell's image as it was.
            if (emoji != null) {
                holder.image.setImageBitmap(emoji.getIcon());
            }
            return view;
        }

        public static class EmojiViewHolder {
            ImageView image;
        }
    }
}
