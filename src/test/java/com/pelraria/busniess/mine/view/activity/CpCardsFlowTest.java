package com.pelraria.busniess.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.card.CardCpBottomView;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.feature.polling.config.PollingConfig;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three-day lovers cards: the home grid's chat tile (market entrance type "1") opens the CP
 * card stack, the cards come from the server, a swipe shows the next one and the match button
 * invites the card's user; the user page opened from a card passes on them with its bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class CpCardsFlowTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void chatTileOpensTheCardsToSwipeAndMatch() throws Exception {
        Store store = StubServer.start().store();
        store.settings.put("market_put_entrance", new JSONObject().put("type", "1").put("title", "三日恋人").put("title_2", "找个CP"));
        // A man: the cards are the two women of the server.
        MainActivity main = CoreTestLogin.startMain("13800000002").get();
        assertTrue("market entrance", MeTestSupport.waitFor(() -> PollingConfig.getMarketEntrance() != null));

        MeTestSupport.tap(main.findViewById(R.id.chat_entrance).findViewById(R.id.rl_chat));
        Intent open = CoreTestLogin.nextStartedActivity();
        assertEquals(CpUserListActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isThreeDayLovers", false));

        ActivityController<CpUserListActivity> controller = Robolectric.buildActivity(CpUserListActivity.class, open).setup();
        CpUserListActivity activity = controller.get();
        RecyclerView cards = activity.findViewById(R.id.recyclerView);
        assertTrue("cards", MeTestSupport.waitFor(() -> cards.getChildCount() == 2 && topCard(cards) != null));
        Store.User first = store.findUser("13800000001");
        Store.User second = store.findUser("13800000003");
        Store.User me = store.findUser("13800000002");
        assertEquals(first.nickName, topName(cards));

        // The match button invites the top card's user, then the card goes right.
        activity.findViewById(R.id.iv_cp_matching).performClick();
        assertTrue("invited", MeTestSupport.waitFor(() -> first.cpInvites.contains(me.accid)));
        assertTrue("next card", MeTestSupport.waitFor(() -> cards.getChildCount() == 1));
        assertEquals(second.nickName, topName(cards));

        // The card opens its user's page; its bottom bar's close passes on them (direction 4).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        topCard(cards).itemView.findViewById(R.id.fl_card_group).performClick();
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(16, page.getIntExtra(UserDetailActivity.tagSourceKey, 0));
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, page).setup().get();
        assertTrue("bottom bar", MeTestSupport.waitFor(() -> find(detail.getWindow().getDecorView(), CardCpBottomView.class) != null));
        ViewGroup bar = find(detail.getWindow().getDecorView(), CardCpBottomView.class);
        bar.getChildAt(0).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(ItemTouchHelper.LEFT, result.getIntExtra("direction", -1));

        // Back on the cards, the page's answer swipes the card left: no invitation, no cards left.
        shadowOf(activity).receiveResult(page, Activity.RESULT_OK, result);
        // The list swipes 300 ms after the page's answer.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("swiped", MeTestSupport.waitFor(() -> cards.getChildCount() == 0));
        assertTrue(second.cpInvites.isEmpty());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    private static RecyclerView.ViewHolder topCard(RecyclerView cards) {
        return cards.findViewHolderForAdapterPosition(0);
    }

    /** The name the top card shows. */
    private static String topName(RecyclerView cards) {
        return ((TextView) topCard(cards).itemView.findViewById(R.id.tv_nick_name)).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
