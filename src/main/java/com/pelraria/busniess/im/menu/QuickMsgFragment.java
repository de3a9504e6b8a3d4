/*
 * Shows the user's quick-message list in a panel of keyboard height. onCreate makes a TalkManager,
 * and onViewCreated binds QuickMsgAdapter to the quickMsgs list, then asks TalkManager to load
 * with this fragment as the QuickMsgCallback. The callbacks replace, prepend to or remove from
 * that shared list and then redraw, each only while the fragment is added. A message returned
 * under request code 1013 is prepended the same way. confirmDelete opens a dialog whose confirm
 * listener receives this fragment, the row position and the message.
 */
package com.pelraria.busniess.im.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.im.modules.message.QuickMsgInfo;
import com.pelraria.busniess.im.adapter.QuickMsgAdapter;
import com.pelraria.business.widget.WrapContentLinearLayoutManager;
import com.pelraria.common.keyboard.util.KeyboardUtils;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.im.callback2.QuickMsgCallback;
import com.pelraria.chat.message.TalkManager;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class QuickMsgFragment extends Fragment implements QuickMsgCallback {
    QuickMsgSelectListener selectListener;

    private QuickMsgAdapter adapter;

    TalkManager talkManager;

    ArrayList<QuickMsgInfo> quickMsgs = new ArrayList<>();

    void confirmDelete(int position, QuickMsgInfo quickMsgInfo) {
        CommonDialog.Builder createCommonBuilder = DialogFactory.createCommonBuilder(getContext());
        createCommonBuilder.setContext(getContext());
        createCommonBuilder.setContent(ResourceUtils.getResourceString(R.string.im_str_delete_quick_msg));
        createCommonBuilder.setCancelListener(new DeleteMsgCancelListener(this));
        createCommonBuilder.setConfirmListener(new DeleteMsgConfirmListener(this, position, quickMsgInfo));
        createCommonBuilder.build();
    }

    public static QuickMsgFragment newInstance() {
        return new QuickMsgFragment();
    }

    protected int getLayoutId() {
        return R.layout.fragment_quick_msg;
    }

    public void setSelectListener(QuickMsgSelectListener quickMsgSelectListener) {
        this.selectListener = quickMsgSelectListener;
    }

    @Override
    public void onQuickMsg(QuickMsgInfo quickMsgInfo) {
        // The isAdded checks drop callbacks that arrive after the fragment has been detached.
        if (isAdded()) {
            // Inserting at index 0 puts the newest message at the top.
            this.quickMsgs.add(0, quickMsgInfo);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onQuickMsgList(List<QuickMsgInfo> list, int systemCount) {
        if (isAdded()) {
            // The list is replaced wholesale, which drops any messages prepended before the load
            // finished.
            this.quickMsgs.clear();
            this.quickMsgs.addAll(list);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onQuickMsgDeleted(String id) {
        if (isAdded()) {
            int i = 0;
            // Removes only the first item whose id matches. An id that is not in the list removes
            // nothing, but the list is still redrawn.
            while (true) {
                if (i >= this.quickMsgs.size()) {
                    break;
                } else if (id.equals(this.quickMsgs.get(i).getId())) {
                    this.quickMsgs.remove(i);
                    break;
                } else {
                    i++;
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        QuickMsgInfo quickMsgInfo;
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1013 with RESULT_OK is handled. A result carrying no QuickMsgInfo
        // is ignored.
        if (requestCode == 1013 && resultCode == Activity.RESULT_OK) {
            Bundle extras = intent.getExtras();
            if (extras != null && (quickMsgInfo = (QuickMsgInfo) extras.getSerializable("quickMsgInfo")) != null) {
                onQuickMsg(quickMsgInfo);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.talkManager = new TalkManager();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Like the more panel, the root height is set to the stored keyboard height so the panel
        // takes the keyboard's place.
        layoutParams.height = KeyboardUtils.getKeyboardHeight();
        inflate.setLayoutParams(layoutParams);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.msg_list);
        TextView textView = (TextView) view.findViewById(R.id.tv_add_quick);
        LinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        // The adapter holds quickMsgs itself, so the callbacks only need to change the list and
        // call notifyDataSetChanged.
        this.adapter = new QuickMsgAdapter(getContext(), this.quickMsgs);
        recyclerView.setAdapter(this.adapter);
        this.adapter.setListener(new QuickMsgItemListener(this));
        // Loading starts only after the adapter is assigned, so the callbacks always have an
        // adapter to notify.
        this.talkManager.loadTalkList(this);
        textView.setBackground(DrawableUtils.createRoundedDrawable(Color.parseColor("#E3E6E9"), DensityUtils.dpToPx(10)));
        textView.setOnClickListener(new QuickMsgOpenListener(this));
    }

    public interface QuickMsgSelectListener {
        void onQuickMsgSelected(String text);
    }
}
