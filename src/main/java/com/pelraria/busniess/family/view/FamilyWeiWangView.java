/*
 * Shows a family's current value against a row of reward milestones. loadConfig stores the group
 * id and starts a status request whose callback is given this view. renderConfig writes the
 * number, sets the progress bar and lays out one marker per milestone. Markers are reused across
 * renders and share one animation map. A marker click returns through requestStage, which claims
 * that stage with the stored group id.
 */
package com.pelraria.busniess.family.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.bean.FamilyWeiWangConfigBean;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.dialog.ExplainWebDialog;
import com.pelraria.skin.FontManager;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FamilyWeiWangView extends RelativeLayout implements View.OnClickListener {

    private TextView weekText;
    private ImageView helpImage;
    private ProgressBar progressBar;
    private FrameLayout giftContainer;
    /**
     * Progress bar scale in units. Each milestone gets an equal share of it.
     */
    private final int maxProgress = 10000;
    /**
     * Smallest fill shown once the value is above zero: 5% of maxProgress, which is 500 units.
     */
    private static float minProgressRatio = 0.05f;
    private String groupId;
    private List<FamilyWeiWangConfigBean.ConfigBean> configs = new ArrayList<>();
    private ConcurrentHashMap<Integer, AnimatorSet> animatorSetMap = new ConcurrentHashMap<>();
    List<FamilyWeiWangSmallView> smallViews = new ArrayList<>();

    public FamilyWeiWangView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FamilyWeiWangView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * position indexes configs as last rendered. A call before renderConfig, or with an index past
     * the current list, throws IndexOutOfBoundsException.
     */
    void requestStage(int position) {
        FamilyWeiWangConfigBean.ConfigBean config = configs.get(position);
        FamilyApi.requestGroupStage(groupId,config.getStage(),new FamilyWeiWangRewardCallback(this,config,position));
    }

    private void initView(Context context){
        inflate(context, R.layout.family_wei_wang_view,this);
        weekText = this.findViewById(R.id.tv_week_wei_wang);
        helpImage = this.findViewById(R.id.iv_wei_wang_help);
        progressBar = this.findViewById(R.id.pb_wei_wang_gift);
        giftContainer = this.findViewById(R.id.fr_wei_wang_gift);
        helpImage.setOnClickListener(this);
        weekText.setTypeface(FontManager.getInstance().getBebasFont());
    }

    void renderConfig(FamilyWeiWangConfigBean familyWeiWangConfigBean){
        if (null == familyWeiWangConfigBean){
            return;
        }
        List<FamilyWeiWangConfigBean.ConfigBean> config = familyWeiWangConfigBean.getConfig();
        int currentFamily = familyWeiWangConfigBean.getCurrentFamily();
        weekText.setText(String.valueOf(familyWeiWangConfigBean.getCurrentFamily()));

        // A null list keeps the old configs and markers. An empty list clears configs but leaves
        // the old markers on screen.
        if (null == config){
            return;
        }

        configs.clear();
        configs.addAll(config);

        if (config.size() <= 0){
            return;
        }

        // Each milestone owns an equal segment; for example, 4 milestones give 2500 units each.
        int averageWidth = maxProgress / config.size();
        int progress = 0;
        int preProgress = 0;

        // Walks to the first milestone at or above the current value and adds the covered fraction
        // of that segment. With milestones 100, 300, 600, 1000 and a value of 400, progress is
        // 5000 after the first two, then 2500*(100/300) adds 833, giving 5833. A value above the
        // last milestone ends at 10000.
        for (int i = 0; i < config.size(); i++){
            FamilyWeiWangConfigBean.ConfigBean configBean = config.get(i);
            if (currentFamily <= configBean.getFamily()){
                float squareRatio = (currentFamily - preProgress) * 1f / (configBean.getFamily() - preProgress);
                progress = (int)(progress + averageWidth * squareRatio);
                break;
            }
            preProgress = configBean.getFamily();
            progress += averageWidth;
        }
        // Pulls the fill back half a segment to line up with markers that sit at segment centres,
        // so 5833 becomes 4583. Progress within half a segment of the end is kept, matching the
        // last marker, which sits at the right edge.
        if (progress < (maxProgress - averageWidth / 2)){
            progress = progress - averageWidth / 2;
        }

        progressBar.setMax(maxProgress);
        // A positive value never shows less than 500 units. A value of zero can leave a negative
        // number here, which ProgressBar clamps to 0.
        if (progress < (maxProgress * minProgressRatio) && currentFamily > 0){
            progress = (int)(maxProgress * minProgressRatio);
        }

        progressBar.setProgress(progress);

        //draw text view
        int containerWidth = giftContainer.getMeasuredWidth();
        int singleWidth = containerWidth / config.size();
        int textWidth;
        int marginLeft;
        // Removing all children first is required. Reused markers are still children of this
        // container, and addView throws IllegalStateException for a view that already has a
        // parent.
        giftContainer.removeAllViews();

        for (int i = 0; i < config.size(); i++){
            FamilyWeiWangConfigBean.ConfigBean configBean = config.get(i);
            FamilyWeiWangSmallView smallView;
            FrameLayout.LayoutParams layoutParams  = null;
            if (smallViews.size() > i){
                smallView = smallViews.get(i);
            }else {
                smallView = new FamilyWeiWangSmallView(getContext());
                smallView.setAnimatorSetMap(animatorSetMap);
                smallView.setOnItemClickListener(new FamilyWeiWangViewListener(this));
                smallViews.add(smallView);
            }
            smallView.bind(configBean,i);
            // The last marker is pinned to the right edge; the others are centred in their slot.
            // For example, an 800px container with 4 milestones gives 200px slots, so marker 1
            // with 60px text gets a margin of 200+100-30=270.
            if (i == config.size() - 1){
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.RIGHT;
            }else {
                textWidth = smallView.measureTextWidth(configBean.getFamily() + "");
                marginLeft = i * singleWidth + singleWidth/2 - textWidth/2;
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = marginLeft;
            }
            giftContainer.addView(smallView,layoutParams);
        }
    }

    public void stopAllAnimations(){
        for (AnimatorSet animatorSet : animatorSetMap.values()){
            if (animatorSet != null){
                animatorSet.cancel();
            }
        }
    }

    public void loadConfig(String group){
        groupId = group;
        FamilyApi.requestGroupStatus(groupId,new FamilyWeiWangConfigCallback(this));
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (v.getId() == R.id.iv_wei_wang_help){
            new ExplainWebDialog(getContext()).showExplain();
        }
    }
}
