/*
 * Configures and starts the game SDK, then keeps the SDK's login state in step with the app by
 * listening to the app's event dispatcher. initSdk builds a config from the app type id, the image
 * loader and the account-backed parameters and initialises the SDK. Only after that does it
 * register a new observer, whose update turns tagged login and logout events into SDK calls.
 */
package com.pelraria.game.pk;

import android.content.Context;

import com.pelraria.channel.XMParams;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.wellelia.game.sdk.GameSdk;
import com.wellelia.game.sdk.config.GameConfig;

import java.util.Observable;
import java.util.Observer;

public class GameSdkInitializer implements Observer {

    public static void initSdk(Context context) {
        try {
                GameConfig.Builder builder = new GameConfig.Builder();
                builder.setTypeId(XMParams.getAppTypeId());
                builder.setDebugMode(false);
                builder.setImageLoader(new GameImageLoader(context));
                builder.setParams(new GameConfigProvider());
                GameConfig config = builder.build();
                GameSdk.instance.init(context, config);

                // Registered only after init succeeds: if building or initialising throws, the
                // exception is printed and no observer is added. Each successful call adds one
                // more observer.
                GameSdkInitializer observer = new GameSdkInitializer();
                EventDispatcher.getInstance().addObserver(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(Observable observable, Object obj) {
        // Anything other than a non-null TaggedValue is ignored, and codes other than 2, 3, 5 and
        // 13 have no effect.
        if (obj == null) {
            return;
        }
        if (obj instanceof TaggedValue == false) {
            return;
        }
        try {
            TaggedValue taggedValue = (TaggedValue) obj;
            // Codes 2, 3 and 13 log the game SDK in, code 5 logs it out
            if (taggedValue.getCode() == 2
                    || taggedValue.getCode() == 3
                    || taggedValue.getCode() == 13) {
                GameSdk.instance.onUserLogin();

            } else if (taggedValue.getCode() == 5) {
                GameSdk.instance.onUserLogout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
