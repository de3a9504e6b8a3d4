/*
 * Shows a row of avatar images. When there are more users than loopThreshold, it becomes an
 * effectively endless list: the count is reported as Integer.MAX_VALUE and positions wrap onto the
 * list by modulo. Each bound avatar is forced to avatarSize in both width and height.
 */
package com.pelraria.busniess.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class MayUserAdapter extends RecyclerView.Adapter<MayUserAdapter.UserHolder> {


    private Context context;
    private List<String> users;
    private int avatarSize;
    private int gap;
    private int loopThreshold;

    public MayUserAdapter(Context context, List<String> users, int avatarSize, int gap, int loopThreshold) {
        this.context = context;
        this.users = users;
        this.avatarSize = avatarSize;
        this.gap = gap;
        this.loopThreshold = loopThreshold;
    }

    /**
     * The space one item takes along the row, in the same units as the constructor arguments. For
     * example, avatarSize 40 and gap 8 give 48.
     */
    public int getItemStride() {
        return avatarSize + gap;
    }

    @Override
    public void onBindViewHolder(@NonNull MayUserAdapter.UserHolder holder, int position) {
        // Wraps the position onto the list. With 5 users, position 12 gives 12 % 5 = 2, the third
        // user. When not looping, the position is always below the size, so the modulo changes
        // nothing. An empty list reports 0 items, so this never divides by zero.
        String headImg = users.get(position % users.size());
        ViewGroup.LayoutParams params = holder.avatar.getLayoutParams();
        // Size is set on every bind, which overrides whatever the item layout declares.
        params.width = avatarSize;
        params.height = avatarSize;
        holder.avatar.setLayoutParams(params);
        ImageLoader.loadRoundedWithPlaceholder(context, holder.avatar, headImg, R.drawable.default_circle_head, DensityUtils.dpIntToPx(1), ResourceUtils.getColor2(R.color.white));
    }

    @Override
    public int getItemCount() {
        if (users == null) {
            return 0;
        }
        // The list loops only when strictly above the threshold. With threshold 4, four users give
        // 4 items and five users give Integer.MAX_VALUE.
        return users.size() > loopThreshold ? Integer.MAX_VALUE : users.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the raw adapter position, so in looping mode position 12 has id 12 even though
        // it shows user 2.
        return position;
    }

    @NonNull
    @Override
    public MayUserAdapter.UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so layout_* attributes on the item root are ignored.
        return new UserHolder(LayoutInflater.from(context).inflate(R.layout.item_many_user, null));
    }

    public static class UserHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;

        public UserHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
        }
    }
}
