/*
 * Shows the chat "more" panel as a four-column grid of action buttons, built from fixed entries
 * plus entries switched on by a preference flag and by familyCardEnabled. newInstance stores the
 * peer's account id, invite code and nickname in arguments and subscribes the fragment to
 * EventDispatcher, and onDestroy unsubscribes it. onViewCreated reads the arguments, builds
 * menuItems and binds MoreBtnAdapter to that same list. Because of this, editing an item and
 * calling notifyDataSetChanged redraws the grid. Dispatcher events reload invite info or
 * re-evaluate the chat-background tag, which depends on a per-account JSON map in shared
 * preferences keyed by the peer's invite code.
 */
package com.pelraria.busniess.im.menu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelraria.busniess.im.bean.MoreBtnBean;
import com.pelraria.common.keyboard.util.KeyboardUtils;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.game.api.GameApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class CustomMoreFragment extends Fragment implements Observer {
    MoreMenuListener listener;

    /**
     * These three fields are filled from arguments in onViewCreated and are null until then.
     * Anything that reads accId, inviteCode or nickName before the view exists sees null.
     */
    String accId;
    String inviteCode;
    String nickName;

    private MoreBtnAdapter adapter;
    List<MoreBtnBean> menuItems = new ArrayList<>();
    private boolean familyCardEnabled;
    /**
     * Set only by dispatcher event 192 and never cleared in this class. While it is false,
     * refreshChatBgTag always writes an empty tag and saveChatBgUnlocked does nothing.
     */
    private boolean bgUnlockPending;
    String extraText;

    public static CustomMoreFragment newInstance(String toAccId, String toInviteCode, String toNickName) {
        CustomMoreFragment customMoreFragment = new CustomMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("toAccId", toAccId);
        bundle.putString("toInviteCode", toInviteCode);
        bundle.putString("toNickName", toNickName);
        customMoreFragment.setArguments(bundle);
        // Subscribing happens at creation, not in onCreate, so events can arrive before the view
        // exists. refreshChatBgTag handles that case because it copes with a null adapter and an
        // empty menuItems.
        EventDispatcher.getInstance().addObserver(customMoreFragment);
        return customMoreFragment;
    }

    protected int getLayoutId() {
        return R.layout.fragment_more;
    }

    public void setMenuListener(MoreMenuListener moreMenuListener) {
        this.listener = moreMenuListener;
    }

    /**
     * Read only in buildMenuItems, so it must be set before onViewCreated for the family-card
     * entry to appear.
     */
    public void setFamilyCardEnabled(boolean enabled) {
        this.familyCardEnabled = enabled;
    }

    public void setFamilyCardRedDot(boolean hasRedDot) {
        // Matches by display name and stops at the first match. If the family-card entry was never
        // built, only the redraw below happens.
        for (MoreBtnBean btnBean : this.menuItems) {
            if (TextUtils.equals("家族名片", btnBean.getName())) {
                btnBean.setHasRedDot(hasRedDot);
                break;
            }
        }
        MoreBtnAdapter moreBtnAdapter = this.adapter;
        if (moreBtnAdapter != null) {
            moreBtnAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Sizes the panel to the stored keyboard height so it fills the space the soft keyboard
        // occupied.
        layoutParams.height = KeyboardUtils.getKeyboardHeight();
        inflate.setLayoutParams(layoutParams);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getArguments() != null) {
            this.accId = getArguments().getString("toAccId", "");
            this.inviteCode = getArguments().getString("toInviteCode", "");
            this.nickName = getArguments().getString("toNickName", "");
        }
        // The items must exist before the adapter is created because the adapter keeps this list
        // by reference.
        buildMenuItems();
        GridView gridView = (GridView) view.findViewById(R.id.gv_more_btn);
        this.adapter = new MoreBtnAdapter(getActivity(), this.menuItems);
        gridView.setAdapter(this.adapter);
        gridView.setNumColumns(4);
        gridView.setOnItemClickListener(new MoreMenuItemClickListener(this));
        // On first creation bgUnlockPending is still false, so the chat-background tag starts
        // empty.
        refreshChatBgTag();
    }

    @Override
    public void update(Observable observable, Object event) {
        if (event instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) event;
            // Code 68 re-queries invite info, and code 192 flags a pending unlock and re-evaluates
            // the tag. Other codes and events that are not TaggedValue are ignored.
            if (taggedValue.getCode() == 68) {
                loadInviteInfo();
            } else if (taggedValue.getCode() == 192) {
                this.bgUnlockPending = true;
                refreshChatBgTag();
            }
        }
    }

    private void buildMenuItems() {
        // Cleared first so that recreating the view does not duplicate entries.
        this.menuItems.clear();
        MoreBtnBean album = new MoreBtnBean();
        album.setName("相册");
        album.setIcon(R.drawable.ic_more_pic);
        this.menuItems.add(album);

        MoreBtnBean camera = new MoreBtnBean();
        camera.setName("拍摄");
        camera.setIcon(R.drawable.ic_more_take_pic);
        this.menuItems.add(camera);

        MoreBtnBean trueWord = new MoreBtnBean();
        trueWord.setName("真心话");
        trueWord.setIcon(R.drawable.ic_more_true_word);
        this.menuItems.add(trueWord);

        MoreBtnBean guess = new MoreBtnBean();
        guess.setName("猜拳");
        guess.setIcon(R.drawable.ic_more_guess);
        this.menuItems.add(guess);

        MoreBtnBean dice = new MoreBtnBean();
        dice.setName("骰子");
        dice.setIcon(R.drawable.ic_more_dice);
        this.menuItems.add(dice);

        // The list comes out as 6 items with both options off, 7 with one of them on and 8 (two
        // full rows of four) with both on. The flower entry also starts an invite-info request at
        // build time.
        if (SharedPrefsHelper.getBoolean2("polling_flower_switch", false)) {
            MoreBtnBean flower = new MoreBtnBean();
            flower.setName("情侣花园");
            flower.setIcon(R.drawable.ic_more_flower);
            this.menuItems.add(flower);
            loadInviteInfo();
        }

        MoreBtnBean chatBg = new MoreBtnBean();
        chatBg.setName("聊天背景");
        chatBg.setIcon(R.drawable.ic_chat_bg);
        this.menuItems.add(chatBg);

        if (this.familyCardEnabled) {
            // The red dot stays until the preference keyed by the current user's own invite code
            // is true, so each logged-in account tracks it separately.
            boolean familyCardRedSent = SharedPrefsHelper.getBoolean2("key_send_family_card_red" + AccountManager.getInstance(getActivity()).getInviteCode(), false);
            MoreBtnBean familyCard = new MoreBtnBean();
            familyCard.setName("家族名片");
            familyCard.setIcon(R.drawable.ic_more_family_card);
            familyCard.setHasRedDot(!familyCardRedSent);
            this.menuItems.add(familyCard);
            // This exposure report fires every time the list is built with the family-card entry,
            // including on view recreation.
            ViewReporter.reportSimple("172", 3);
        }
    }

    public interface MoreMenuListener {
        void onPhotoClick();

        void onChatBackgroundClick();

        void onGameClick();

        void onFamilyCardClick();

        void onCameraClick();

        void onSeriesFaceClick(String str);

        void onTrueWordClick();
    }

    /**
     * Stores the list reference passed in, so the fragment's later changes to menuItems are what
     * getCount and getView read.
     */
    public static class MoreBtnAdapter extends BaseAdapter {
        private Context context;
        private List<MoreBtnBean> items;

        @Override
        public long getItemId(int position) {
            return position;
        }

        public MoreBtnAdapter(Context context, List<MoreBtnBean> list) {
            this.context = context;
            this.items = list;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            MoreBtnBean btnBean = this.items.get(position);
            // A recycled cell reuses the ViewHolder stored in its tag. A new cell inflates
            // item_more_btn and stores a fresh holder.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(this.context).inflate(R.layout.item_more_btn, null);
                viewHolder.icon = (RoundCornerImageView) view.findViewById(R.id.btn_icon);
                viewHolder.name = (TextView) view.findViewById(R.id.btn_name);
                viewHolder.tag = (TextView) view.findViewById(R.id.btn_tag);
                viewHolder.redDot = view.findViewById(R.id.v_dot);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.icon.setImageResource(btnBean.getIcon());
            viewHolder.name.setText(btnBean.getName());
            // An empty tag uses INVISIBLE, not GONE, so the cell keeps its layout.
            if (TextUtils.isEmpty(btnBean.getTag())) {
                viewHolder.tag.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tag.setVisibility(View.VISIBLE);
                viewHolder.tag.setText(btnBean.getTag());
            }
            if (btnBean.isHasRedDot()) {
                viewHolder.redDot.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the dot's space entirely.
                viewHolder.redDot.setVisibility(View.GONE);
            }
            return view;
        }

        public static class ViewHolder {
            RoundCornerImageView icon;
            TextView name;
            TextView tag;
            View redDot;
        }
    }

    /**
     * The chat-background tag becomes 自定义 only when an unlock is pending and isChatBgLocked still
     * reports locked; otherwise it is empty and the adapter hides it. For example, after event 192
     * with no stored "1" for this peer the tag reads 自定义. Once saveChatBgUnlocked has stored "1",
     * the next refresh clears it.
     */
    final void refreshChatBgTag() {
        String tag;
        Iterator<MoreBtnBean> it = this.menuItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MoreBtnBean next = it.next();
            if (TextUtils.equals("聊天背景", next.getName())) {
                if (!this.bgUnlockPending || !isChatBgLocked()) {
                    tag = "";
                } else {
                    tag = "自定义";
                }
                next.setTag(tag);
                break;
            }
        }
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes accId and a GameFlowerCallback2 bound to this fragment to GameApi.b.
     */
    final void loadInviteInfo() {
        GameApi.b(this.accId, new GameFlowerCallback2(this));
    }

    /**
     * Adds or overwrites this peer's invite code with "1" in the JSON map stored under
     * unlocked_chat_bg_tip plus the current user's invite code, and keeps other peers' entries.
     * Blank stored text starts a new map. Any parse or write error is printed and leaves the
     * stored map as it was.
     */
    final void saveChatBgUnlocked() {
        try {
            if (this.bgUnlockPending) {
                String string = SharedPrefsHelper.getString3("unlocked_chat_bg_tip" + AccountManager.getInstance(getActivity()).getInviteCode(), "");
                JSONObject jSONObject = StringUtils2.isBlank(string) ? new JSONObject() : new JSONObject(string);
                jSONObject.put(this.inviteCode, "1");
                SharedPrefsHelper.putString3("unlocked_chat_bg_tip" + AccountManager.getInstance(getActivity()).getInviteCode(), jSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when the stored map holds "1" for this peer's invite code. An empty
     * stored string makes the JSONObject constructor throw, so a user with no map, or with text
     * that does not parse, is treated as locked.
     */
    private boolean isChatBgLocked() {
        String unlockFlag;
        boolean locked = true;
        try {
            String string = SharedPrefsHelper.getString3("unlocked_chat_bg_tip" + AccountManager.getInstance(getActivity()).getInviteCode(), "");
            unlockFlag = new JSONObject(string).optString(this.inviteCode, "");
            if ("1".equals(unlockFlag)) {
                locked = false;
            }
            return locked;
        } catch (Exception e) {
            e.printStackTrace();
            locked = true;
        }
        return locked;
    }
}
