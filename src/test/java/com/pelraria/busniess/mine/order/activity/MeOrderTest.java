package com.pelraria.busniess.mine.order.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.dialog.ConfirmOrderDialog;
import com.pelraria.busniess.social.api.RelationApi;
import com.pelraria.mine.service.callback.UserSkillCallback;
import com.pelraria.busniess.mine.bean.UserSkillBean;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/** Play-game orders: an order placed on a user's skill shows in my order records. */
@RunWith(RobolectricTestRunner.class)
public class MeOrderTest {

    @Test(timeout = 90000)
    public void placedOrderIsListedInMyOrders() throws Exception {
        MeTestSupport.login("13900000151");
        StubServer.get().store().findUser("13900000151").gold = 100;
        String taker = StubServer.get().store().findUser("13800000003").accid;
        List<UserSkillBean> skills = new ArrayList<>();
        RelationApi.queryGuardianRelation(taker, new UserSkillCallback() {
            public void onSkills(List<UserSkillBean> skillList) {
                skills.addAll(skillList);
            }

            public void onFailure() {
            }
        });
        assertTrue("no skills", MeTestSupport.waitFor(() -> !skills.isEmpty()));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmOrderDialog dialog = new ConfirmOrderDialog(host);
        dialog.setOrderData(taker, skills, 0, "1");
        dialog.show();
        dialog.findViewById(R.id.iv_add).performClick();
        dialog.findViewById(R.id.tv_go_order).performClick();
        assertTrue("order not placed", MeTestSupport.waitFor(
                () -> StubServer.get().store().findUser("13900000151").gold == 60));

        OrderManagerActivity orders = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        View root = orders.getWindow().getDecorView();
        assertTrue("order not listed", MeTestSupport.waitFor(() -> texts(root).contains("王者荣耀陪玩")));
        assertTrue(texts(root).contains("进行中"));
        assertTrue(texts(root).contains("40"));
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
