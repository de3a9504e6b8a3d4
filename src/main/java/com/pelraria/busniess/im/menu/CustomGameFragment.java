/*
 * Runs the chat's game panel, with tiles for cp, flowers and a shake game, each sized to a quarter
 * of the screen width, inside a view as tall as the keyboard. The peer's account id, invite code
 * and nickname come from the arguments set in newInstance. onViewCreated reads them, starts the
 * relation and flower requests through GameApi, and shows the shake tile from a cached JSON
 * setting. onClick routes clicks by view id, and the fragment observes EventDispatcher from
 * newInstance until onDestroy so it can refresh the flower tile.
 */
package com.pelraria.busniess.im.menu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.dialog.CpCoverDialog;
import com.pelraria.busniess.im.dialog.FlowerInvitationDialog;
import com.pelraria.common.keyboard.util.KeyboardUtils;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.game.api.GameApi;
import com.pelraria.b.gameround.GameRoundApi;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomGameFragment extends Fragment implements View.OnClickListener, Observer {

    private GameBackListener listener;

    TextView cpSettingText;
    private LinearLayout cpLayout;
    private TextView shakeText;
    private TextView inviteShakeText;
    private LinearLayout shakeLayout;
    TextView cpEnterText;
    private LinearLayout flowerLayout;
    TextView flowerEnterText;

    private CpCoverDialog dialog;

    /**
     * Read in onClick: "2" together with a visible setting text sends a cp click on to the cover
     * setting.
     */
    String cpStatus;
    String unusedText;
    /**
     * When the flower tile is clicked, "1" opens the store page and "0" shows the invitation
     * dialog; any other value, null included, requests flower data again.
     */
    String flowerType;
    String inviteCode;
    String accountId;
    String nickName;
    String shakeStatus;

    public static CustomGameFragment newInstance(String accId, String inviteCode, String nickName) {
        CustomGameFragment fragment = new CustomGameFragment();
        Bundle args = new Bundle();
        args.putString("toAccId", accId);
        args.putString("toInviteCode", inviteCode);
        args.putString("toNickName", nickName);
        fragment.setArguments(args);

        // Registration happens at creation, before any view exists, which is why update checks
        // flowerLayout for null; onDestroy removes it.
        EventDispatcher.getInstance().addObserver(fragment);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = KeyboardUtils.getKeyboardHeight();
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvCp = view.findViewById(R.id.tvCp);
        TextView tvFlowers = view.findViewById(R.id.tvFlowers);
        ImageView backBtn = view.findViewById(R.id.back_btn);
        cpLayout = view.findViewById(R.id.ll_cp);
        cpSettingText = view.findViewById(R.id.tvSettingCover);
        cpEnterText = view.findViewById(R.id.tvClickEnterCp);
        cpEnterText.setVisibility(View.VISIBLE);
        flowerEnterText = view.findViewById(R.id.tvEnterFlower);
        flowerLayout = view.findViewById(R.id.ll_flower);
        shakeLayout = view.findViewById(R.id.ll_shake_game);
        shakeText = view.findViewById(R.id.tv_shake_game);
        inviteShakeText = view.findViewById(R.id.tv_invite_shake_game);

        int dp8 = DensityUtils.dpIntToPx(8);
        // Splits the screen width minus 8dp on each side into four; for example, a 1080 px screen
        // with dp8 at 24 px gives (1080 - 48) / 4 = 258 px per tile.
        int width = (ScreenUtils.getScreenWidth(getActivity()) - dp8 * 2) / 4;

        LinearLayout.LayoutParams shakeLayoutParams = (LinearLayout.LayoutParams) shakeLayout.getLayoutParams();
        shakeLayoutParams.width = width;
        shakeLayout.setLayoutParams(shakeLayoutParams);

        LinearLayout.LayoutParams cpLayoutParams = (LinearLayout.LayoutParams) cpLayout.getLayoutParams();
        cpLayoutParams.width = width;
        cpLayout.setLayoutParams(cpLayoutParams);

        LinearLayout.LayoutParams flowerLayoutParams = (LinearLayout.LayoutParams) flowerLayout.getLayoutParams();
        flowerLayoutParams.width = width;
        flowerLayout.setLayoutParams(flowerLayoutParams);

        backBtn.setOnClickListener(this); // 返回上一级
        cpLayout.setOnClickListener(this);
        flowerLayout.setOnClickListener(this);
        cpSettingText.setOnClickListener(this);
        shakeLayout.setOnClickListener(this);
        // newInstance always sets arguments, and a missing key falls back to an empty string.
        if (getArguments() != null) {
            accountId = getArguments().getString("toAccId", "");
            inviteCode = getArguments().getString("toInviteCode", "");
            nickName = getArguments().getString("toNickName", "");

            updateFlowerVisibility();
            GameApi.a(accountId, new GameRelationCallback(this));

            loadGameSetting();
        }
    }

    private void updateFlowerVisibility() {
        // The flower tile shows and fetches data only while the stored "polling_flower_switch"
        // flag is on; when it is off the tile is hidden and flowerType keeps its value.
        boolean flowerSwitch = SharedPrefsHelper.getBoolean2("polling_flower_switch", false);
        if (flowerSwitch) {
            flowerLayout.setVisibility(View.VISIBLE);
            GameApi.b(accountId, new GameFlowerCallback(this));
        } else {
            flowerLayout.setVisibility(View.GONE);
        }
    }

    private void loadGameSetting() {
        try {
            // Only the first entry of the cached array is used. An empty string or an empty array
            // leaves the shake tile's visibility unchanged, and a parse error is printed and also
            // changes nothing.
            String gameSettingCloud = SharedPrefsHelper.getString3("polling_games_setting_cloud", "");
            if (!TextUtils.isEmpty(gameSettingCloud)) {
                JSONArray jsonArray = new JSONArray(gameSettingCloud);
                if (jsonArray.length() > 0) {
                    JSONObject jso = jsonArray.getJSONObject(0);
                    // optInt turns a missing or non-numeric "onoff" into 0, so only a value of 1
                    // shows the tile.
                    String onoff = jso.optInt("onoff", 0) + "";
                    if ("1".equals(onoff)) {
                        int gold = jso.optInt("gold");
                        String game = jso.optString("game");
                        // The "notice" value goes into a static field of GameRoundApi, so it
                        // outlives this fragment.
                        GameRoundApi.roundId = jso.optString("notice");
                        shakeLayout.setVisibility(View.VISIBLE);
                        shakeText.setText(game);
                        // For example, gold 10 displays "10金币/局".
                        inviteShakeText.setText(gold + "金币/局");
                        ViewReporter.reportDetailed("27", 3, "", "", shakeLayout);
                    } else {
                        shakeLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int getLayoutId() {
        return R.layout.fragment_game;
    }

    public void setListener(GameBackListener listener) {
        this.listener = listener;
    }

    public interface GameBackListener {
        void onBack();
    }

    protected void requestStoragePermission() {
        // ImagePickCallback receives the outcome of the storage permission request.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionManager.getInstance().requestPermissions(getActivity(), permissions, new ImagePickCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1012) {
            if (resultCode != Activity.RESULT_OK) return;
            // A picked image is applied only while the cover dialog opened from tvSettingCover is
            // still showing; otherwise the result is dropped.
            if (dialog != null && dialog.isShowing()) {
                List<String> paths = data.getStringArrayListExtra("selectItems");
                if (paths != null && paths.size() > 0) {
                    dialog.applyCover(paths.get(0), false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_cp) {
            // Throttled so quick repeated taps do not send several requests.
            if (!ClickThrottle.canClickPrimary()) return; // 防止频繁点击
            boolean relationShowed = cpSettingText.getVisibility() == View.VISIBLE;
            // When the setting text is visible and the status is "2", the click goes to the
            // cover-setting handler; otherwise the relation is fetched again with
            // GameStatusCallback.
            if (relationShowed && TextUtils.equals(cpStatus, "2")) {
                cpSettingText.performClick();
            } else {
                GameApi.a(accountId, new GameStatusCallback(this));
            }
        } else if (id == R.id.tvSettingCover) {
            // Keeping the dialog lets onActivityResult pass a picked cover into it.
            dialog = CpCoverDialog.show(getActivity(), inviteCode, accountId);
            dialog.setListener(new GameDialogListener(this));
        } else if (id == R.id.ll_flower) {
            if ("1".equals(flowerType)) {
                // Builds "partner=<peer invite code>&mycode=<own invite code>" and appends it to
                // the store URL.
                StringBuilder builder = new StringBuilder();
                builder.append("partner=");
                builder.append(inviteCode);
                builder.append("&mycode=");
                builder.append(AccountManager.getInstance(getActivity()).getInviteCode());
                String url = StringUtils2.appendQuery(UrlConfig.onlineStoreUrl, builder.toString());
                AppNavigator.openH5Url(getActivity(), url);
                ViewReporter.reportDetailed("20", 1, "2", "", flowerEnterText);
            } else if ("0".equals(flowerType)) {
                FlowerInvitationDialog.showInvitation(getActivity(), accountId, inviteCode, nickName);
                ViewReporter.reportDetailed("20", 1, "1", "", flowerEnterText);
            } else {
                updateFlowerVisibility();
            }
        } else if (id == R.id.ll_shake_game) {
            // The shake tile only dispatches event 125 and reports the click; nothing else happens
            // here.
            EventDispatcher.getInstance().sendEvent(125);
            ViewReporter.reportDetailed("27", 1, "", "", shakeLayout);
        } else if (id == R.id.back_btn) {
            if (listener != null) {
                listener.onBack();
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue arguments with code 68 are handled, and they check the flower switch
        // again once the view exists.
        if (arg instanceof TaggedValue) {
            TaggedValue tag = (TaggedValue) arg;
            switch (tag.getCode()) {
                case 68:
                    if (flowerLayout != null) {
                        updateFlowerVisibility();
                    }
                    break;
            }
        }
    }
}
