/*
 * Binds a mixed list of section beans to holder classes chosen by each bean's type, and runs one
 * shared player, muted and looping, across the whole list. The scroll listener added in the
 * constructor calls handleScrollState when scrolling settles. That call picks the first mostly
 * visible PublishStage row, stops whatever was playing, and moves the player into that row's video
 * container. The same listener stops playback once playingPosition leaves the visible range.
 * pauseVideo, resumeVideo and resetPlayback let the host drive the same player, and the attach and
 * detach callbacks feed exposure logs for dynamic rows.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.community.publish.ui.PublishStage;
import com.pelraria.business.ijk.ijkplayer.IjkVideoView;
import com.pelraria.busniess.community.bean.DynamicCallback;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.DynamicRecommendInfo;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.DynamicSectionBean;
import com.pelraria.busniess.community.bean.section.RecommendSectionBean;
import com.pelraria.busniess.community.ui.view.viewholder.dynamicstream.SquareAudioRoomHolder;
import com.pelraria.busniess.community.ui.view.viewholder.dynamicstream.SquareBannerHolder;
import com.pelraria.busniess.community.ui.view.viewholder.dynamicstream.SquareBaseHolder;
import com.pelraria.busniess.community.ui.view.viewholder.dynamicstream.SquareDynamicHolder;
import com.pelraria.busniess.community.ui.view.viewholder.dynamicstream.SquareEmptyHolder;
import com.pelraria.busniess.community.ui.view.viewholder.dynamicstream.SquareLoveStoryHolder;
import com.pelraria.busniess.community.ui.view.viewholder.dynamicstream.SquareRecommendHolder;
import com.pelraria.busniess.community.ui.view.viewholder.dynamicstream.SquareTopicHolder;
import com.pelraria.busniess.screenlog.BlockInfo;
import com.pelraria.busniess.screenlog.LogManager;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态流Adapter
 **/
public class DynamicAdapter extends RecyclerView.Adapter<SquareBaseHolder> {

    /**
     * The only player the adapter creates; it is moved between rows instead of one player per row,
     * and its tag holds the adapter position it plays, or -1 for none.
     */
    IjkVideoView player;

    /**
     * Read directly by DynamicScrollListener when reporting visible blocks; setBlockInfos replaces
     * the whole map.
     */
    Map<Integer, BlockInfo> blockInfos = new HashMap<>();
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * The row that last received the player; it keeps that value after stopCurrentVideo, so later
     * stop and pause calls still reach it.
     */
    PublishStage currentHolder;
    /**
     * Compared by DynamicScrollListener with the visible range; it starts at 0 and is only changed
     * when a new row is chosen.
     */
    int playingPosition;
    /**
     * Shared by every SquareDynamicHolder created here, so notifyRequestId reaches all of them
     * through one object.
     */
    private DynamicCallback reportInfo = new DynamicCallback();
    private Context context;
    private LayoutInflater inflater;
    private List<BaseSectionBean> items;
    /**
     * Passed into every block log and visible-block report; set by the host through setPageIndex.
     */
    int pageIndex;

    public DynamicAdapter(Context context, List<BaseSectionBean> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        // With any other layout manager, layoutManager stays null and handleScrollState and the
        // scroll-range check do nothing.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        // The player must exist before the scroll listener is added, because that listener's
        // callbacks use adapter.player.
        initPlayer();
        this.recyclerView.addOnScrollListener(new DynamicScrollListener(this));
    }

    /**
     * A view counts as hidden unless it is shown and more than a third of its measured height is
     * on screen. A null view, an off-screen view, a non-VISIBLE view or a zero height all return
     * true.
     */
    private boolean isMostlyHidden(View view) {
        boolean mostlyHidden = true;
        if (view != null) {
            Rect rect = new Rect();
            boolean clipped = view.getLocalVisibleRect(rect);
            if (clipped && view.getVisibility() == View.VISIBLE) {
                // 和初始的尺寸相比较；相等说明肯定完全可见，不想等说明可能部分可见
                int measuredHeight = view.getMeasuredHeight();
                // The value -1 is kept when the height is zero, so the view fails the threshold
                // test and stays hidden.
                int percent = -1;
                if (measuredHeight > 0) {
                    // Integer division: 100 of 300px visible gives 33, which is not above 33.33,
                    // so the view is hidden; 102px gives 34, so it is not.
                    percent = (rect.height() * 100 / measuredHeight);
                }
                // 设置可见最小值
                float barrier = 100.0f / 3;
                // 可见比例小于某个值，不显示
                if (percent > barrier) {
                    mostlyHidden = false;
                }
            }
        }
        return mostlyHidden;
    }

    /**
     * The mirror test with a two-thirds bar. A view between the two bars is neither mostly visible
     * nor mostly hidden, and handleScrollState treats that case on its own.
     */
    private boolean isMostlyVisible(View view) {
        boolean mostlyVisible = false;
        if (view != null) {
            Rect rect = new Rect();
            boolean clipped = view.getLocalVisibleRect(rect);
            if (clipped && view.getVisibility() == View.VISIBLE) {
                int measuredHeight = view.getMeasuredHeight();
                int percent = -1;
                // 和初始的尺寸相比较；相等说明肯定完全可见，不想等说明可能部分可见
                if (measuredHeight > 0) {
                    // With a 300px view, 200px visible gives 66, just under 66.67, so it is not
                    // mostly visible; 201px gives 67, which passes.
                    percent = (rect.height() * 100 / measuredHeight);
                }
                // 设置可见最小值
                float barrier = 100.0f * 2 / 3;
                // 可见比例大于某个值，显示
                if (percent >= barrier) {
                    mostlyVisible = true;
                }
            }
        }
        return mostlyVisible;
    }

    /**
     * Moves the shared player into the target's video_container and starts it. Playback starts
     * only when the current holder has a non-empty title, which becomes the player's URI.
     */
    private void attachVideoToView(View target) {
        if (player != null && player.getParent() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) player.getParent();
            // Clears the old parent completely, not just the player, so that container ends up
            // empty.
            group.removeAllViews();
        }
        if (target != null && target.findViewById(R.id.video_container) instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) target.findViewById(R.id.video_container);
            container.removeAllViews();
            // Both -1 values are MATCH_PARENT, so the player fills the container.
            container.addView(player, -1, -1);
            if (!TextUtils.isEmpty(currentHolder.getTitle())) {
                Uri uri = Uri.parse("cache:" + currentHolder.getTitle());
                player.setVideoURI(uri);
                player.start();
                // Tagging the player with the row position lets handleScrollState see that this
                // row is already playing and leave it running.
                player.setTag(playingPosition);
                if (currentHolder != null) {
                    currentHolder.start();
                }
                ((SquareDynamicHolder) currentHolder).reportPlayback(true);
            }
        }
    }

    /**
     * Creates the single player and attaches its listeners, each holding this adapter. The
     * prepared listener mutes the player and the completion listener restarts it.
     */
    private void initPlayer() {
        player = new IjkVideoView(context, 1);
        player.setTag(-1);
        player.setOnPreparedListener(new DynamicPreparedListener(this));
        player.setOnCompletionListener(new DynamicCompletionListener(this));
        player.setOnErrorListener(new AdapterVideoErrorListener(this));
        player.setOnInfoListener(new AdapterVideoInfoListener(this));
    }

    /**
     * Playback is reported as stopped only when a SquareDynamicHolder was actually playing.
     * Stopping the player, clearing its tag and calling the holder's stop happen in every case.
     */
    final void stopCurrentVideo() {
        // 停止播放视频
        if (currentHolder != null && player.isPlaying()) {
            if (currentHolder instanceof SquareDynamicHolder) {
                ((SquareDynamicHolder) currentHolder).reportPlayback(false);
            }
        }

        player.stopPlayback();
        // Resetting the tag to -1 means that no position matches, so the next idle scroll starts a
        // row afresh.
        player.setTag(-1);
        if (currentHolder != null) {
            currentHolder.stop();
        }
    }

    /**
     * Also pauses the love-story holder's auto-scroll; the player is paused only when it reports
     * status 3.
     */
    public void pauseVideo() {
        if (null != loveStoryHolder) {
            loveStoryHolder.pauseAutoScroll();
        }
        if (player != null) {
            if (player.getCurrentStatue() == 3) {
                player.pause();

                if (currentHolder instanceof SquareDynamicHolder) {
                    ((SquareDynamicHolder) currentHolder).reportPlayback(false);
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted or removed ahead of a row.
        return position;
    }

    /**
     * Runs only for the idle state with a LinearLayoutManager. It walks the attached children,
     * keeping position as the adapter index that matches each non-null child, starting from the
     * first visible position. It stops at the first PublishStage row that either gets or keeps the
     * player.
     */
    public void handleScrollState(int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
            int firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition();
            // This is last minus first, and the loop runs while counter is not above it; first 4
            // and last 6 gives visibleItems 2 and checks three children.
            int visibleItems = lastVisibleItemIndex - firstVisibleItemIndex;
            // 只有非空的子View才推进位置
            int position = firstVisibleItemIndex;
            for (int counter = 0; counter <= visibleItems; counter++) {
                View viewItem = recyclerView.getChildAt(counter);
                if (viewItem != null) {
                    // 找到正在显示的 Holder.
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(viewItem);

                    if (holder instanceof PublishStage) {
                        PublishStage publishStageHolder = (PublishStage) holder;
                        View view = publishStageHolder.getView();
                        if (isMostlyVisible(view)) {
                            // 如果当前正在播放就不继续。
                            if (player.isPlaying() && (player.getTag() == null || player.getTag().equals(position))) {
                                return;
                            }
                            // 停止播放当前的，重新播放新的 Position.
                            stopCurrentVideo();
                            currentHolder = publishStageHolder;
                            playingPosition = position;
                            attachVideoToView(view);
                            return;
                        }
                        // When the playing row has scrolled mostly out of view, it is stopped and
                        // the walk goes on to later rows.
                        if (isMostlyHidden(view)) {
                            if (player.isPlaying() && player.getTag() != null && player.getTag().equals(position)) {
                                stopCurrentVideo();
                            }
                        } else {
                            // A partly visible row that is still playing keeps the player, and the
                            // rows after it are not checked.
                            if (player.isPlaying() && player.getTag() != null && player.getTag().equals(position)) {
                                return;
                            }
                        }
                    }
                    // The position advances only for non-null children, so it follows the child
                    // index it stands for.
                    position++;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type selects the holder class in onCreateViewHolder.
        return items.get(position).getType();
    }

    /**
     * Removes the first dynamic section whose requestId matches, using TextUtils.equals, so two
     * null ids also match. Afterwards the whole list is redrawn.
     */
    public void removeDynamicInfo(DynamicInfo info) {
        if (info != null && items != null && items.size() > 0) {
            for (BaseSectionBean sectionBean : items) {
                if (sectionBean instanceof DynamicSectionBean) {
                    DynamicSectionBean dynamicBean = (DynamicSectionBean) sectionBean;
                    DynamicInfo dynamicInfo2 = dynamicBean.getDynamicInfo();
                    if (TextUtils.equals(info.getRequestId(), dynamicInfo2.getRequestId())) {
                        items.remove(dynamicBean);
                        notifyDataSetChanged();
                        // The loop must stop right after the removal, because continuing a
                        // for-each over a list that was just changed throws
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 当子View被添加到Window时调用
     */
    @Override
    public void onViewAttachedToWindow(SquareBaseHolder holder) {
        // Only dynamic rows are logged; the last argument "1" marks an attach, while the detach
        // callback passes "2".
        if (holder instanceof SquareDynamicHolder) {
            String borderType;
            // The border type is "1" when the row's top sits below the list's top edge, and "6"
            // otherwise.
            if (holder.itemView.getTop() > 0) {
                borderType = "1";
            } else {
                borderType = "6";
            }
            LogManager.recordBlockLog(holder.dynamicInfo, pageIndex,
                    holder.itemView.getMeasuredHeight(), borderType, "1");
            // Dynamic info without a point id type is not added to the screen log.
            if (holder.dynamicInfo != null && !TextUtils.isEmpty(holder.dynamicInfo.getPointIdType()))
                ScreenLogManager.getInstance(holder.dynamicInfo.getPointIdType()).addEntity(holder.dynamicInfo);
        }
    }

    @Override
    public void onBindViewHolder(final SquareBaseHolder holder, int i) {
        holder.bindItem(items.get(i), i);
    }

    /**
     * Forwarded to the DynamicCallback shared by every dynamic holder.
     */
    public void notifyRequestId(String requestId) {
        reportInfo.notifyRequestId(requestId);
    }

    public void setFollowed(String accid, boolean isFollowed) {
        if (TextUtils.isEmpty(accid) || items == null || items.size() <= 0) {
            return;
        }
        // The label lets the break leave both loops once the first matching account is updated, so
        // the list is redrawn only once.
        A:
        for (BaseSectionBean sectionBean : items) {
            if (sectionBean instanceof RecommendSectionBean) {
                RecommendSectionBean sectionBean1 = (RecommendSectionBean) sectionBean;
                List<DynamicRecommendInfo> recommendInfos = sectionBean1.getRecommendInfos();
                for (DynamicRecommendInfo info : recommendInfos) {
                    if (TextUtils.equals(info.getAccid(), accid)) {
                        info.setFollowed(isFollowed);
                        notifyDataSetChanged();
                        break A;
                    }
                }
            }
        }
    }

    /**
     * The map reference is stored as given and read by the scroll listener on every scroll step.
     */
    public void setBlockInfos(Map<Integer, BlockInfo> mBlockInfos) {
        blockInfos = mBlockInfos;
    }

    /**
     * A player at status 4 is restarted in place. Otherwise the visible rows are checked again to
     * choose one.
     */
    public void resumeVideo() {
        if (null != loveStoryHolder) {
            loveStoryHolder.resumeAutoScroll();
        }
        if (player != null && player.getCurrentStatue() == 4) {
            player.start();
            ((SquareDynamicHolder) currentHolder).reportPlayback(true);
            return;
        }
        // Re-runs the selection as if scrolling had just settled.
        handleScrollState(RecyclerView.SCROLL_STATE_IDLE);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 替换更新requestId对应的动态item
     */
    public void updateDynamicInfo(DynamicInfo info) {
        if (info != null && items != null && items.size() > 0) {
            for (BaseSectionBean sectionBean : items) {
                if (sectionBean instanceof DynamicSectionBean) {
                    DynamicSectionBean dynamicBean = (DynamicSectionBean) sectionBean;
                    DynamicInfo dynamicInfo2 = dynamicBean.getDynamicInfo();
                    if (TextUtils.equals(info.getRequestId(), dynamicInfo2.getRequestId())) {
                        dynamicBean.setDynamicInfo(info);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 当子View与Window解绑时调用
     */
    @Override
    public void onViewDetachedFromWindow(SquareBaseHolder holder) {
        if (holder instanceof SquareDynamicHolder) {
            String type;
            if (holder.itemView.getTop() > 0) {
                type = "1";
            } else {
                type = "6";
            }
            LogManager.recordBlockLog(holder.dynamicInfo, pageIndex,
                    holder.itemView.getMeasuredHeight(), type, "2");
            if (holder.dynamicInfo != null && !TextUtils.isEmpty(holder.dynamicInfo.getPointIdType()))
                ScreenLogManager.getInstance(holder.dynamicInfo.getPointIdType())
                        .removeEntity(holder.dynamicInfo);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SquareBaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 1 to 6 map to fixed holder classes; 0 and any unknown type produce a dynamic
        // holder.
        switch (viewType) {
            case 1:
                return SquareEmptyHolder.createEmptyHolder(inflater, viewGroup);
            case 2:
                return SquareRecommendHolder.createRecommendHolder(inflater, viewGroup);
            case 3:
                return SquareTopicHolder.createHolder(inflater, viewGroup);
            case 4:
                return SquareBannerHolder.create(inflater, viewGroup);
            case 5:
                // The newest love-story holder replaces any earlier one, and pauseVideo and
                // resumeVideo act only on that holder.
                loveStoryHolder = SquareLoveStoryHolder.createLoveStoryHolder(inflater, viewGroup);
                return loveStoryHolder;
            case 6:
                return SquareAudioRoomHolder.create(inflater, viewGroup);
            case 0:
            default:
                return SquareDynamicHolder.createDynamicHolder(inflater, viewGroup, reportInfo);
        }
    }

    /**
     * Clearing the tag makes even a running player fail the "already playing here" check, so the
     * mostly visible row is stopped and attached again.
     */
    public void resetPlayback() {
        if (player != null) {
            player.setTag(-1);
        }
        handleScrollState(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Null until a type 5 row is created; pauseVideo and resumeVideo check for that.
     */
    private SquareLoveStoryHolder loveStoryHolder;

}
