/*
 * Animates other users' avatars appearing around the user's own avatar. Seven slot views are fixed
 * when the layout is inflated. Each refreshUsers call picks an avatar URL from RandomMatchManager
 * that is not yet shown, places it in a random free slot, and scales it to 1 or 0.6 at random.
 * shownImages and shownUrls track what is on screen, and RemoveAnimListener drops entries when an
 * avatar's animation ends, freeing that slot and URL for reuse.
 */
package com.pelraria.busniess.randommach.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.common.view.widget.CircularWithBoxImage;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.randommach.utils.AnimUtils;
import com.pelraria.videochat.match.RandomMatchManager;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomUserView extends RelativeLayout {

    private CircularWithBoxImage selfImage;
    private CircularWithBoxImage userImage1;
    private CircularWithBoxImage userImage2;
    private CircularWithBoxImage userImage3;
    private CircularWithBoxImage userImage4;
    private CircularWithBoxImage userImage5;
    private CircularWithBoxImage userImage6;
    private CircularWithBoxImage userImage7;
    /**
     * The slot order is fixed; addRandomUser chooses only among slots not currently in
     * shownImages.
     */
    private List<CircularWithBoxImage> userSlots = new ArrayList<>();
    private List<String> avatarUrls;
    private Random random;

    /**
     * Package-private so RemoveAnimListener can remove entries when an avatar animation ends.
     */
    List<CircularWithBoxImage> shownImages = new ArrayList<>();
    List<String> shownUrls = new ArrayList<>();

    public RandomUserView(Context context) {
        super(context);
        initViews(context);
    }

    public RandomUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        RelativeLayout.inflate(context, R.layout.random_user_view, this);

        selfImage = findViewById(R.id.im_self);
        userImage1 = findViewById(R.id.im_user1);
        userImage2 = findViewById(R.id.im_user2);
        userImage3 = findViewById(R.id.im_user3);
        userImage4 = findViewById(R.id.im_user4);
        userImage5 = findViewById(R.id.im_user5);
        userImage6 = findViewById(R.id.im_user6);
        userImage7 = findViewById(R.id.im_user7);

        userSlots.add(userImage1);
        userSlots.add(userImage2);
        userSlots.add(userImage3);
        userSlots.add(userImage4);
        userSlots.add(userImage5);
        userSlots.add(userImage6);
        userSlots.add(userImage7);

        String headImg = AccountManager.getInstance(context).getHeadImg();
        ImageLoader.loadFitImage(context, selfImage, headImg);
        selfImage.setStrokeWidth(DensityUtils.dpIntToPx(2));
    }

    private void addUser(CircularWithBoxImage circularImage, String url, float scale) {
        // Recorded before loading and animating, so the same slot and URL cannot be picked again
        // while the animation runs.
        shownImages.add(circularImage);
        shownUrls.add(url);
        ImageLoader.loadFitImage(getContext(), circularImage, url);
        // Both the x and y scale animate from 0 up to the chosen scale.
        AnimUtils.bounceWithCallback(circularImage, new float[]{0, scale}, new float[]{0, scale},
                new UserAnimCallback(this, circularImage, scale, url));
    }

    private void addRandomUser(String userUrl) {
        List<CircularWithBoxImage> freeSlots = new ArrayList<>();
        for (int i = 0; i < userSlots.size(); i++) {
            if (!shownImages.contains(userSlots.get(i))) {
                freeSlots.add(userSlots.get(i));
            }
        }
        // When all seven slots are busy, the URL is dropped for this call and nothing is queued.
        if (freeSlots.size() > 0) {
            Random slotRandom = new Random();
            int index = slotRandom.nextInt(freeSlots.size());
            addUser(freeSlots.get(index), userUrl, getScale());
        }
    }

    private float getScale() {
        if (random == null) {
            random = new Random();
        }
        // nextInt(2) returns 0 or 1, so each avatar has an even chance of full size or 0.6 scale.
        return random.nextInt(2) == 0 ? 1f : 0.6f;
    }

    public void refreshUsers() {
        avatarUrls = RandomMatchManager.getInstance().getUserImages();
        // No avatar is added until the manager holds more than 50 URLs; with exactly 50,
        // refreshUsers does nothing.
        if (avatarUrls.size() > 50) {
            List<String> freeUrls = new ArrayList<>();
            for (int i = 0; i < avatarUrls.size(); i++) {
                if (!shownUrls.contains(avatarUrls.get(i))) {
                    freeUrls.add(avatarUrls.get(i));
                }
            }
            if (freeUrls.size() > 0) {
                Random urlRandom = new Random();
                int index = urlRandom.nextInt(freeUrls.size());
                addRandomUser(freeUrls.get(index));
            }
        }
    }
}
