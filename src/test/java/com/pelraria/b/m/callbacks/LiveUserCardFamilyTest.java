package com.pelraria.b.m.callbacks;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.pelraria.busniess.chatroom.dialog.view.RoomCardFamilyInfoView;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.live.callback.UserCardListener;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * A room's user card: the family the card reply names shows in the card's family block
 * (UserCardCallback -> LiveJsonParser.parseUserCard -> RoomCardFamilyInfoView, as RoomCardDialog
 * binds it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveUserCardFamilyTest {

    @Test
    public void theCardShowsTheUsersFamily() {
        com.pelraria.cloud.setup.AppInitializer.initialize(RuntimeEnvironment.getApplication());
        final UserCardBean[] card = new UserCardBean[1];
        new UserCardCallback(new UserCardListener() {
            public void onCard(UserCardBean bean) { card[0] = bean; }
            public void onError(String msg) { }
        }).onSuccess("{\"code\":\"1\",\"data\":{\"otherAccid\":\"100020\",\"familyInfo\":{\"familyGroupId\":\"g7\","
                + "\"groupHeadImg\":\"\",\"familyGroupName\":\"Sea Family\",\"memeberNum\":\"12\",\"role\":\"4\"}}}");
        RoomCardFamilyInfoView view = new RoomCardFamilyInfoView(RuntimeEnvironment.getApplication());
        view.bindData("100020", card[0].getFamilyInfoBean());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Sea Family", ((TextView) view.findViewById(R.id.tv_family_name)).getText().toString());
        assertEquals("12人 | 家族长", ((TextView) view.findViewById(R.id.tv_family_basic_info)).getText().toString());
    }
}
