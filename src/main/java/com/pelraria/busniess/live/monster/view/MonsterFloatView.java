/*
 * Floating room widget that shows a monster's progress, animated icon and optional countdown. load
 * fetches the state through MonsterRequest and RoomMonsterCallback, and broadcasts with code 195
 * from EventDispatcher for the same target id also feed updateState. The package-private fields
 * are shared with helpers: MonsterCountDownHandler ticks countDown and swaps the background on the
 * main looper, and MonsterClickListener reads monsterBean, targetId and bizType at click time.
 * Callers pair registerObserver with unregisterObserver or release; release also stops the
 * animation and pending ticks.
 */
package com.pelraria.busniess.live.monster.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.live.monster.request.MonsterRequest;
import com.pelraria.busniess.live.monster.bean.RoomMonsterBean;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.DateUtils;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.Observable;
import java.util.Observer;

public class MonsterFloatView extends RelativeLayout implements Observer{
    private SVGAImageView svgaIcon;
    ImageView bgImage;
    private ProgressBar progressBar;
    TextView countDownText;

    Context context;
    String targetId;
    String bizType;
    RoomMonsterBean monsterBean;
    int countDown;

    /**
     * Bound to the main looper, so ticks touch the views on the UI thread.
     */
    Handler countDownHandler = new MonsterCountDownHandler(this, Looper.getMainLooper());

    public MonsterFloatView(Context context) {
        this(context, null);
    }

    public MonsterFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonsterFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.monster_float_view, this);
        // Stays hidden until updateState gets a bean with a nonzero status.
        setVisibility(GONE);
        svgaIcon = findViewById(R.id.monster_icon);
        bgImage = findViewById(R.id.monster_bg);
        progressBar = findViewById(R.id.progress_bar);
        countDownText = findViewById(R.id.count_down);
    }

    /**
     * Call when the view goes away: clears the icon, drops queued countdown ticks and stops
     * receiving broadcasts.
     */
    public void release() {
        svgaIcon.clear();
        svgaIcon.stopAnimation();
        countDownHandler.removeCallbacksAndMessages(null);
        EventDispatcher.getInstance().deleteObserver(this);
    }


    /**
     * targetId must be set before broadcasts matter, since update filters on it; a failed request
     * leaves the view as it was.
     */
    public void load(String targetId, String bizType){
        this.targetId = targetId;
        this.bizType = bizType;
        MonsterRequest.loadMonster(this.targetId, new RoomMonsterCallback(this));
    }


    final void updateState(RoomMonsterBean bean){
        // Null or status 0 hides the view and returns before monsterBean is replaced.
        if(bean == null || bean.getStatus() == 0){
            setVisibility(GONE);
            return;
        }
        monsterBean = bean;

        RoomMonsterBean.Info info = bean.getInfo();
        // Progress is left out of max; for example, left 30 and max 100 fills 30 percent. A
        // non-positive max keeps the bar's previous values.
        if(info != null && info.getMax() > 0 && info.getLeft() >= 0){
            progressBar.setMax(info.getMax());
            progressBar.setProgress(info.getLeft());
        }

        // status 2: count down the remaining ttl
        if(bean.getStatus() == 2
                && info != null && info.getTtl() > 0){
            // The first text is set here, then sendEmptyMessage runs the first tick at once, which
            // shows the same value and starts decrementing.
            countDown = info.getTtl();
            countDownText.setVisibility(VISIBLE);
            countDownText.setText(DateUtils.formatSeconds(countDown));

            countDownHandler.removeMessages(0);
            countDownHandler.sendEmptyMessage(0);

            bgImage.setImageResource(R.drawable.monster_debuff_bg);
        }

        SVGALoader.loadIntoView(svgaIcon, "room_monster.svga");

        setVisibility(VISIBLE);
        // A new listener is set on each update; because it reads the view's fields when clicked,
        // it always uses the latest bean.
        setOnClickListener(new MonsterClickListener(this));
    }

    public void unregisterObserver() {
        EventDispatcher.getInstance().deleteObserver(this);
    }

    public void registerObserver() {
        EventDispatcher.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            switch (taggedValue.getCode()) {
                // Code 195 carries a RoomMonsterBean; beans for other target ids are ignored.
                case 195:
                    if(taggedValue.getTag() instanceof RoomMonsterBean){
                        RoomMonsterBean bean = (RoomMonsterBean) taggedValue.getTag();
                        if(TextUtils.equals(bean.getTargetId(), targetId)) {
                            updateState(bean);
                        }
                    }
                    break;
            }
        }
    }
}
