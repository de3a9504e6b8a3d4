// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrarix.client.lib.V5ClientAgent;
import com.solrarix.client.lib.entity.V5Message;
import com.solrarix.client.lib.entity.V5TextMessage;
import com.solrarix.client.lib.V5ClientConfig;
import com.solrarix.client.ui.adapter.ChatListAdapter;
import com.solrarix.client.ui.adapter.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer-service chat: the session's messages, a status line, and a box to write to the
 * service.
 */
public class ClientChatActivity extends Activity implements V5ClientAgent.ClientListener, V5ClientAgent.MessageDispatcher, ItemActionListener {

    /** postEvent: a message has been seen. */
    static final int EVENT_MESSAGE_READ = 5;

    private final List<V5Message> messages = new ArrayList<>();
    private ChatListAdapter adapter;
    private RecyclerView listView;
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        String appTitle = V5ClientAgent.getInstance().getSettings() == null ? "" : V5ClientAgent.getInstance().getSettings().getAppTitle();
        title.setText(TextUtils.isEmpty(appTitle) ? "Customer service" : appTitle);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(V5ClientConfig.themeColor != 0 ? V5ClientConfig.themeColor : 0xFF2BB5FF);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));

        statusView = new TextView(this);
        statusView.setGravity(Gravity.CENTER);
        root.addView(statusView);

        listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatListAdapter(this, messages, this);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(this);
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    V5ClientAgent.getInstance().sendMessage(new V5TextMessage(V5Message.DIRECTION_TO_SERVICE, text));
                    input.setText("");
                }
            }
        });
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(send);
        root.addView(inputRow);
        setContentView(root);

        V5ClientAgent.getInstance().startSession(this, this);
    }

    @Override
    protected void onDestroy() {
        V5ClientAgent.getInstance().stopSession();
        super.onDestroy();
    }

    public void postEvent(int event) {
        if (event == EVENT_MESSAGE_READ && !messages.isEmpty()) {
            listView.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    public void dispatch(List<V5Message> newMessages, String sessionId, String userId, boolean replace) {
        if (replace) {
            messages.clear();
        }
        messages.addAll(newMessages);
        adapter.notifyDataSetChanged();
        postEvent(EVENT_MESSAGE_READ);
    }

    @Override
    public void onCodeChanged(int code) {
        if (code != 0) {
            statusView.setText("The service cannot be reached");
        }
    }

    @Override
    public void onStatusChanged(V5ClientAgent.ClientServingStatus status) {
        statusView.setText(status == V5ClientAgent.ClientServingStatus.clientServingStatusQueue
                ? "Waiting for an agent" : "Robot");
    }

    @Override
    public void onItemClick(View view, int itemPosition, int subPosition) {
    }

    @Override
    public void onItemLongClick(View view, int itemPosition, int subPosition) {
    }

    @Override
    public void onItemAction(View view, int itemPosition, int subPosition, int action) {
    }

    @Override
    public void onLinkClick(String url) {
        V5ClientAgent.getInstance().sendMessage(new V5TextMessage(V5Message.DIRECTION_TO_SERVICE, url));
    }
}
