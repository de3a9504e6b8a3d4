/*
 * Bottom-sheet dialog that shows lottery games in a four-column grid. The constructor builds the
 * views, sizes the window for the still empty list and attaches the adapter with a
 * LotteryGameItemListener. setGames later refills the list and resizes the window. The list object
 * is created once and passed to the adapter, and setGames changes only its contents.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.live.adapter.LiveMoreLotteryGamesAdapter;
import com.pelraria.busniess.live.bean.LiveLotteryGameBean;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多彩种游戏列表弹框
 */
public class LiveMoreLotteryGamesDialog extends BaseDialog {

    private RecyclerView gameList;

    private LiveMoreLotteryGamesAdapter adapter;

    private GridLayoutManager layoutManager;

    private List<LiveLotteryGameBean> games = new ArrayList<>();

    /**
     * Package-visible so LotteryGameItemListener can open pages with it and check whether it is an
     * Activity.
     */
    Context context;

    public LiveMoreLotteryGamesDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public LiveMoreLotteryGamesDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void adjustWindowSize() {

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // More than 16 games, which is over four rows of four, caps the height at half the screen.
        // For example, 17 games take five rows and get screenHeight / 2, while 16 or fewer wrap
        // their content.
        params.height = games.size() > 16? ScreenUtils.getScreenHeight(context) / 2 : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void init(@NonNull Context context) {

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_more_lottery_games, null);
        gameList = view.findViewById(R.id.rv_live_more_lottery_games);
        setContentView(view);

        // Runs while the list is still empty, so the first height is WRAP_CONTENT until setGames
        // resizes the window.
        adjustWindowSize();

        float radius = DensityUtils.dpIntToPx(10);
        // The radii are 10dp for the first four entries and 0 for the last four, so only one edge
        // of the dark background is rounded.
        view.setBackground(DrawableUtils.getRadiiDrawable(0xFF151924, new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f},
                255));

        adapter = new LiveMoreLotteryGamesAdapter(this.context, games);
        layoutManager = new GridLayoutManager(this.context, 4);
        gameList.setLayoutManager(layoutManager);
        gameList.setAdapter(adapter);
        adapter.setListener(new LotteryGameItemListener(this));
        // Sent once per construction with action 3. A game click sends the same code with action 1
        // and the game id.
        ViewReporter.reportDetailed("175", 3, ChatRoomState.getInstance().getLiveType2(), "", null);
    }

    public void setGames(List<LiveLotteryGameBean> games) {

        // A null list is ignored and the current games stay shown. An empty list clears the grid
        // and shrinks the window back to wrap content.
        if (games != null) {
            this.games.clear();
            this.games.addAll(games);
            adapter.notifyDataSetChanged();
            adjustWindowSize();
        }
    }
}
