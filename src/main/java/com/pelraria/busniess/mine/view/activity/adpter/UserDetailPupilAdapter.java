/*
 * Shows related users as fixed-width cards, three across the screen, each with a bordered round
 * avatar, a nickname and an icon picked from the relation's master type. The width is computed
 * once in the constructor and applied to each item view when its holder is created. Binding fills
 * the views and attaches a UserDetailPupilClickListener holding the bound position, which forwards
 * taps to the OnItemClickListener passed in.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.bean.PupilRelationInfo;
import com.pelraria.callback.OnItemClickListener;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class UserDetailPupilAdapter extends RecyclerView.Adapter<UserDetailPupilAdapter.PupilViewHolder> {

    private Context context;
    private List<PupilRelationInfo.Relation> relations;
    /**
     * Package-visible so that UserDetailPupilClickListener can read it; it may be null, and that
     * listener checks for this.
     */
    OnItemClickListener listener;
    /**
     * Item width in pixels. For example, on a 1080 px wide screen at 3 px per dp: (1080 − 2·48 −
     * 2·27) / 3 = 930 / 3 = 310.
     */
    private int itemWidth;

    public UserDetailPupilAdapter(Context context,List<PupilRelationInfo.Relation> relations,OnItemClickListener listener) {
        this.context = context;
        this.relations = relations;
        this.listener = listener;
        // three items per row, minus side margins and gaps
        itemWidth = (ScreenUtils.getScreenWidth(context) -DensityUtils.dpIntToPx(16) * 2 - DensityUtils.dpIntToPx(9) * 2) / 3;
    }

    @Override
    public void onBindViewHolder(PupilViewHolder holder, int p) {
        // A null relations list yields zero items, so binding only runs when the list is non-null.
        PupilRelationInfo.Relation relation = relations.get(p);
        // The avatar is loaded rounded, with a 1 dp white border.
        ImageLoader.loadRoundedWithBorder(context,holder.avatar,relation.getHeadImg(),DensityUtils.dpIntToPx(1),ResourceUtils.getColor(R.color.white));
        holder.relationIcon.setImageResource(getRelationIconRes(relation.getMasterType()));
        holder.nickName.setText(relation.getNickName());
        // A new listener is attached on every bind so that it carries this bind's position.
        holder.itemView.setOnClickListener(new UserDetailPupilClickListener(this,p));
    }

    @Override
    public int getItemCount() {
        return relations == null ?0 : relations.size();
    }

    @Override
    public PupilViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false gives the root view layout params,
        // which the holder constructor then reads and resizes.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_detail_pupil_layout,viewGroup,false);
        PupilViewHolder holder = new PupilViewHolder(v);
        return holder;
    }

    public class PupilViewHolder extends RecyclerView.ViewHolder{
        private ImageView avatar;
        private TextView nickName;
        private ImageView relationIcon;

        public PupilViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickName = itemView.findViewById(R.id.tv_nick_name);
            relationIcon = itemView.findViewById(R.id.iv_relation_icon);

            // getLayoutParams is non-null here only because onCreateViewHolder inflated with a
            // parent; this relies on itemWidth having been set in the adapter constructor.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = itemWidth;
            itemView.setLayoutParams(params);
        }
    }

    /**
     * Maps "1" to the master icon and "-1" to the pupil icon; any other value returns 0, which is
     * not a drawable id.
     */
    private int getRelationIconRes(String type){
        switch (type){
            case "1":
                return R.drawable.ic_user_detail_type_master;
            case "-1":
                return R.drawable.ic_user_detail_type_pupil;
        }
        return 0;
    }
}
