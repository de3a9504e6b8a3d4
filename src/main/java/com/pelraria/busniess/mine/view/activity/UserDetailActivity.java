/*
 * Shows one user's profile page, either the viewer's own or someone else's. onCreate binds the
 * views, creates the gift panel and then calls initContent. initContent compares accid with the
 * logged-in account to set isSelf, which decides what is shown and which actions exist, and then
 * starts the network loads, each given a callback object that holds this activity. bindProfile
 * stores the loaded UserProfileBean in profile and renders every section from it; click handlers
 * and most renderers read that field. Follow changes and other app events arrive as TaggedValue
 * codes through EventDispatcher, which update handles. onPause, onResume and onDestroy stop and
 * restart voice playback, the banner and the gift panel.
 */
package com.pelraria.busniess.mine.view.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.videochat.call2.VideoChatHelper;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.chat.message.RemarkCache;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.friends.stats.FriendStatsManager;
import com.pelraria.busniess.blindbox.callback.GiftCountListener;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.SuperDrawableResolver;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.pelraria.busniess.social.api.DashanHelper;
import com.pelraria.busniess.social.api.DynamicApi;
import com.pelraria.busniess.social.api.RelationApi;
import com.pelraria.busniess.social.api.UserProfileApi;
import com.pelraria.mine.service.impl.PhotoReporter;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.card.CardCpBottomView;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.family.activity.FamilyHomePageActivity;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.friends.base.constant.RelationStatus;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.video.VideoPlayerManager;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.bean.LiveLabelBean2;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.mine.bean.UserSkillBean;
import com.pelraria.busniess.mine.dialog.ConfirmOrderDialog;
import com.pelraria.busniess.mine.userprofile.UserProfileActivity;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.busniess.mine.view.activity.adpter.UserBasicInfoAdapter;
import com.pelraria.busniess.mine.view.activity.adpter.UserPhotoAdapter;
import com.pelraria.busniess.mine.view.guardian.GuardianBean;
import com.pelraria.busniess.mine.view.guardian.GuardianInfoBean;
import com.pelraria.busniess.mine.view.guardian.GuardianListActivity;
import com.pelraria.busniess.mine.view.guardian.GuardianListAdapter;
import com.pelraria.busniess.mine.view.widget.GiftWallView;
import com.pelraria.busniess.mine.view.widget.HeadPhotoBannerView;
import com.pelraria.busniess.mine.view.widget.PerfectDataView;
import com.pelraria.busniess.mine.view.widget.RouteeFlowLayout;
import com.pelraria.busniess.mine.view.widget.SkillWindowView;
import com.pelraria.busniess.mine.view.widget.UserDetailAuctionView;
import com.pelraria.busniess.mine.view.widget.UserDetailCarView;
import com.pelraria.busniess.mine.view.widget.UserDetailLevelView;
import com.pelraria.busniess.mine.view.widget.UserDetailPupilView;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.common.imagepicker.bean.ImageInfo;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.pelraria.common.imagepicker.view.activity.ImageGalleryActivity;
import com.pelraria.common.view.widget.AuthRealView;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.view.widget.dialog.GuardianDialog;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils;
import com.tencent.imsdk.TIMFriendshipManager;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;

/**
 * Acts as the click listener for most sections, the Observer registered with EventDispatcher in
 * initContent, and the GiftCountListener passed to the gift panel in initGiftPanel.
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener, Observer, GiftCountListener {
    /**
     * Intent extra keys read by initContent. The value stored under tagTypeKey is always
     * overwritten there, because userType is recomputed from whether accid is the logged-in
     * account.
     */
    public static String tagTitleKey = "tagtitle";
    @Deprecated
    public static String tagTypeKey = "tagtype";
    public static String tagAccidKey = "tagaccid";
    public static String tagSourceKey = "tag_source";
    private RelativeLayout featureLayout;
    private RelativeLayout nobleLayout;
    private TextView hobbyText;
    private ImageView nobleIcon;
    private TextView unhobbyText;
    private RelativeLayout superRLayout;
    private RouteeFlowLayout hobbyFlow;
    private ImageView superRIcon;
    private RelativeLayout hobbyLayout;
    private LinearLayout bodyLayout;
    private LinearLayout bottomLayout;
    private UserDetailLevelView levelView;
    private RelativeLayout recordLayout;
    private UserDetailCarView carView;
    ImageView recordIcon;
    private UserDetailAuctionView auctionView;
    private TextView attentionText;
    private UserDetailPupilView pupilView;
    ImageView accostAnim;
    FrameLayout statusBarBg;
    private LinearLayout dashanLayout;
    ImageView backButton;
    private ImageView dashanIcon;
    TextView titleText;
    private TextView sexText;
    TextView statusText;
    LinearLayout liveLayout;
    ImageView moreButton;
    TextView liveText;
    TextView editText;
    private LinearLayoutManager layoutManager;
    FrameLayout titleBar;
    UserPhotoAdapter photoAdapter;
    private LinearLayout titleLayout;
    UserPhotoAdapter dynamicAdapter;
    private TextView authTitleText;
    private RelativeLayout guardianLayout;
    private ImageView talentIcon;
    private TextView guardianArrow;
    private LinearLayout talentLayout;
    private ImageView guardianAvatar;
    SkillWindowView skillWindow;
    private TextView guardianNickTitle;
    private TextView placeOrderText;
    private RecyclerView guardianList;
    private TextView reviewTag;
    private GuardianListAdapter guardianAdapter;
    private PerfectDataView perfectDataView;
    private RelativeLayout guardianUserLayout;
    private RelativeLayout rootView;
    /**
     * Set when a voice play request starts in toggleVoicePlayback and cleared in onPause. While it
     * is true, a tap in the not-playing state is ignored, so a second play request cannot start
     * before the first one settles.
     */
    boolean voiceLoading;
    int spareInt;
    private ImageView liveIcon;
    /**
     * liveType, liveRoomId, liveAudioId, liveRoomOwner, liveEnabled, canJoinRoom and roomTip are
     * package-visible so they can be filled from outside these methods. Here only the live-room
     * branch of onClick reads them, and an empty liveRoomId makes that branch do nothing.
     */
    String liveType;
    private AuthRealView authRealView;
    String liveRoomId;
    GiftWallView giftWallView;
    String liveAudioId;
    private HeadPhotoBannerView headPhotoBanner;
    String liveRoomOwner;
    private LinearLayout wealthCharmLayout;
    /**
     * True when the page shows the logged-in user's own profile. It is fixed once by initContent
     * and decides editing, the album list, review badges and whether voice playback starts on its
     * own.
     */
    boolean isSelf;
    private FrameLayout recordBg;
    /**
     * Mirrors the follow button and is kept in step by setFollowState. openHeadPhotoGallery passes
     * it to the gallery when viewing another user.
     */
    private boolean isFollowed;
    boolean isThreeDayLovers;
    ImageView recordPlayIcon;
    private UserBasicInfoAdapter basicInfoAdapter;
    NestedScrollView scrollView;
    private RecyclerView basicList;
    private TextView callText;
    private TextView authStatusText;
    private TextView messageText;
    private FrameLayout improveInfoLayout;
    /**
     * Group id used by the family section's click. While it is empty, tapping the family row does
     * nothing.
     */
    String familyGroupId;
    RelativeLayout topLayout;
    private TextView voiceDurationText;
    private TextView identityText;
    protected GiftDisplayPanelWidget giftPanel;
    boolean liveEnabled;
    private ImageView authenIcon;
    /**
     * Highest-ranked guardian from the last bindGuardianInfo, or null. The guardian dialog in
     * onClick chooses its texts from this, and compares its accid with the viewer's own id.
     */
    private GuardianBean topGuardian;
    boolean canJoinRoom;
    private TextView photoTitleText;
    private String guardianDesc;
    String roomTip;
    private TextView photoNumText;
    private RecyclerView photoList;
    /**
     * Source read from the intent extras. The value 16 hides the bottom action bar in initContent
     * and adds the CP bottom view in bindProfile.
     */
    private int fromType;
    private RelativeLayout photoLayout;
    private TextView dynamicTitleText;
    TextView dynamicNumText;
    RecyclerView dynamicList;
    /**
     * Null until bindProfile runs. onClick returns early while it is null, so no action can use a
     * half-loaded page.
     */
    UserProfileBean profile;
    RelativeLayout dynamicLayout;
    private LoadingDialog loadingDialog;
    private TextView characterText;
    RelativeLayout familyLayout;
    private RelativeLayout basicLayout;
    private TextView familyTitleText;
    private TextView featureText;
    RoundCornerImageView familyAvatar;
    private TextView unfeatureText;
    TextView familyNameText;
    private RouteeFlowLayout featureFlow;
    TextView familyCountText;
    /**
     * Backing list that guardianAdapter was built with. bindGuardianInfo clears and refills this
     * same instance rather than replacing it, so the adapter keeps seeing the data.
     */
    private List<GuardianBean> guardianItems = new ArrayList<>();
    /**
     * Ends up 1 for the own profile and 0 for others after initContent. It is forwarded to the
     * photo and dynamic screens, and a value other than 1 adds the session query in
     * loadProfileData.
     */
    int userType = 1;
    String accid = "";
    String defaultValue = "0";
    int voiceState = 0;
    /**
     * Backing list that basicInfoAdapter was built with, refilled in place by bindProfile.
     */
    private List<UserProfileBean.UserBasicDataBean> basicDataList = new ArrayList<>();
    /**
     * Running count of hobby chips added during one updateHobbies pass. takeTagQuota updates it
     * against the limit of 8.
     */
    private int tagCount = 0;
    /**
     * Records whether the last bindProfile had no distance to show. It is only written for other
     * users' profiles.
     */
    boolean noDistance = true;
    /**
     * Skill list handed to ConfirmOrderDialog when the place-order button is tapped.
     */
    List<UserSkillBean> skillList = new ArrayList<>();

    /**
     * Hands the current profile, serialized into the bundle, to the edit screen. The feature,
     * hobby, basic-info, improve-info and perfect-data clicks all land here.
     */
    final void openEditProfile() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(UserProfileActivity.TAG_USER_BEAN, profile);
        ActivityNavigator.startActivity(UserDetailActivity.this, UserProfileActivity.class, bundle);
    }

    /**
     * Reverses showSkillWindow. The skill window and the place-order button are hidden together,
     * and the greeting button takes their place.
     */
    final void hideSkillWindow() {
        skillWindow.setVisibility(View.GONE);
        placeOrderText.setVisibility(View.GONE);
        dashanLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A switch value of "0" turns the gift wall on and starts its fetch; any other value hides it.
     * It reads profile without a null check, so it may only run from bindProfile.
     */
    private void refreshGiftWall() {
        if (TextUtils.equals("0", profile.getGiftwallSwitch())) {
            RelationApi.fetchGifts(accid, new UserGiftWallCallback(this));
            giftWallView.setVisibility(View.VISIBLE);
        } else {
            giftWallView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike refreshGiftWall this tolerates a null profile, because onResume calls it before the
     * first profile has loaded. The guardian strip is hidden and the body uses 24dp top padding
     * until the switch reads "0". At that point the strip is shown, its data is requested, and the
     * padding grows to 43dp to make room for it.
     */
    private void refreshGuardian() {
        if (null != profile && TextUtils.equals("0", profile.getGuardSwitch())) {
            RelationApi.fetchFriendRelation(accid, new GuardianInfoCallback(this));
            guardianUserLayout.setVisibility(View.VISIBLE);
            bodyLayout.setPadding(0, DensityUtils.dp2px(43), 0, 0);
        } else {
            guardianUserLayout.setVisibility(View.GONE);
            bodyLayout.setPadding(0, DensityUtils.dp2px(24), 0, 0);
        }
    }

    /**
     * The IM blacklist removal is keyed by the user's invite code, not by accid.
     */
    final void removeFromBlacklist() {
        List<String> list = new ArrayList<>();
        list.add(profile.getInvitecode());
        TIMFriendshipManager.getInstance().deleteBlackList(list, new RemoveBlacklistCallback(this));
    }

    /**
     * Requests extra account data for accid. update calls it again for event codes 78, 80 and 82.
     */
    private void loadProfileExtras() {
        FamilyApi.requestTargetAccount(accid, new ProfileExtrasCallback(this));
    }

    /**
     * Sends accid as a one-element JSON array string; for accid "u1" the request carries ["u1"].
     * It runs after every bindProfile and on event code 26.
     */
    private void loadFriendState() {
        JSONArray jarr = new JSONArray();
        jarr.put(accid);
        FriendsApi.queryBlackStatus(jarr.toString(), new UserDetailBlackListCallback(this));
    }

    /**
     * Shows the loading dialog, then asks FriendsApi to check the relation for accid.
     */
    private void followUser() {
        showLoading();
        FriendsApi.checkRelation(accid, new UserDetailStateOnCallback(this));
    }

    /**
     * Shows the loading dialog, then asks FriendsApi to remove the friend entry for accid.
     */
    private void unfollowUser() {
        showLoading();
        FriendsApi.removeFriend(accid, new UserDetailStateOffCallback(this));
    }

    private void loadPageStats() {
        RelationApi.queryGuardianRelation(accid, new PageStatsCallback(this));
    }

    /**
     * The page type sent with the profile request depends on the activity directly below this one
     * in ActivityStack. This assumes this activity is on top. For example, the stack [...,
     * LivePlayActivity, UserDetailActivity] sends "3". A stack of fewer than two activities, or
     * any other activity below, sends "". It also starts the session query for other users, the
     * live-info query and the page-stats query. update reruns it for event code 17.
     */
    private void loadProfileData() {
        showLoading();
        String fromPageType = "";
        List<Activity> currentList = ActivityStack.getActivities();
        if (currentList.size() >= 2) {
            Activity lastActivity = currentList.get(currentList.size() - 2);

            if (lastActivity instanceof GroupFamilyChatActivity) {
                fromPageType = "1";
            } else if (lastActivity instanceof ChatRoomAudioActivity) {
                fromPageType = "2";
            } else if (lastActivity instanceof LivePlayActivity) {
                fromPageType = "3";
            }
        }

        UserProfileApi.getInstance().fetchUserProfile(accid, fromPageType, new UserDetailProfileCallback(this));

        if (userType != 1) {
            FriendsApi.queryUserInfo(accid, new UserDetailSessionCallback(this));
        }

        loadUserAuthStatus(accid);
        loadPageStats();
    }

    /**
     * Requests the post preview for accid. initContent calls it once, after dynamicAdapter has
     * been created.
     */
    private void loadAuctionInfo() {
        DynamicApi.fetchPostPreview(accid, new UserAlbumCallback(this));
    }

    /**
     * The badge shows only when all three hold: the on/off value is not "1", the grade is not "0",
     * and SuperDrawableResolver returns a non-zero drawable for the grade. For example, grade "0"
     * hides the badge even if a drawable exists for it.
     */
    private void updateSuperRBadge() {
        boolean canShow = true;
        int resourceId = 0;
        if (TextUtils.equals("1", profile.getSuperROnoff())) {
            canShow = false;
        } else {
            String superRGrade = profile.getSuperRGrade();
            resourceId = SuperDrawableResolver.getDrawableId(currentActivity, superRGrade);
            if (TextUtils.equals(superRGrade, "0")
                    || (resourceId == 0)) {
                canShow = false;
            }
        }

        if (canShow) {
            superRLayout.setVisibility(View.VISIBLE);
            superRIcon.setImageResource(resourceId);
        } else {
            superRLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the banner list as the head image first, followed by album images, with at most 8
     * entries in total. For example, a head image plus 10 album photos gives the head image and 7
     * album photos. The editable album strip exists only for the own profile, because photoAdapter
     * is created only then; the isSelf guards keep it from being touched otherwise.
     */
    private void updatePhotos() {
        List<LiveLabelBean2> imgList = new ArrayList<>();
        LiveLabelBean2 headLabel = new LiveLabelBean2();
        if (!StringUtils.isBlank(profile.getHeadImg())) {
            headLabel.setLabel(profile.getHeadImg());
        }

        // The owner sees the avatar still under review, while other viewers keep the approved head
        // image.
        if (isSelf) {
            if ("0".equals(profile.getAvatarStatus())) {
                headLabel.setLabel(profile.getAvatarReview());
            }

            // Clearing the adapter first and then inserting the type-1 upload tile at index 0
            // keeps repeated binds from stacking tiles. The owner's full album, with no limit of
            // 8, is appended after the tile.
            photoAdapter.getPhotos().clear();
            UserProfileBean.UserAlbumListBean uploadPhotoBean = new UserProfileBean.UserAlbumListBean();
            uploadPhotoBean.setType(1);
            photoAdapter.getPhotos().add(0, uploadPhotoBean);
            photoAdapter.notifyDataSetChanged();
        }

        if (!StringUtils.isBlank(headLabel.getLabel())) {
            imgList.add(headLabel);
        }

        List<UserProfileBean.UserAlbumListBean> userAlbumListBeans = profile.getUserAlbumList();
        if (userAlbumListBeans != null && userAlbumListBeans.size() > 0) {
            for (UserProfileBean.UserAlbumListBean userAlbum : profile.getUserAlbumList()) {
                LiveLabelBean2 labelBean = new LiveLabelBean2();
                labelBean.setLabel(userAlbum.getImageURL());
                imgList.add(labelBean);
                // The head image counts toward the limit of 8, so the album loop stops once the
                // banner list reaches 8 entries.
                if (imgList.size() >= 8) {
                    break;
                }
            }

            if (isSelf) {
                photoNumText.setText(userAlbumListBeans.size() + "");
                photoAdapter.getPhotos().addAll(userAlbumListBeans);
                photoAdapter.notifyDataSetChanged();
            }
        } else {
            // Runs when the album list is null or empty, whatever isSelf is, and blanks the photo
            // count.
            photoNumText.setText("");
        }

        headPhotoBanner.setItems(imgList);
    }

    /**
     * The label string is split on commas and at most 8 chips are shown; for example "a,b,c" gives
     * three chips. With no labels, the owner sees the section with its empty-state prompt, while
     * other viewers get the whole section hidden.
     */
    private void updateLabels() {
        // 个性标签
        if (StringUtils.isBlank(profile.getMyLabel())) {
            if (isSelf) {
                featureLayout.setVisibility(View.VISIBLE);
                unfeatureText.setVisibility(View.VISIBLE);
                featureFlow.setVisibility(View.GONE);
            } else {
                featureLayout.setVisibility(View.GONE);
            }
        } else {
            unfeatureText.setVisibility(View.GONE);
            featureFlow.setVisibility(View.VISIBLE);
            String labels = profile.getMyLabel();
            // Old chips are removed before new ones are added, so a rebind does not duplicate
            // them.
            featureFlow.removeAllViews();
            String[] arrays = labels.split(",");
            if (null != arrays) {
                int size = arrays.length;
                if (size > 8) {
                    size = 8;
                }
                for (int j = 0; j < size; ++j) {
                    TextView itemText = (TextView) LayoutInflater.from(UserDetailActivity.this).inflate(R.layout.tagshowview_layout, null);
                    itemText.setText(arrays[j]);
                    itemText.setTextColor(getResources().getColor(R.color.color_featuretext));
                    itemText.setBackground(DrawableUtils.solidRoundRect(getResources().getColor(R.color.color_featuretag),
                            DensityUtils.dp2px(2)));
                    featureFlow.setHorizontalSpacing(DensityUtils.dp2px(6));
                    featureFlow.setVerticalSpacing(DensityUtils.dp2px(10));

                    featureFlow.addView(itemText);
                }
            }
        }
    }

    /**
     * Six hobby categories are rendered in a fixed order: sport, music, food, movie, book and
     * travel. They share one limit of 8 chips through takeTagQuota. For example, 5 sports and 4
     * music entries show all 5 sports, then 3 music, then nothing from the later categories. With
     * every category blank, the section behaves like the empty labels case.
     */
    private void updateHobbies() {
        // 爱好
        if (StringUtils.isBlank(profile.getMyFavoriteMotion())
                && StringUtils.isBlank(profile.getMyFavoriteMusic())
                && StringUtils.isBlank(profile.getMyFavoriteFood())
                && StringUtils.isBlank(profile.getMyFavoriteMovie())
                && StringUtils.isBlank(profile.getGetMyFavoriteBookAndAnimation())
                && StringUtils.isBlank(profile.getMyTravalPath())) {
            if (isSelf) {
                hobbyLayout.setVisibility(View.VISIBLE);
                unhobbyText.setVisibility(View.VISIBLE);
                hobbyFlow.setVisibility(View.GONE);
            } else {
                hobbyLayout.setVisibility(View.GONE);
            }
        } else {
            unhobbyText.setVisibility(View.GONE);
            hobbyFlow.setVisibility(View.VISIBLE);
            hobbyFlow.removeAllViews();
            hobbyFlow.setHorizontalSpacing(DensityUtils.dp2px(6));
            hobbyFlow.setVerticalSpacing(DensityUtils.dp2px(10));
            // The counter must be reset before each pass. Otherwise a second bindProfile would
            // begin at the limit and show no chips at all.
            tagCount = 0;
            if (!StringUtils.isBlank(profile.getMyFavoriteMotion())) {
                String[] sports = profile.getMyFavoriteMotion().split(",");
                if (null != sports) {
                    // Limits this category to the quota still left. Earlier categories use the
                    // quota first, so a large first list can crowd out the rest.
                    int leftCount = takeTagQuota(sports.length);
                    for (int i = 0; i < leftCount; ++i) {
                        TextView sportView = (TextView) LayoutInflater.from(UserDetailActivity.this).inflate(R.layout.tagshowview_layout, null);
                        sportView.setText(sports[i]);
                        sportView.setTextColor(getResources().getColor(R.color.color_sporttext));
                        sportView.setBackground(DrawableUtils.solidRoundRect(getResources().getColor(R.color.color_sporttag),
                                DensityUtils.dp2px(2)));
                        hobbyFlow.addView(sportView);
                    }
                }
            }
            if (!StringUtils.isBlank(profile.getMyFavoriteMusic())) {
                String[] musics = profile.getMyFavoriteMusic().split(",");
                if (null != musics) {
                    int leftCount = takeTagQuota(musics.length);
                    for (int i = 0; i < leftCount; ++i) {
                        TextView musicView = (TextView) LayoutInflater.from(UserDetailActivity.this).inflate(R.layout.tagshowview_layout, null);
                        musicView.setText(musics[i]);
                        musicView.setTextColor(getResources().getColor(R.color.color_musictext));
                        musicView.setBackground(DrawableUtils.solidRoundRect(getResources().getColor(R.color.color_musictag),
                                DensityUtils.dp2px(2)));
                        hobbyFlow.addView(musicView);
                    }
                }
            }
            if (!StringUtils.isBlank(profile.getMyFavoriteFood())) {
                String[] foods = profile.getMyFavoriteFood().split(",");
                if (null != foods) {
                    int leftCount = takeTagQuota(foods.length);
                    for (int i = 0; i < leftCount; ++i) {
                        TextView foodView = (TextView) LayoutInflater.from(UserDetailActivity.this).inflate(R.layout.tagshowview_layout, null);
                        foodView.setText(foods[i]);
                        foodView.setTextColor(getResources().getColor(R.color.color_foodtext));
                        foodView.setBackground(DrawableUtils.solidRoundRect(getResources().getColor(R.color.color_foodtag),
                                DensityUtils.dp2px(2)));
                        hobbyFlow.addView(foodView);
                    }
                }
            }
            if (!StringUtils.isBlank(profile.getMyFavoriteMovie())) {
                String[] movies = profile.getMyFavoriteMovie().split(",");
                if (null != movies) {
                    int leftCount = takeTagQuota(movies.length);
                    for (int i = 0; i < leftCount; ++i) {
                        TextView movieView = (TextView) LayoutInflater.from(UserDetailActivity.this).inflate(R.layout.tagshowview_layout, null);
                        movieView.setText(movies[i]);
                        movieView.setTextColor(getResources().getColor(R.color.color_movietext));
                        movieView.setBackground(DrawableUtils.solidRoundRect(getResources().getColor(R.color.color_movietag),
                                DensityUtils.dp2px(2)));
                        hobbyFlow.addView(movieView);
                    }
                }
            }
            if (!StringUtils.isBlank(profile.getGetMyFavoriteBookAndAnimation())) {
                String[] books = profile.getGetMyFavoriteBookAndAnimation().split(",");
                if (null != books) {
                    int leftCount = takeTagQuota(books.length);
                    for (int i = 0; i < leftCount; ++i) {
                        TextView bookView = (TextView) LayoutInflater.from(UserDetailActivity.this).inflate(R.layout.tagshowview_layout, null);
                        bookView.setText(books[i]);
                        bookView.setTextColor(getResources().getColor(R.color.color_booktext));
                        bookView.setBackground(DrawableUtils.solidRoundRect(getResources().getColor(R.color.color_booktag),
                                DensityUtils.dp2px(2)));
                        hobbyFlow.addView(bookView);
                    }
                }
            }
            if (!StringUtils.isBlank(profile.getMyTravalPath())) {
                String[] travels = profile.getMyTravalPath().split(",");
                if (null != travels) {
                    int leftCount = takeTagQuota(travels.length);
                    for (int i = 0; i < leftCount; ++i) {
                        TextView travelView = (TextView) LayoutInflater.from(UserDetailActivity.this).inflate(R.layout.tagshowview_layout, null);
                        travelView.setText(travels[i]);
                        travelView.setTextColor(getResources().getColor(R.color.color_traveltext));
                        travelView.setBackground(DrawableUtils.solidRoundRect(getResources().getColor(R.color.color_traveltag),
                                DensityUtils.dp2px(2)));
                        hobbyFlow.addView(travelView);
                    }
                }
            }
        }
    }

    /**
     * Shows the loading dialog and sends the follow request described by bean.
     */
    private void sendFollow(ReqParamsFollowBean bean) {
        showLoading();
        FriendsApi.follow(bean, new UserDetailToggleCallback(this));
    }

    /**
     * Renders every profile section from one loaded bean. The field is assigned first because
     * later steps and helpers, such as addCpBottomView, refreshGiftWall and updatePhotos, read
     * this.profile rather than the parameter. The order of later steps matters where one section
     * overwrites another: the nickname-review title replaces the plain title, and bindGuardianInfo
     * may later replace the guardian title set here.
     */
    void bindProfile(UserProfileBean profile) {
        this.profile = profile;

        if (fromType == 16) {
            addCpBottomView();
        }

        // A locally stored remark for the invite code takes precedence over the nickname.
        String remarkName = RemarkCache.getRemark(profile.getInvitecode());
        titleText.setText(StringUtils.isBlank(remarkName) ? profile.getNickName() : remarkName);
        //普通用户ID/靓号
        String beautnum = profile.getBeautnum();
        // If the user has a beautnum, it is shown with its badge icon. Otherwise the plain invite
        // code is shown and any badge or padding left from an earlier bind is removed.
        if (!StringUtils.isBlank(beautnum)) {
            identityText.setText(beautnum);
            identityText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lianghao, 0, 0, 0);
            identityText.setCompoundDrawablePadding(DensityUtils.dp2px(1));
        } else {
            identityText.setText(profile.getInvitecode());
            identityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            identityText.setCompoundDrawablePadding(0);
        }

        // Only "0" maps to the girl label; any other value, including an empty one, shows the boy
        // label.
        sexText.setText(TextUtils.equals("0", profile.getSex()) ? R.string.gender_girl : R.string.gender_boy);

        // The icon is visible in both branches; only its image and the text change with the
        // verified flag.
        if ("1".equals(profile.getVerifiedStatus())) {
            authenIcon.setVisibility(View.VISIBLE);
            authenIcon.setImageResource(R.drawable.icon_yuanjian_authed);
            authStatusText.setText("已实名");
        } else {
            authenIcon.setVisibility(View.VISIBLE);
            authenIcon.setImageResource(R.drawable.icon_yuanjian_unauthed);
            authStatusText.setText("未实名");
        }

        // Real-person authentication takes precedence. A user with both flags set to "1" shows the
        // completed real-person view and never the talent badge.
        if (TextUtils.equals("1", profile.getAuthStatus())) {
            authTitleText.setText("真人认证");
            authRealView.setIsCompleted(true);
            talentLayout.setVisibility(View.GONE);
            authRealView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", profile.getAuthTalent())) {
            authTitleText.setText("达人认证");
            ImageLoader.loadFitImage(currentActivity, talentIcon, profile.getTalentLable());
            talentLayout.setVisibility(View.VISIBLE);
            authRealView.setVisibility(View.GONE);
        } else {
            authTitleText.setText("真人认证");
            authRealView.setIsCompleted(false);
            talentLayout.setVisibility(View.GONE);
            authRealView.setVisibility(View.VISIBLE);
        }

        // The voice card appears only when a signature URL exists and its status is "1". On other
        // users' profiles playback starts at once, because voiceState begins at 0 and
        // toggleVoicePlayback then issues a play request.
        if (!StringUtils.isBlank(profile.getVoiceSignature()) && "1".equals(profile.getVoiceStatus())) {
            recordLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(profile.getVoiceDuration())) {
                voiceDurationText.setVisibility(View.GONE);
            } else {
                voiceDurationText.setVisibility(View.VISIBLE);
                // The duration gets two apostrophes appended; for example "12" is shown as 12''.
                voiceDurationText.setText(profile.getVoiceDuration() + "''");
            }
            if (!isSelf) {
                toggleVoicePlayback();
            }
        } else {
            recordLayout.setVisibility(View.GONE);
        }

        // A blank soliloquy shows the placeholder string in the disabled colour. Otherwise the
        // user's own text is shown in the enabled colour.
        characterText.setText(!StringUtils.isBlank(profile.getSoliloquy()) ?
                profile.getSoliloquy() : getString(R.string.soliloquy_none));
        characterText.setTextColor(!StringUtils.isBlank(profile.getSoliloquy()) ?
                getResources().getColor(R.color.userinfo_enabletext) :
                getResources().getColor(R.color.userinfo_disabletext));

        updateLabels();
        updateHobbies();

        refreshGuardian();
        refreshGiftWall();

        updatePhotos();

        // The list is cleared and refilled in place, because basicInfoAdapter holds this exact
        // list. A null basic-data list leaves it empty.
        basicDataList.clear();
        if (profile.getBasicData() != null) {
            basicDataList.addAll(profile.getBasicData());
        }

        basicInfoAdapter.notifyDataSetChanged();

        // Only "1" selects the "he" wording, which is the reverse test of the sex label above.
        // bindGuardianInfo replaces this text with the top guardian's nickname when there is one.
        guardianNickTitle.setText(TextUtils.equals("1", profile.getSex()) ? R.string.guardian_he : R.string.guardian_she);

        //送礼
        GiftDisplayInfo giftDisplayInfo = GiftDisplayInfo.create(profile.getAccid(),
                profile.getInvitecode(), profile.getNickName(), profile.getHeadImg());
        giftPanel.setReceiveUser(giftDisplayInfo);

        //等级
        levelView.bindProfile(profile);
        // 座驾
        carView.bindUser(profile.getAccid());
        // For the owner, a progress value of exactly 1 hides the improve-info prompt. Any other
        // value shows it.
        if (isSelf) {
            if (profile.getProgress() == 1) {
                improveInfoLayout.setVisibility(View.GONE);
            } else {
                improveInfoLayout.setVisibility(View.VISIBLE);
            }
        }
        loadFriendState();

        // A result of -1 means there is no medal for this peer level, so the noble row is hidden.
        int resId = NobleResourceMapper.getMedalIcon(profile.getPeerlevel());
        if (resId != -1) {
            nobleIcon.setImageResource(resId);
            nobleLayout.setVisibility(View.VISIBLE);
        } else {
            nobleLayout.setVisibility(View.GONE);
        }

        // The status line is shown only for other users, and only when an online value is present.
        // An online value of "1" shows the fixed online text. Otherwise activeDesc is used,
        // falling back to the online text if it is empty. If a distance exists it comes first; for
        // example distance "1.2km" with activeDesc "2h" gives "1.2km · 2h". Without a distance,
        // the location icon set in initContent is removed.
        if (!isSelf) {
            if (!TextUtils.isEmpty(profile.getOnline())) {

                String activeDesc = "在线";
                if (!"1".equals(profile.getOnline())) {
                    if (!TextUtils.isEmpty(profile.getActiveDesc())) {
                        activeDesc = profile.getActiveDesc();
                    }
                }

                String distatce = profile.getDistance();
                if (TextUtils.isEmpty(distatce)) {
                    noDistance = true;
                    statusText.setText(activeDesc);
                    statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                } else {
                    noDistance = false;
                    statusText.setText(distatce + " · " + activeDesc);
                }
                statusText.setVisibility(View.VISIBLE);
            }
        }

        updateSuperRBadge();

        // Reset to hidden first so that only the owner, with an avatar still under review ("0"),
        // sees the tag.
        reviewTag.setVisibility(View.GONE);
        if (isSelf) {
            if ("0".equals(profile.getAvatarStatus())) {
                reviewTag.setVisibility(View.VISIBLE);
            } else {
                reviewTag.setVisibility(View.GONE);
            }

            // The title becomes the pending nickname followed by "(审核中)". The 15dp size span
            // starts at the end of the pending name, so only the suffix is resized. For example,
            // for "Ann" the span covers characters 3 to 8 of the 8-character text.
            if ("0".equals(profile.getNicknameStatus())) {
                SpannableString spannable = new SpannableString(profile.getNicknameReview() + "(审核中)");
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
                spannable.setSpan(sizeSpan, profile.getNicknameReview().length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleText.setText(spannable);
            }
        }

        // A value of "0" shows these sections: the auction relationship here and the mentoring
        // block below. Any other value leaves the views untouched.
        if (TextUtils.equals("0", profile.getAuctionRelationship())) {
            auctionView.bindUser(profile.getAccid());
        }

        if (TextUtils.equals("0", profile.getShowMentoring())) {
            pupilView.loadPupils(profile.getAccid(), profile.getInvitecode());
        }

        perfectDataView.updateVisibility();
    }

    /**
     * Shows the loading dialog and sends the unfollow request described by bean.
     */
    private void sendUnfollow(ReqParamsFollowBean bean) {
        showLoading();
        FriendsApi.unfollow(bean, new UserDetailSwitchListener(this));
    }

    /**
     * Ignored while isFinishingOrDestroyed() is true. Only a "200" code changes the button; follow and
     * mutual both count as followed.
     */
    final void onRelationResult(String code, String relation) {
        if (isFinishingOrDestroyed()) {
            return;
        }

        if (TextUtils.equals("200", code)) {
            boolean isFollowed = TextUtils.equals(RelationStatus.STATUS_FOLLOW, relation)
                    || TextUtils.equals(RelationStatus.STATUS_MUTUAL, relation);
            // Besides repainting the button, setFollowState records the result in isFollowed. Any
            // relation other than follow or mutual shows the not-followed state.
            setFollowState(isFollowed);
        }
    }

    /**
     * Both branches are keyed by the accid field. Follow goes through followUser, which calls
     * checkRelation, and unfollow goes through unfollowUser, which calls removeFriend.
     */
    final void toggleFollow(boolean follow) {
        ReqParamsFollowBean reqParamsFollowBean = new ReqParamsFollowBean();
        reqParamsFollowBean.setAnchorAccid(profile.getAccid());
        if (follow) {
            followUser();
        } else {
            unfollowUser();
        }
    }

    /**
     * setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing unless bounds
     * are set, hence the setBounds calls. The label text matters beyond display: initContent and
     * onClick compare it with R.string.profile_attention to decide between follow and unfollow.
     */
    private void setFollowState(boolean followed) {
        if (followed) {
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_user_attentioned);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionText.setCompoundDrawables(null, drawable, null, null);
            attentionText.setText(getString(R.string.profile_had_attention));
        } else {
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_user_attention);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionText.setCompoundDrawables(null, drawable, null, null);
            attentionText.setText(getString(R.string.profile_attention));
        }
        isFollowed = followed;
    }

    // 在最多 8 个爱好标签的总额度内，返回本组还可显示的数量
    private int takeTagQuota(int amount) {
        int leftCount = amount;
        // Worked example: with tagCount 6 and amount 4, the total becomes 10, which is 2 over the
        // limit. The method returns 4 - 2 = 2 and sets tagCount to 8, so every later call returns
        // 0.
        if (tagCount < 8) {
            tagCount += leftCount;
            if (tagCount > 8) {
                leftCount = amount - (tagCount - 8);
                tagCount = 8;
            }
        } else {
            leftCount = 0;
        }
        return leftCount;
    }

    /**
     * With no profile, or an empty head image, nothing opens. The gallery list is the head image,
     * or the owner's pending avatar, followed by album images up to 8 in total, and index selects
     * the starting page. For other users the bundle also carries the profile, the follow flag and
     * an album flag. The view is reported with type "1" and the head image URL.
     */
    final void openHeadPhotoGallery(int index) {
        if (profile == null) {
            return;
        }
        String headImg = profile.getHeadImg();
        if (isSelf && "0".equals(profile.getAvatarStatus())) {
            headImg = profile.getAvatarReview();
        }
        if (!TextUtils.isEmpty(headImg)) {
            ArrayList<ImageInfo> imageList = new ArrayList<>();
            ImageInfo headInfo = new ImageInfo();
            headInfo.setUrl(headImg);
            imageList.add(headInfo);
            if (profile.getUserAlbumList() != null) {
                Iterator<UserProfileBean.UserAlbumListBean> iterator = profile.getUserAlbumList().iterator();
                while (iterator.hasNext()) {
                    UserProfileBean.UserAlbumListBean album = iterator.next();
                    ImageInfo albumInfo = new ImageInfo();
                    albumInfo.setUrl(album.getImageURL());
                    imageList.add(albumInfo);
                    if (imageList.size() >= 8) {
                        break;
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("image_index", index);
            bundle.putSerializable("image_list", imageList);
            if (!isSelf) {
                bundle.putSerializable("user_bean", profile);
                bundle.putSerializable("user_is_follow", isFollowed);
                bundle.putSerializable("key_album_is_show", true);
            }
            ActivityNavigator.startActivity(currentActivity, ImageGalleryActivity.class, bundle);
            PhotoReporter.reportPhoto(profile.getAccid(), "1", headImg, "", "");
        }
    }

    /**
     * Unlike the head-photo gallery, this list is the whole album with no limit. A null album list
     * opens nothing. The type "2" report is sent only when index falls inside the list, so an
     * index of 5 with 3 photos opens the gallery without a report.
     */
    final void openAlbumGallery(int index) {
        ArrayList<ImageInfo> imageList = new ArrayList<>();
        if (profile.getUserAlbumList() != null) {
            for (UserProfileBean.UserAlbumListBean album : profile.getUserAlbumList()) {
                ImageInfo albumInfo = new ImageInfo();
                albumInfo.setUrl(album.getImageURL());
                imageList.add(albumInfo);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("image_index", index);
            bundle.putSerializable("image_list", imageList);
            bundle.putSerializable("user_accid", profile.getAccid());
            ActivityNavigator.startActivity(currentActivity, ImageGalleryActivity.class, bundle);
            if (imageList.size() > index) {
                PhotoReporter.reportPhoto(profile.getAccid(), "2", imageList.get(index).getUrl(),
                        "" + imageList.size(), "" + index);
            }
        }
    }

    /**
     * Reports the voice card with the given duration string. Callers pass the player's current
     * position converted to a string.
     */
    final void reportVoiceEvent(String dur) {
        ViewReporter.reportDetailed("7", 1, dur, "", recordLayout);
    }

    /**
     * Requests live-room info for the given account. The parameter hides the field of the same
     * name, and the only caller passes that field.
     */
    private void loadUserAuthStatus(String accid) {
        LiveRoomApi.fetchLiveInfo(accid, new UserAuthCallback(this));
    }

    /**
     * Broadcasts event code 26 after the success toast. This activity receives it too, and its
     * update handler reloads the friend state.
     */
    final void onBlacklistAdded() {
        dismissLoading();
        UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.str_add_blacklist_success));
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.setCode(26);
        EventDispatcher.getInstance().dispatchEvent(taggedValue);
    }

    /**
     * Builds the card view aligned to the bottom of the root layout with 50dp of bottom padding.
     * It needs profile for the invite code, which is why bindProfile assigns the field before
     * calling this.
     */
    private void addCpBottomView() {
        CardCpBottomView cardCpBottomView = new CardCpBottomView(UserDetailActivity.this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cardCpBottomView.setPadding(0, 0, 0, DensityUtils.dp2px(50));
        cardCpBottomView.setLayoutParams(params);
        cardCpBottomView.setToAccId(accid);
        cardCpBottomView.setToInviteCode(profile.getInvitecode());
        rootView.addView(cardCpBottomView, params);
        cardCpBottomView.setOnCpBottomMenuCallback(new UserDetailCpBottomListener(this));
    }

    // 0：未播放，1：播放中，2：已暂停
    private void toggleVoicePlayback() {
        int state = voiceState;
        if (state == 0) {
            if (voiceLoading) {
                return;
            }
            voiceLoading = true;
            VideoPlayerManager.getInstance().play(profile.getVoiceSignature(), new UserDetailVideoCallback(this));
            voiceState = 1;
        } else {
            if (state == 1) {
                voiceState = 2;
                VideoPlayerManager.getInstance().pause();
                recordPlayIcon.setVisibility(View.VISIBLE);
                reportVoiceEvent(String.valueOf(VideoPlayerManager.getInstance().getCurrentPosition()));
                ImageLoader.loadResourceImage(recordIcon, R.drawable.trans_1px);
                return;
            }
            if (state != 2) {
                return;
            }
            voiceState = 1;
            VideoPlayerManager.getInstance().resume();
        }
        ImageLoader.loadResourceImage(recordIcon, R.drawable.icon_voice_playing);
        recordPlayIcon.setVisibility(View.GONE);
    }

    final void showSkillWindow() {
        skillWindow.setVisibility(View.VISIBLE);
        placeOrderText.setVisibility(View.VISIBLE);
        dashanLayout.setVisibility(View.GONE);
    }

    /**
     * Must run after bindViews, which fills every view field used here, and after initGiftPanel.
     * When there are no extras, userType, accid and fromType keep their field defaults.
     */
    private void initContent() {
        if (null != getIntent().getExtras()) {
            userType = getIntent().getExtras().getInt(tagTypeKey, 0);
            accid = getIntent().getExtras().getString(tagAccidKey, "");
            fromType = getIntent().getExtras().getInt(tagSourceKey);
            isThreeDayLovers = getIntent().getExtras().getBoolean("isThreeDayLovers");
        }
        // Ownership is decided by comparing ids, and that comparison overwrites any userType read
        // from the intent. An empty accid counts as the own profile only if the account id is also
        // empty.
        if (TextUtils.equals(XMParams.getAccountId(), accid)) {
            isSelf = true;
            userType = 1;
        } else {
            isSelf = false;
            userType = 0;
        }
        // The own profile gets the edit button, album section and perfect-data view and loses the
        // bottom action bar. Other users get the more button and the action bar, except when
        // fromType is 16.
        if (isSelf) {
            editText.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
            editText.setText(getString(R.string.profile_edit));
            editText.setOnClickListener(new UserDetailProfileClickListener(this));
            photoTitleText.setText(getString(R.string.mine_album));
            dynamicTitleText.setText(getString(R.string.mine_dynamic));
            featureText.setText(getString(R.string.mine_feature));
            bottomLayout.setVisibility(View.GONE);
            familyTitleText.setText(R.string.family_mine);
            photoLayout.setVisibility(View.VISIBLE);
            perfectDataView.setVisibility(View.VISIBLE);
            ViewReporter.reportSimple("178", 3);
            ViewReporter.reportSimple("179", 3);
        } else {
            editText.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setImageResource(R.drawable.icon_profile_dot);
            photoTitleText.setText(getString(R.string.user_album));
            photoLayout.setVisibility(View.GONE);
            dynamicTitleText.setText(getString(R.string.user_dynamic));
            featureText.setText(getString(R.string.user_feature));
            familyTitleText.setText(R.string.family_ta);
            perfectDataView.setVisibility(View.GONE);
            moreButton.setOnClickListener(new ShieldClickListener(this));
            if (fromType == 16) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }

        statusBarBg.setBackgroundResource(R.drawable.top_agent_bg);
        statusBarBg.setBackgroundColor(ContextCompat.getColor(UserDetailActivity.this, R.color.color_00000000));
        titleText.setTextColor(Color.parseColor("#FFFFFF"));
        titleText.setTypeface(Typeface.DEFAULT);
        backButton.setImageResource(R.drawable.icon_back_white);
        backButton.setOnClickListener(new UserDetailBackListener(this));

        statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_location_icon, 0, 0, 0);

        // All of these views go through the shared onClick switch, which first ignores taps until
        // profile is loaded.
        photoLayout.setOnClickListener(this);
        dynamicLayout.setOnClickListener(this);
        basicLayout.setOnClickListener(this);
        featureLayout.setOnClickListener(this);
        hobbyLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        callText.setOnClickListener(this);
        messageText.setOnClickListener(this);
        attentionText.setOnClickListener(this);
        dashanLayout.setOnClickListener(this);
        guardianLayout.setOnClickListener(this);
        guardianUserLayout.setOnClickListener(this);
        liveLayout.setOnClickListener(this);
        improveInfoLayout.setOnClickListener(this);
        familyLayout.setOnClickListener(this);
        nobleLayout.setOnClickListener(this);

        placeOrderText.setOnClickListener(this);
        superRLayout.setOnClickListener(this);
        perfectDataView.setOnClickListener(this);

        ImageLoader.loadResourceImage(dashanIcon, R.drawable.icon_profile_chat_anim);
        ImageLoader.loadResourceImage(liveIcon, R.drawable.live_ing);
        // The greeting button gets a 22dp-radius horizontal two-colour gradient, and the voice
        // card background gets an 18dp rounded fill.
        GradientDrawable gradientDrawable = DrawableUtils.gradientRect(DensityUtils.dp2px(22), new int[]{Color.parseColor("#FF8D57FC"),
                        Color.parseColor("#FFE05DFF")},
                GradientDrawable.Orientation.RIGHT_LEFT);
        dashanLayout.setBackground(gradientDrawable);
        GradientDrawable recordBgDrawable = DrawableUtils.solidRoundRect(Color.parseColor("#FF8D57FC"),
                DensityUtils.dp2px(18));
        recordBg.setBackground(recordBgDrawable);
        scrollView.setOnScrollChangeListener(new UserDetailScrollListener(this));
        // 相册
        if (isSelf) {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            photoList.setLayoutManager(layoutManager);
            photoList.addItemDecoration(new HDividerItemDecoration(DensityUtils.dp2px(3)));
            photoAdapter = new UserPhotoAdapter(UserDetailActivity.this, new UserPhotoItemListener(this), DensityUtils.dp2px(63));
            photoList.setAdapter(photoAdapter);
        }

        // 动态
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dynamicList.setLayoutManager(layoutManager);
        dynamicList.addItemDecoration(new HDividerItemDecoration(DensityUtils.dp2px(3)));
        dynamicAdapter = new UserPhotoAdapter(UserDetailActivity.this, new UserDynamicItemListener(this), DensityUtils.dp2px(63));
        dynamicList.setAdapter(dynamicAdapter);
        loadAuctionInfo();

        headPhotoBanner.setOnItemClickListener(new UserDetailBannerListener(this));
        // The basic-info list has nested scrolling turned off and smooth scrollbar disabled, so it
        // scrolls with the outer NestedScrollView rather than by itself.
        LinearLayoutManager manager = new UserDetailLayoutManager(this, this, 2);
        manager.setSmoothScrollbarEnabled(false);
        basicList.setNestedScrollingEnabled(false);
        basicList.setLayoutManager(manager);
        basicInfoAdapter = new UserBasicInfoAdapter(basicDataList);
        basicList.setAdapter(basicInfoAdapter);
        basicInfoAdapter.setListener(new BasicInfoClickListener(this));
        // The profile request is sent before this activity registers as an observer. Events
        // broadcast before registration do not reach update.
        loadProfileData();

        // Registration pairs with deleteObserver in onDestroy.
        EventDispatcher.getInstance().addObserver(this);

        layoutManager = new UserDetailLinearLayoutManager(this, this);
        layoutManager.setSmoothScrollbarEnabled(false);
        guardianList.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        guardianList.setLayoutManager(layoutManager);
        guardianAdapter = new GuardianListAdapter(currentActivity, guardianItems);
        guardianList.setAdapter(guardianAdapter);

        //上报
        String status = "2";
        // Reads the follow label before any profile or relation result has arrived. The status is
        // "2" when the label equals the not-followed string and "1" otherwise.
        if (attentionText.getText().equals(getString(R.string.profile_attention))) {
            status = "2";
        } else {
            status = "1";
        }
        ViewReporter.reportDetailed("6", 3, status, "", attentionText);
        ViewReporter.reportDetailed("7", 3, "", "", recordLayout);

        loadProfileExtras();
    }


    /**
     * Looks up every view field from activity_userdetail, so it must run right after
     * setContentView and before any other method touches a view. Status bar padding is added to
     * the title layout last.
     */
    private void bindViews() {
        scrollView = (NestedScrollView) findViewById(R.id.scv_profile_content_id);
        callText = (TextView) findViewById(R.id.tv_userprofile_call_id);
        messageText = (TextView) findViewById(R.id.tv_userprofile_message_id);
        topLayout = (RelativeLayout) findViewById(R.id.rl_profile_top_id);
        headPhotoBanner = (HeadPhotoBannerView) findViewById(R.id.hpbv_user_head_photo);

        identityText = (TextView) findViewById(R.id.tv_user_identity_id);
        authenIcon = (ImageView) findViewById(R.id.iv_userauthen_id);
        photoNumText = (TextView) findViewById(R.id.tv_photo_num_id);
        photoTitleText = (TextView) findViewById(R.id.tv_usrphoto_id);
        photoList = (RecyclerView) findViewById(R.id.ll_photo_show_id);
        photoLayout = (RelativeLayout) findViewById(R.id.rl_usrphoto_id);
        dynamicNumText = (TextView) findViewById(R.id.tv_dynamic_num_id);
        dynamicTitleText = (TextView) findViewById(R.id.tv_dynamic_id);
        dynamicList = (RecyclerView) findViewById(R.id.ll_dynamic_show_id);
        dynamicLayout = (RelativeLayout) findViewById(R.id.rl_dynamic_id);
        characterText = (TextView) findViewById(R.id.tv_usrdesc_character_value_id);
        basicLayout = (RelativeLayout) findViewById(R.id.rl_basic);
        featureText = (TextView) findViewById(R.id.tv_usrdesc_feature_id);
        unfeatureText = (TextView) findViewById(R.id.tv_usrdesc_unfeature_id);
        featureFlow = (RouteeFlowLayout) findViewById(R.id.rfl_usrdesc_feature_id);
        featureLayout = (RelativeLayout) findViewById(R.id.rl_usrdesc_feature_id);
        hobbyText = (TextView) findViewById(R.id.tv_usrdesc_hobby_id);
        unhobbyText = (TextView) findViewById(R.id.tv_usrdesc_unhobby_id);
        hobbyFlow = (RouteeFlowLayout) findViewById(R.id.rfl_usrdesc_hobby_id);
        hobbyLayout = (RelativeLayout) findViewById(R.id.rl_usrdesc_hobby_id);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_user_detail_bottom);
        recordLayout = (RelativeLayout) findViewById(R.id.fl_profile_record_id);
        recordIcon = (ImageView) findViewById(R.id.iv_profile_record_id);
        attentionText = (TextView) findViewById(R.id.tv_attention);
        dashanLayout = (LinearLayout) findViewById(R.id.ll_dashan);
        dashanIcon = (ImageView) findViewById(R.id.iv_dashan_id);
        accostAnim = (ImageView) findViewById(R.id.ivAccostAnim);
        guardianLayout = (RelativeLayout) findViewById(R.id.rl_guardian);
        guardianArrow = (TextView) findViewById(R.id.tv_arrow_guardian);
        guardianList = (RecyclerView) findViewById(R.id.rv_guardian);
        guardianUserLayout = (RelativeLayout) findViewById(R.id.ll_guardian_user);
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        guardianNickTitle = (TextView) findViewById(R.id.tv_guardian_nick_title);
        guardianAvatar = (ImageView) findViewById(R.id.iv_guardian_avatar);
        liveIcon = (ImageView) findViewById(R.id.iv_live_ing);
        sexText = (TextView) findViewById(R.id.tv_sex);

        liveLayout = (LinearLayout) findViewById(R.id.ll_live_ing);
        liveText = (TextView) findViewById(R.id.tv_live_ing);

        authRealView = (AuthRealView) findViewById(R.id.arv_auth_real);

        //礼物墙
        giftWallView = (GiftWallView) findViewById(R.id.gift_wall_view);

        wealthCharmLayout = (LinearLayout) findViewById(R.id.ll_caifu_meili_level);
        recordBg = (FrameLayout) findViewById(R.id.fl_profile_record_bg);
        recordPlayIcon = (ImageView) findViewById(R.id.iv_profile_record);
        basicList = (RecyclerView) findViewById(R.id.rv_basic);

        authStatusText = (TextView) findViewById(R.id.tv_user_auth);
        improveInfoLayout = (FrameLayout) findViewById(R.id.fl_improve_information);
        voiceDurationText = (TextView) findViewById(R.id.tv_voice_duration);
        familyLayout = (RelativeLayout) findViewById(R.id.rl_family_info);
        familyTitleText = (TextView) findViewById(R.id.tv_family_info_title);
        familyNameText = (TextView) findViewById(R.id.tv_family_info_name);
        familyCountText = (TextView) findViewById(R.id.tv_family_info_count);
        familyAvatar = (RoundCornerImageView) findViewById(R.id.rciv_family_info_avatar);

        nobleLayout = (RelativeLayout) findViewById(R.id.rl_usrdesc_noble);
        nobleIcon = (ImageView) findViewById(R.id.iv_usrdesc_noble);
        superRLayout = (RelativeLayout) findViewById(R.id.rl_usrdesc_superR);
        superRIcon = (ImageView) findViewById(R.id.iv_usrdesc_superR);

        bodyLayout = (LinearLayout) findViewById(R.id.ll_body_layout);

        levelView = (UserDetailLevelView) findViewById(R.id.udlv_level);
        carView = (UserDetailCarView) findViewById(R.id.udcv_car);

        //拍卖
        auctionView = (UserDetailAuctionView) findViewById(R.id.udav_auction);
        //导师
        pupilView = (UserDetailPupilView) findViewById(R.id.rl_pupil_task);
        statusBarBg = (FrameLayout) findViewById(R.id.fr_statusBarBg);
        backButton = (ImageView) findViewById(R.id.im_back);
        titleText = (TextView) findViewById(R.id.tx_titlename);
        statusText = (TextView) findViewById(R.id.tv_user_status);
        moreButton = (ImageView) findViewById(R.id.im_more);
        editText = (TextView) findViewById(R.id.tx_edit);
        titleBar = (FrameLayout) findViewById(R.id.fr_titleBar);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        authTitleText = (TextView) findViewById(R.id.tv_auth_title);
        talentIcon = (ImageView) findViewById(R.id.iv_auth_talent);
        talentLayout = (LinearLayout) findViewById(R.id.ll_auth_talent);
        //技能
        skillWindow = (SkillWindowView) findViewById(R.id.skill_window);
        placeOrderText = (TextView) findViewById(R.id.tv_place_order);
        reviewTag = (TextView) findViewById(R.id.tv_review_tag);

        perfectDataView = (PerfectDataView) findViewById(R.id.pdv_perfect_data_view);
        ScreenUtils.addStatusBarPadding(currentActivity, titleLayout);
    }

    @Override
    public void onResultLoaded(GiftSendInfo sendInfo) {
        // A countdown value of 3 from the gift panel triggers a guardian refresh. Other values are
        // ignored.
        if (sendInfo.getCountdown() == 3) {
            refreshGuardian();
        }
    }

    /**
     * A null bean changes nothing. A null or empty guardian list leaves the previous list and the
     * guardian row's visibility as they were. Only a non-empty list replaces guardianItems in
     * place and shows the row.
     */
    public void bindGuardianInfo(GuardianInfoBean guardianInfoBean) {
        if (null != guardianInfoBean) {
            guardianArrow.setText(guardianInfoBean.getTotalNum());
            guardianDesc = guardianInfoBean.getGuardianDesc();
            topGuardian = guardianInfoBean.getTopOne();
            if (null != topGuardian) {
                ImageLoader.loadCircleWithPlaceholder(currentActivity, guardianAvatar, topGuardian.getHeadImg(), R.drawable.guardian_default_avatar);
                guardianNickTitle.setText(topGuardian.getNickName());
            }
            List<GuardianBean> list = guardianInfoBean.getGuardians();
            if (null != list && list.size() > 0) {
                guardianItems.clear();
                guardianItems.addAll(list);
                guardianAdapter.notifyDataSetChanged();
                guardianLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCountChanged(int countdown) {

    }

    /**
     * Ignored once the activity is finishing. On success it invalidates the friend stats and
     * broadcasts code 19 with the profile's accid. This activity's own update handler turns that
     * broadcast into setFollowState(true), which repaints the button. On failure it shows the
     * network error toast.
     */
    public void onFollowResponse(boolean code) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        dismissLoading();
        if (code) {
            UserErrorToaster.showErrorMessage("关注成功");
            FriendStatsManager.getInstance().invalidate();
            if (null != profile) {
                TaggedValue taggedValue = new TaggedValue();
                taggedValue.setCode(19);
                taggedValue.setTag(profile.getAccid());
                EventDispatcher.getInstance().dispatchEvent(taggedValue);
            }
        } else {
            UserErrorToaster.showErrorMessage("网络异常");
        }
    }

    /**
     * Mirrors onFollowResponse with code 20, which update turns into setFollowState(false). A
     * failed unfollow only dismisses the loading dialog, with no toast.
     */
    public void onUnfollowResponse(boolean code) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        dismissLoading();
        if (code) {
            UserErrorToaster.showErrorMessage("取消关注成功");
            FriendStatsManager.getInstance().invalidate();
            if (null != profile) {
                TaggedValue taggedValue = new TaggedValue();
                taggedValue.setCode(20);
                taggedValue.setTag(profile.getAccid());
                EventDispatcher.getInstance().dispatchEvent(taggedValue);
            }
        }
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Returning false turns off the base class's status-bar styling. This screen pads its title
     * layout itself in bindViews.
     */
    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The tracker hook runs before the null-profile check, so ignored clicks are still
        // recorded.
        TrackMethodHook.onClick(v);
        if (null == profile) {
            return;
        }
        int viewId = v.getId();
        switch (viewId) {
            case R.id.ll_dashan:
                // ClickThrottle guards the greeting, follow and dynamic entries against rapid
                // repeat taps.
                if (!ClickThrottle.canClickPrimary()) {
                    return;
                }
                startAccostChat();
                break;
            case R.id.tv_userprofile_call_id:
                VideoChatHelper.showNoNetOrCallDialog(UserDetailActivity.this, profile.getInvitecode(), profile.getAccid());
                break;
            case R.id.tv_userprofile_message_id:
                // Any SingleChatActivity already open is finished before the new chat opens, so
                // only one single-chat screen stays on the stack.
                Activity activity = ActivityStack.findByName(SingleChatActivity.class.getCanonicalName());
                if (activity != null) {
                    activity.finish();
                }
                ChatLauncher.openSingleChat(UserDetailActivity.this, profile.getInvitecode(), profile.getAccid(), profile.getNickName());
                break;
            case R.id.tv_attention: {
                if (!ClickThrottle.canClickPrimary()) {
                    return;
                }
                ReqParamsFollowBean reqParamsFollowBean = new ReqParamsFollowBean();
                reqParamsFollowBean.setUserId(profile.getAccid());
                //上报
                String status = "2";
                // Follow or unfollow is chosen from the button's current label, and the report is
                // sent with status "2" for follow or "1" for unfollow before the request.
                if (attentionText.getText().equals(getString(R.string.profile_attention))) {
                    status = "2";
                    ViewReporter.reportDetailed("6", 1, status, "", attentionText);
                    sendFollow(reqParamsFollowBean);
                } else {
                    status = "1";
                    ViewReporter.reportDetailed("6", 1, status, "", attentionText);
                    sendUnfollow(reqParamsFollowBean);
                }
                break;
            }
            case R.id.rl_dynamic_id:
                if (!ClickThrottle.canClickPrimary()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(UserDynamicActivity.TAG_USER_ACC_ID, accid);
                bundle.putSerializable(UserDynamicActivity.TAG_USER_TYPE, userType);
                ActivityNavigator.startActivity(UserDetailActivity.this, UserDynamicActivity.class, bundle);
                break;
            case R.id.rl_usrphoto_id:
                bundle = new Bundle();
                bundle.putSerializable(UserPhotoActivity.userBeanKey, profile);
                bundle.putSerializable(UserPhotoActivity.userTypeKey, userType);
                ActivityNavigator.startActivity(UserDetailActivity.this, UserPhotoActivity.class, bundle);
                break;
            case R.id.rl_usrdesc_feature_id:
            case R.id.rl_usrdesc_hobby_id:
                openEditProfile();
                break;
            case R.id.rl_family_info:
                if (!TextUtils.isEmpty(familyGroupId)) {
                    bundle = new Bundle();
                    bundle.putString("key_group_id", familyGroupId);
                    ActivityNavigator.startActivity(currentActivity, FamilyHomePageActivity.class, bundle);
                }
                break;
            case R.id.fl_profile_record_id:
                toggleVoicePlayback();
                break;
            case R.id.rl_guardian:
                bundle = new Bundle();
                bundle.putString(GuardianListActivity.GUARDIAN_TO_ACCID_EXTRA, accid);
                ActivityNavigator.startActivity(currentActivity, GuardianListActivity.class, bundle);
                break;
            case R.id.ll_guardian_user:
                // The guardian dialog is only for other users' profiles. If the viewer is already
                // the top guardian, a toast is shown instead. The dialog texts switch to the
                // no-guardian variants when topGuardian is null.
                if (!isSelf) {
                    String myAccid = XMParams.getAccountId();
                    String guardianAccid = null != topGuardian ? topGuardian.getAccid() : "";
                    if (TextUtils.equals(myAccid, guardianAccid)) {
                        UserErrorToaster.showErrorToast(R.string.guardian_is_you);
                        return;
                    }
                    GuardianDialog.Builder builder = new GuardianDialog.Builder(currentActivity);
                    builder.setListener(new UserDetailDialogListener(this));
                    builder.setTitle(TextUtils.isEmpty(guardianDesc) ? "" : guardianDesc);
                    builder.setDetermineText(getString(null != topGuardian ? R.string.guardian_tip1 : R.string.guardian_no_person_tip1));
                    builder.setCancelText(getString(null != topGuardian ? R.string.guardian_tip2 : R.string.guardian_no_person_tip2));
                    builder.setUserAvatar(profile.getHeadImg());
                    builder.setUserNick(profile.getNickName());
                    builder.setGuardianAvatar(null != topGuardian ? topGuardian.getHeadImg() : "");
                    builder.setGuardianNick(null != topGuardian ? topGuardian.getNickName() : "");
                    builder.showDialog();
                }
                break;
            case R.id.ll_live_ing:
                // With an empty room id nothing happens. For liveType "1", a room whose
                // liveAudioId is not an open type opens ChatRoomAudioActivity with source "5".
                // That is refused with a toast only while the user holds a seat in an open-type
                // room. For other live types, the tap requires liveEnabled and canJoinRoom; when
                // canJoinRoom is false, roomTip or a default message is shown. The same audio rule
                // then applies with source "6". An open-type liveAudioId is refused while seated
                // anywhere, and otherwise falls through to LiveRoomLauncher.
                if (!TextUtils.isEmpty(liveRoomId)) {
                    if (TextUtils.equals("1", liveType)) {
                        if (!LiveTypeUtils.isOpenType(liveAudioId)) {
                            if (ChatRoomState.getInstance().isSeated() &&
                                    LiveTypeUtils.isOpenType(ChatRoomState.getInstance().getLiveType2())) {
                                UserErrorToaster.showErrorMessage("请先下麦!");
                                return;
                            } else {
                                ChatRoomAudioActivity.start(currentActivity, liveRoomId, "5");
                                return;
                            }
                        } else {
                            if (ChatRoomState.getInstance().isSeated()) {
                                UserErrorToaster.showErrorMessage("请先下麦!");
                                return;
                            }
                        }
                    } else {
                        if (!liveEnabled) {
                            return;
                        }
                        if (!canJoinRoom) {
                            String tip = !TextUtils.isEmpty(roomTip) ? roomTip : "暂时无法加入该房间";
                            UserErrorToaster.showErrorMessage(tip);
                            return;
                        }

                        if (!LiveTypeUtils.isOpenType(liveAudioId)) {
                            if (ChatRoomState.getInstance().isSeated() &&
                                    LiveTypeUtils.isOpenType(ChatRoomState.getInstance().getLiveType2())) {
                                UserErrorToaster.showErrorMessage("请先下麦!");
                                return;
                            } else {
                                ChatRoomAudioActivity.start(currentActivity, liveRoomId, "6");
                                return;
                            }
                        } else {
                            if (ChatRoomState.getInstance().isSeated()) {
                                UserErrorToaster.showErrorMessage("请先下麦!");
                                return;
                            }
                        }
                    }

                    LiveRoomLauncher.openLiveRoom(currentActivity, liveRoomId, liveRoomOwner, 6, "5");
                }
                break;
            case R.id.rl_usrdesc_noble:
                AppNavigator.openH5Url(currentActivity, UrlConfig.walletPayUrl);
                break;
            case R.id.rl_usrdesc_superR:
                AppNavigator.openH5Url(currentActivity, UrlConfig.superRClubUrl);
                break;
            case R.id.fl_improve_information:
                openEditProfile();
                break;
            case R.id.pdv_perfect_data_view:
                ViewReporter.reportSimple("178", 1);
                openEditProfile();
                break;
            case R.id.rl_basic:
                openEditProfile();
                break;
            // The order dialog is given accid, the current skillList, 0 and "2". The order result
            // is handled by UserDetailOrderCallback.
            case R.id.tv_place_order: {
                ConfirmOrderDialog dialog = new ConfirmOrderDialog(currentActivity);
                dialog.setOrderData(accid, skillList, 0, "2");
                dialog.setOrderCallback(new UserDetailOrderCallback(this));
                dialog.show();
                break;
            }
            default:
                break;

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order is fixed. Views must be bound before the gift panel attaches to rootView, and
        // both must exist before initContent configures them and starts the loads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdetail);
        bindViews();
        initGiftPanel();
        initContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventDispatcher from keeping a reference to this activity and
        // calling update after destruction. The gift panel is then released and detached from
        // rootView.
        EventDispatcher.getInstance().deleteObserver(this);
        giftPanel.release();
        GiftDisplayPanelWidget.remove(rootView, giftPanel);
        perfectDataView.stopAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is reported before stop so the report carries the point where listening
        // ended. Setting voiceState to 0 and clearing voiceLoading makes the next tap start a
        // fresh play request rather than resuming.
        reportVoiceEvent(String.valueOf(VideoPlayerManager.getInstance().getCurrentPosition()));
        VideoPlayerManager.getInstance().stop();
        voiceState = 0;
        giftPanel.setPauseReceiveGiftMsg(true);
        voiceLoading = false;

        recordPlayIcon.setVisibility(View.VISIBLE);
        ImageLoader.loadResourceImage(recordIcon, R.drawable.trans_1px);
        headPhotoBanner.stopScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guardian section is refreshed on every return to the screen, and the gift panel and
        // banner resume. These actions pair with the pauses in onPause.
        refreshGuardian();
        giftPanel.setPauseReceiveGiftMsg(false);
        headPhotoBanner.startScroll();
    }

    public void dismissLoading() {
        // Ignored once the activity is finishing, and safe to call when no dialog was ever created
        // or it is already hidden.
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void initGiftPanel() {
        // Creates the panel inside rootView and subscribes this activity to its send results. On
        // the normal onCreate path profile is still null, so the recipient is set later in
        // bindProfile.
        giftPanel = GiftDisplayPanelWidget.create(rootView, 3);
        giftPanel.setOnSendGiftStatusListener(this);
        giftPanel.setPayFrom2("10052");
        if (null != profile) {
            GiftDisplayInfo giftDisplayInfo = GiftDisplayInfo.create(profile.getAccid(),
                    profile.getInvitecode(), profile.getNickName(), profile.getHeadImg());
            giftPanel.setReceiveUser(giftDisplayInfo);
        }
    }

    public void startAccostChat() {
        // If the phone-binding dialog is shown, the greeting is not sent.
        if (BindPhoneDialog.showIfNeeded()) {
            return;
        }

        //打招呼
        DashanHelper.sendDashan(this, XMParams.getAccountId(), profile.getAccid(),
                profile.getInvitecode(), "10021", 42, new UserDetailEmptyCallback(this));
    }


    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // A single loading dialog is created lazily and reused. Nothing is shown while
        // isFinishingOrDestroyed() is true.
        if (null == loadingDialog) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.setMessage("");
        }
        loadingDialog.setMessage("");
        loadingDialog.show();
    }


    @Override
    public void update(Observable observable, Object object) {

        // Only TaggedValue events are handled. Codes 19 and 20 set the follow button and 26
        // reloads the friend state. Code 42 loads the tag as an image into the greeting animation
        // view, and 58 reapplies the remark name. Codes 78, 80 and 82 reload the extras, and 17
        // reloads the whole profile.
        if (object instanceof TaggedValue) {
            TaggedValue tv = (TaggedValue) object;
            switch (tv.getCode()) {
                case 19: {
                    setFollowState(true);
                    break;
                }
                case 20: {
                    setFollowState(false);
                    break;
                }
                case 26: {
                    loadFriendState();
                    break;
                }
                case 42: {
                    String reflat = String.valueOf(tv.getTag());
                    ImageLoader.loadImageWithCallback(accostAnim, reflat, 1, new AvatarLoadListener(this));
                    break;
                }
                case 58: {
                    //名称备注成功
                    String remarkName = RemarkCache.getRemark(profile.getInvitecode());
                    titleText.setText(StringUtils.isBlank(remarkName) ? profile.getNickName() : remarkName);
                    break;
                }
                case 78:
                case 80:
                case 82: {
                    loadProfileExtras();
                    break;
                }
                // Code 197 has no break. On the own profile it falls through into the code 17 case
                // and reloads the profile, while for other users it returns without doing
                // anything.
                case 197: {
                    if (!isSelf) {
                        return;
                    }
                }
                case 17: {
                    loadProfileData();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
