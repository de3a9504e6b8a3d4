/*
 * Shows a user profile and, when the profile belongs to the signed-in account, lets that user edit
 * it. The profile comes either as a serialized bean in the launch extras or from a fetch by accid.
 * bindProfile stores it as serverProfile, decides ownership, then fills the header, the rows and
 * the reward hint. Edits start in onClick as sub-activities or as wheel, date and location
 * dialogs, and their results come back through onActivityResult or through listener objects that
 * receive this activity. Avatar changes go through pick, crop to a fixed file, background upload
 * and a profile submit, which report back through onHeadImgUploaded and onAvatarReviewed.
 */
package com.pelraria.busniess.mine.userprofile;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.account.bean.AccountInfo;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.utils.FileSizeUtils;
import com.pelraria.busniess.maindialog.dialog.SearchScreenLocationPickerDialog;
import com.pelraria.busniess.mine.dialog.EditGuideDialog;
import com.pelraria.busniess.mine.dialog.UpdateAvatarDialog;
import com.pelraria.busniess.mine.view.activity.CharacterEditActivity;
import com.pelraria.busniess.mine.view.activity.NickNameEditActivity;
import com.pelraria.busniess.mine.view.activity.UserTagSettingActivity;
import com.pelraria.busniess.mine.view.widget.RouteeFlowLayout;
import com.pelraria.busniess.mine.view.widget.UserEditItemView;
import com.pelraria.busniess.mine.view.widget.calendar.dialog.DatePickerDialog;
import com.pelraria.busniess.mine.view.widget.calendar.view.SingleWheelDialog;
import com.pelraria.busniess.mine.voicesignature.VoiceSignatureActivity;
import com.pelraria.common.crop.ImageCropActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.account.store.AccountPrefs;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.busniess.social.api.UserProfileApi;
import com.pelraria.mine.service.impl.AuthManager;
import com.pelraria.mine.service.impl.PerfectDataManager;
import com.xyz.qingtian.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class UserProfileActivity extends BaseActivity implements View.OnClickListener, Observer {
    /**
     * Extras key under which the launching screen may pass a serializable UserProfileBean. When it
     * is present, setupData binds it at once and does not fetch.
     */
    public static String TAG_USER_BEAN = "taguserbean";
    /**
     * Extras key for the account id used to fetch the profile when no bean is passed. setupData
     * reads it with a default of an empty string.
     */
    public static String TAG_USER_ACCID = "tag_user_accid";

    private TitleBar titleBar;
    private RelativeLayout nickLayout, birthdayLayout, heightLayout, weightLayout, monologueLayout, jobLayout,
            characterLayout, sportLayout, foodLayout, movieLayout, booksLayout, travelLayout,
            selectPhotoLayout, voiceSignLayout;
    private ImageView userPhotoImage;
    private TextView nickText, sexText, monologueText, myLabelText,
            myLikeText, recordStateText, jobText, characterText, sportText, foodText, movieText,
            booksText, travelText, avatarReviewText, nicknameReviewText, perfectRewardText;
    TextView constellationText;
    TextView birthdayText;
    TextView heightText;
    TextView weightText;
    private ImageView nickArrowImage, jobArrowImage, heightArrowImage, weightArrowImage,
            monologueArrowImage, characterArrowImage, sportArrowImage, musicArrowImage,
            foodArrowImage, movieArrowImage, booksArrowImage, travelArrowImage;

    private RouteeFlowLayout characterFlowLayout, sportFlowLayout, musicFlowLayout, foodFlowLayout,
            movieFlowLayout, booksFlowLayout, travelFlowLayout;
    private RelativeLayout musicLayout;
    /**
     * Profile as received from the bean extra or a fetch. Until it is set, onClick ignores every
     * click. It is also the source that the birthday, height, weight and voice editors start from.
     */
    private UserProfileBean serverProfile;
    /**
     * True only when the shown profile's accid matches XMParams.getAccountId(). It is computed in
     * bindProfile, so it stays false until a profile is bound. Editing, the reward hint, the exit
     * guide and the refetch on events all depend on it.
     */
    private boolean isSelf;
    private String accid;
    /**
     * Value read from the crop result under "key_skincare", with a default of 0. onHeadImgUploaded
     * sends it as the "skincare" parameter next to the new avatar.
     */
    private int skinCare;
    /**
     * Kept so onActivityResult can pass request code 2 back to the dialog that started that
     * request. It is replaced each time showPhotoPicker runs.
     */
    private UpdateAvatarDialog pickerDialog;
    private TextView musicText;
    private UserEditItemView incomeItem, educationItem, emotionalItem, livingItem, houseItem, carItem, locationItem;
    UserEditItemView hometownItem;
    /**
     * These lists start empty so they are never null. loadOptions replaces each one with a
     * fixed-size list from a string-array resource, and showWheelDialog uses them as wheel items.
     */
    private List<String> incomeOptions = new ArrayList<>();
    private List<String> educationOptions = new ArrayList<>();
    private List<String> livingOptions = new ArrayList<>();
    private List<String> emotionalOptions = new ArrayList<>();
    private List<String> houseOptions = new ArrayList<>();
    private List<String> carOptions = new ArrayList<>();

    /**
     * 用户在本页编辑后的值，未编辑的字段为空；服务器返回的资料保存在 serverProfile 中。
     */
    UserProfileBean editedProfile;


    void bindProfile(UserProfileBean user) {
        // The bound profile replaces any earlier one. This matters when update() refetches,
        // because its listener is handed this activity and a new profile can flow back through
        // here.
        serverProfile = user;
        // The page counts as the user's own when the profile accid equals XMParams.getAccountId().
        // isSelf must be set before the two binders below, because both branch on it.
        isSelf = TextUtils.equals(XMParams.getAccountId(), serverProfile.getAccid());
        updateViewsByOwnership();
        bindBasicInfo();
        updatePerfectReward();
    }


    /**
     * Starts a sub-activity for a result. The same requestCode comes back in onActivityResult, so
     * each tag row passes its tag type (4096 to 4103) as both the type extra and the request code.
     */
    private void launchActivity(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }


    /**
     * Starts ImageCropActivity with the picked image as source and a fixed crop target. The target
     * is stored in cropImagePath, which onActivityResult(101) uploads and onAvatarReviewed
     * deletes.
     */
    void cropImage(String imageUrlStr, int code, boolean type) {
        try {
            // The crop target sits in a "Pictures" folder under the app's private files directory.
            // It is created on demand, and every crop overwrites the same IMG_CROP.jpg.
            File dir = new File(getFilesDir(), "Pictures");
            File cropFile;
            File filePath = new File(imageUrlStr);
            if (!dir.exists()) {
                dir.mkdir();
            }
            Uri uriPath;
            cropImagePath = dir.getAbsolutePath() + "/IMG_CROP.jpg";
            cropFile = new File(cropImagePath);
            // Falls back to the raw path if the Uri round-trip below throws.
            String imageUrl = imageUrlStr;
            try {
                // On API 24 and later, a content Uri is built through this package's
                // ".fileprovider" authority. FileSizeUtils then turns the Uri back into a path.
                // Older versions use a plain file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uriPath = FileProvider.getUriForFile(AppGlobals.getContext(), AppGlobals.getContext().getPackageName() + ".fileprovider", filePath);
                } else {
                    uriPath = Uri.fromFile(filePath);
                }
                imageUrl = FileSizeUtils.getPathFromUri(uriPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String cropImage = Uri.fromFile(cropFile).getPath();
            ImageCropActivity.startCropForResult(this, imageUrl, cropImage, code, type);

            // The crop has already been started at this point. This check only reports an empty
            // source or target path through reportError; it does not stop the crop.
            if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(cropImage)) {
                reportError("uriPath:" + imageUrl + "  cropUrl:" + cropImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportError(e.getMessage());
        }
    }


    /**
     * Replaces the flow layout's chips with one chip per comma-separated value; for example,
     * "run,swim" gives two chips. For a null or empty string, the placeholder TextView is shown
     * and the flow layout is hidden instead.
     */
    private void showTags(String taglabel, TextView tv, RouteeFlowLayout flowLayout, int type) {
        if (!TextUtils.isEmpty(taglabel)) {
            flowLayout.removeAllViews();
            String[] arrdata = taglabel.split(",");

            int fontColor = 0;
            int bgColor = 0;
            // The type code picks the text and background color pair for the row. The codes 4097
            // to 4103 match the character, sport, music, food, movie, books and travel rows, in
            // that order. Any other code keeps both colors at 0.
            if (type == 4097) {
                fontColor = getResources().getColor(R.color.color_featuretext);
                bgColor = getResources().getColor(R.color.color_featuretag);
            } else if (type == 4098) {
                fontColor = getResources().getColor(R.color.color_sporttext);
                bgColor = getResources().getColor(R.color.color_sporttag);
            } else if (type == 4099) {
                fontColor = getResources().getColor(R.color.color_musictext);
                bgColor = getResources().getColor(R.color.color_musictag);
            } else if (type == 4100) {
                fontColor = getResources().getColor(R.color.color_foodtext);
                bgColor = getResources().getColor(R.color.color_foodtag);
            } else if (type == 4101) {
                fontColor = getResources().getColor(R.color.color_movietext);
                bgColor = getResources().getColor(R.color.color_movietag);
            } else if (type == 4102) {
                fontColor = getResources().getColor(R.color.color_booktext);
                bgColor = getResources().getColor(R.color.color_booktag);
            } else if (type == 4103) {
                fontColor = getResources().getColor(R.color.color_traveltext);
                bgColor = getResources().getColor(R.color.color_traveltag);
            }

            for (int i = 0; i < arrdata.length; i++) {
                // Each chip is inflated with a null parent, so the flow layout's own addView is
                // what places it.
                TextView labelView = (TextView) LayoutInflater.from(this).inflate(R.layout.tagshowview_layout, null);
                labelView.setText(arrdata[i]);
                labelView.setTextColor(fontColor);
                // The chip background is a rounded shape with a 2dp corner radius, built from the
                // chosen background color.
                labelView.setBackground(DrawableUtils.createRoundDrawable(bgColor, DensityUtils.dpIntToPx(2)));
                flowLayout.addView(labelView);
                // Inside the loop, but the effect is the same as setting it once: the placeholder
                // is hidden and the flow layout is shown whenever at least one value exists.
                tv.setVisibility(View.GONE);
                flowLayout.setVisibility(View.VISIBLE);
            }
        } else {
            tv.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The field string is handed to UserEditListener together with the clicked row. The dialog is
     * skipped when isFinishingOrDestroyed() is true.
     */
    private void showWheelDialog(String field, List<String> stringArray, View view) {
        if (isFinishingOrDestroyed()) return;

        // The chosen item is delivered to a UserEditListener built from this activity, the clicked
        // row and the field key. That listener, not this method, handles the chosen value.
        SingleWheelDialog dialog = new SingleWheelDialog(this, stringArray);
        dialog.setOnItemSelectListener(new UserEditListener(this, view, field));
        dialog.show();
    }


    /**
     * Looks up every view once. Must run before setupData, which sets listeners on these fields
     * and may bind a profile into them straight away.
     */
    private void bindViews() {
        titleBar = findViewById(R.id.titleBar_setting);
        nickLayout = findViewById(R.id.rl_info_nick_id);
        birthdayLayout = findViewById(R.id.rl_birthday_id);
        birthdayText = findViewById(R.id.tv_birthday_id);
        heightLayout = findViewById(R.id.rl_person_height_id);
        heightText = findViewById(R.id.tv_person_height_id);
        weightLayout = findViewById(R.id.rl_person_weight_id);
        weightText = findViewById(R.id.tv_person_weight_id);
        monologueLayout = findViewById(R.id.rl_Inner_monologue_id);
        monologueText = findViewById(R.id.tv_Inner_monologue_id);
        jobLayout = findViewById(R.id.rl_job_id);
        jobText = findViewById(R.id.tv_job_id);
        characterLayout = findViewById(R.id.rl_character_id);
        characterText = findViewById(R.id.tv_character_id);
        characterFlowLayout = findViewById(R.id.rfl_character_id);
        sportLayout = findViewById(R.id.rl_sport_id);
        sportText = findViewById(R.id.tv_sport_id);
        sportFlowLayout = findViewById(R.id.rfl_sport_id);
        musicLayout = findViewById(R.id.rl_music_id);
        musicText = findViewById(R.id.tv_music_id);
        musicFlowLayout = findViewById(R.id.rfl_music_id);
        foodLayout = findViewById(R.id.rl_food_id);
        foodText = findViewById(R.id.tv_food_id);
        foodFlowLayout = findViewById(R.id.rfl_food_id);
        movieLayout = findViewById(R.id.rl_movie_id);
        movieText = findViewById(R.id.tv_movie_id);
        movieFlowLayout = findViewById(R.id.rfl_movie_id);
        booksLayout = findViewById(R.id.rl_books_id);
        booksText = findViewById(R.id.tv_books_id);
        booksFlowLayout = findViewById(R.id.rfl_books_id);
        travelLayout = findViewById(R.id.rl_travel_id);
        travelText = findViewById(R.id.tv_travel_id);
        travelFlowLayout = findViewById(R.id.rfl_travel_id);
        selectPhotoLayout = findViewById(R.id.rl_select_photo_id);
        userPhotoImage = findViewById(R.id.iv_user_photo_id);
        nickText = findViewById(R.id.tv_info_nick_id);
        sexText = findViewById(R.id.tv_usersex_id);
        constellationText = findViewById(R.id.tv_constellation_id);
        voiceSignLayout = findViewById(R.id.rl_voice_sign);
        recordStateText = findViewById(R.id.tv_record_state_id);
        nickArrowImage = findViewById(R.id.iv_info_nick_arrow_id);
        jobArrowImage = findViewById(R.id.iv_job_arrow_id);
        heightArrowImage = findViewById(R.id.iv_person_height_arrow_id);
        weightArrowImage = findViewById(R.id.iv_person_weight_arrow_id);
        monologueArrowImage = findViewById(R.id.iv_Inner_monologue_arrow_id);
        characterArrowImage = findViewById(R.id.iv_character_arrow_id);
        sportArrowImage = findViewById(R.id.iv_sport_arrow_id);
        musicArrowImage = findViewById(R.id.iv_music_arrow_id);
        foodArrowImage = findViewById(R.id.iv_food_arrow_id);
        movieArrowImage = findViewById(R.id.iv_move_arrow_id);
        booksArrowImage = findViewById(R.id.iv_books_arraw_id);
        travelArrowImage = findViewById(R.id.iv_travel_arraw_id);
        myLabelText = findViewById(R.id.tv_mylab_id);
        myLikeText = findViewById(R.id.tv_mylike_id);
        incomeItem = findViewById(R.id.ueiv_income);
        educationItem = findViewById(R.id.ueiv_education);
        emotionalItem = findViewById(R.id.ueiv_emotional);
        livingItem = findViewById(R.id.ueiv_living);
        houseItem = findViewById(R.id.ueiv_house);
        carItem = findViewById(R.id.ueiv_car);
        hometownItem = findViewById(R.id.ueiv_hometown);
        locationItem = findViewById(R.id.ueiv_location);
        avatarReviewText = findViewById(R.id.tv_avatar_review);
        nicknameReviewText = findViewById(R.id.tv_nickname_review);
        perfectRewardText = findViewById(R.id.tv_perfect_reward);
    }


    private void setupData() {
        // A fresh, empty edit holder is created before any binding. So "edited" getters return
        // empty until the user changes something, and onClick then falls back to serverProfile.
        editedProfile = new UserProfileBean();
        titleBar.setBottomDividerVisible(true);
        // The title bar's back button gets its own listener object that receives this activity,
        // rather than the shared onClick.
        titleBar.setLeftBtnOnClickListener(new TitleBarBackListener(this));
        nickLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
        monologueLayout.setOnClickListener(this);
        jobLayout.setOnClickListener(this);
        characterLayout.setOnClickListener(this);
        sportLayout.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
        movieLayout.setOnClickListener(this);
        foodLayout.setOnClickListener(this);
        booksLayout.setOnClickListener(this);
        travelLayout.setOnClickListener(this);
        selectPhotoLayout.setOnClickListener(this);
        voiceSignLayout.setOnClickListener(this);
        monologueLayout.setOnClickListener(this);
        incomeItem.setOnClickListener(this);
        educationItem.setOnClickListener(this);
        emotionalItem.setOnClickListener(this);
        livingItem.setOnClickListener(this);
        houseItem.setOnClickListener(this);
        carItem.setOnClickListener(this);
        hometownItem.setOnClickListener(this);


        // If the launch intent has no extras, both serverProfile and accid stay null, and the
        // fetch below runs with a null accid.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            serverProfile = (UserProfileBean) bundle.getSerializable(TAG_USER_BEAN);
            accid = bundle.getString(TAG_USER_ACCID, "");
        }

        // With a bean in hand, the page binds at once. Otherwise a loading dialog is shown and the
        // profile is fetched by accid, with the result going to a listener that receives this
        // activity.
        if (serverProfile != null) {
            bindProfile(serverProfile);
        } else {
            showLoading();
            UserProfileApi.getInstance().fetchUserProfile(accid, null, new ProfileLoadErrorListener(this));
        }
        // Reports a view of the voice signature row with a fixed action value of 3, which is
        // different from the click actions sent by trackVoiceEvent.
        ViewReporter.reportDetailed("8", 3, "", "", voiceSignLayout);
        // Loaded after the profile request, but the option lists are read only when a wheel row is
        // clicked.
        loadOptions();
    }


    /**
     * Reports a crop or path problem as a PageItem with code 26. The message is carried in the
     * image-path field.
     */
    private void reportError(String message) {
        PageItem pageItem = new PageItem();
        pageItem.setCode(26);
        pageItem.setImagePath(message);
        ReportSender.dispatchReport(pageItem);
    }


    private void uploadAvatar(String imagePath) {
        // Shows the local cropped file in the avatar view right away, bypassing the image cache.
        // This keeps an older image at the same fixed path from being reused. The upload then runs
        // on a pool thread.
        ImageLoader.loadWithoutCache(this, userPhotoImage, imagePath);
        showLoading();
        ThreadPools.execute(new AvatarUploadTask(this));
    }


    private void loadOptions() {
        // Arrays.asList returns fixed-size lists, so these option lists cannot be added to or
        // removed from later.
        incomeOptions = Arrays.asList(ResourceUtils.getStringArray2(R.array.user_incomes));
        educationOptions = Arrays.asList(ResourceUtils.getStringArray2(R.array.user_educations));
        livingOptions = Arrays.asList(ResourceUtils.getStringArray2(R.array.user_livings));
        emotionalOptions = Arrays.asList(ResourceUtils.getStringArray2(R.array.user_emotional));
        houseOptions = Arrays.asList(ResourceUtils.getStringArray2(R.array.user_house));
        carOptions = Arrays.asList(ResourceUtils.getStringArray2(R.array.user_car));
    }


    @Override
    public void onClick(View v) {
        // The click is tracked before any guard, so even ignored clicks are recorded.
        TrackMethodHook.onClick(v);
        // Guards run in this order: no profile yet, click throttle, then not-own profile. When
        // viewing someone else, every row is read-only.
        if (serverProfile == null) {
            return;
        }
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        if (!isSelf) {
            return;
        }

        Intent intent = null;
        Bundle bundle = null;
        String target = "";
        switch (v.getId()) {
            case R.id.rl_info_nick_id://设置昵称
                // Nickname status "0" means a nickname is under review. Editing is blocked until
                // the review ends.
                if (isSelf && "0".equals(serverProfile.getNicknameStatus())) {
                    UserErrorToaster.showErrorMessage("昵称审核中，暂不能修改");
                    return;
                }
                intent = new Intent();
                intent.setClass(this, NickNameEditActivity.class);
                // A nickname edited during this visit takes priority over the server value as the
                // editor's starting text.
                String nickName = TextUtils.isEmpty(editedProfile.getNickName()) ? serverProfile.getNickName() : editedProfile.getNickName();
                intent.putExtra("nicknametext", nickName);
                startActivityForResult(intent, 12291);
                break;
            case R.id.rl_select_photo_id://选择头像
                // Avatar status "0" blocks picking a new avatar while one is under review. This
                // mirrors the nickname rule above.
                if (isSelf && "0".equals(serverProfile.getAvatarStatus())) {
                    UserErrorToaster.showErrorMessage("头像审核中，暂不能修改");
                    return;
                }
                showPhotoPicker();
                break;
            case R.id.rl_character_id://编辑特点标签
                bundle = new Bundle();
                bundle.putString(UserTagSettingActivity.KEY_TITLE, "标签");
                // The character tag editor allows up to 10 tags. The other tag rows below allow 3,
                // and job allows 1.
                bundle.putInt(UserTagSettingActivity.KEY_TYPE, 4097);
                bundle.putInt(UserTagSettingActivity.KEY_MAX_COUNT, 10);
                target = TextUtils.isEmpty(editedProfile.getMyLabel()) ? serverProfile.getMyLabel() : editedProfile.getMyLabel();
                // A null or empty tag string is passed as "", so the editor always gets a non-null
                // string.
                bundle.putString(UserTagSettingActivity.KEY_TAGS, TextUtils.isEmpty(target) ? "" : target);
                launchActivity(UserTagSettingActivity.class, bundle, 4097);
                break;
            case R.id.rl_sport_id://编辑运动标签
                bundle = new Bundle();
                bundle.putString(UserTagSettingActivity.KEY_TITLE, "运动");
                bundle.putInt(UserTagSettingActivity.KEY_TYPE, 4098);
                bundle.putInt(UserTagSettingActivity.KEY_MAX_COUNT, 3);
                target = TextUtils.isEmpty(editedProfile.getMyFavoriteMotion()) ? serverProfile.getMyFavoriteMotion() : editedProfile.getMyFavoriteMotion();
                bundle.putString(UserTagSettingActivity.KEY_TAGS, TextUtils.isEmpty(target) ? "" : target);
                launchActivity(UserTagSettingActivity.class, bundle, 4098);
                break;
            case R.id.rl_music_id://编辑音乐标签
                bundle = new Bundle();
                bundle.putString(UserTagSettingActivity.KEY_TITLE, "音乐");
                bundle.putInt(UserTagSettingActivity.KEY_TYPE, 4099);
                bundle.putInt(UserTagSettingActivity.KEY_MAX_COUNT, 3);
                target = TextUtils.isEmpty(editedProfile.getMyFavoriteMusic()) ? serverProfile.getMyFavoriteMusic() : editedProfile.getMyFavoriteMusic();
                bundle.putString(UserTagSettingActivity.KEY_TAGS, TextUtils.isEmpty(target) ? "" : target);
                launchActivity(UserTagSettingActivity.class, bundle, 4099);
                break;
            case R.id.rl_food_id://编辑美食标签
                bundle = new Bundle();
                bundle.putString(UserTagSettingActivity.KEY_TITLE, "美食");
                bundle.putInt(UserTagSettingActivity.KEY_TYPE, 4100);
                bundle.putInt(UserTagSettingActivity.KEY_MAX_COUNT, 3);
                target = TextUtils.isEmpty(editedProfile.getMyFavoriteFood()) ? serverProfile.getMyFavoriteFood() : editedProfile.getMyFavoriteFood();
                bundle.putString(UserTagSettingActivity.KEY_TAGS, TextUtils.isEmpty(target) ? "" : target);
                launchActivity(UserTagSettingActivity.class, bundle, 4100);
                break;
            case R.id.rl_movie_id://编辑电影标签
                bundle = new Bundle();
                bundle.putString(UserTagSettingActivity.KEY_TITLE, "电影");
                bundle.putInt(UserTagSettingActivity.KEY_TYPE, 4101);
                bundle.putInt(UserTagSettingActivity.KEY_MAX_COUNT, 3);
                target = TextUtils.isEmpty(editedProfile.getMyFavoriteMovie()) ? serverProfile.getMyFavoriteMovie() : editedProfile.getMyFavoriteMovie();
                bundle.putString(UserTagSettingActivity.KEY_TAGS, TextUtils.isEmpty(target) ? "" : target);
                launchActivity(UserTagSettingActivity.class, bundle, 4101);
                break;
            case R.id.rl_books_id://编辑书籍标签
                bundle = new Bundle();
                bundle.putString(UserTagSettingActivity.KEY_TITLE, "书籍和动漫");
                bundle.putInt(UserTagSettingActivity.KEY_TYPE, 4102);
                bundle.putInt(UserTagSettingActivity.KEY_MAX_COUNT, 3);
                target = TextUtils.isEmpty(editedProfile.getGetMyFavoriteBookAndAnimation()) ? serverProfile.getGetMyFavoriteBookAndAnimation() : editedProfile.getGetMyFavoriteBookAndAnimation();
                bundle.putString(UserTagSettingActivity.KEY_TAGS, TextUtils.isEmpty(target) ? "" : target);
                launchActivity(UserTagSettingActivity.class, bundle, 4102);
                break;
            case R.id.rl_travel_id://编辑旅游标签
                bundle = new Bundle();
                bundle.putString(UserTagSettingActivity.KEY_TITLE, "旅游");
                bundle.putInt(UserTagSettingActivity.KEY_TYPE, 4103);
                bundle.putInt(UserTagSettingActivity.KEY_MAX_COUNT, 3);
                target = TextUtils.isEmpty(editedProfile.getMyTravalPath()) ? serverProfile.getMyTravalPath() : editedProfile.getMyTravalPath();
                bundle.putString(UserTagSettingActivity.KEY_TAGS, TextUtils.isEmpty(target) ? "" : target);
                launchActivity(UserTagSettingActivity.class, bundle, 4103);
                break;
            case R.id.rl_voice_sign://语音签名
                // Voice status "3" only shows a toast and stops here. Statuses "1" and "0" are
                // tracked as actions "3" and "1" before opening the recorder. Any other status
                // opens the recorder without tracking.
                if ("3".equals(serverProfile.getVoiceStatus())) {//原来是等待审核中
                    trackVoiceEvent("2");
                    UserErrorToaster.showErrorToast(R.string.voice_reviewing);
                    return;
                } else if ("1".equals(serverProfile.getVoiceStatus())) {//原来是已审核通过
                    trackVoiceEvent("3");
                } else if ("0".equals(serverProfile.getVoiceStatus())) {//原来是未录制
                    trackVoiceEvent("1");
                }
                intent = new Intent();
                intent.setClass(this, VoiceSignatureActivity.class);
                // The recorder starts from the server's signature URI, not from one recorded
                // during this visit. A null value is sent as "".
                intent.putExtra("voiceuri", serverProfile.getVoiceSignature() != null ? serverProfile.getVoiceSignature() : "");
                startActivityForResult(intent, 12292);
                break;
            case R.id.rl_birthday_id:  // 生日：去掉分隔符并补零后作为弹窗的初始日期
                // Builds an 8-digit start date from the server birthday. For example, "1990-3-5"
                // splits into "1990", "3", "5", the one-digit parts are padded, and the result is
                // "19900305". Parts of two or more digits are appended unchanged.
                String birthday = StringUtils2.isBlank(serverProfile.getBrithday()) ? "" : serverProfile.getBrithday();
                String initDate = "";
                try {
                    if (!StringUtils2.isBlank(birthday)) {
                        String[] birthdays = birthday.split("-");
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String item : birthdays) {
                            // A non-numeric one-character part makes parseInt throw. The catch
                            // then leaves initDate as "", so the picker opens with no start date.
                            if (item.length() <= 1 && Integer.parseInt(item) < 10) {
                                item = "0" + Integer.parseInt(item);
                            }
                            stringBuilder.append(item);
                        }
                        birthday = stringBuilder.toString();
                    }
                    initDate = birthday;
                } catch (Exception e) {
                    // 日期格式异常时不设置初始日期
                }
                final DatePickerDialog datePickerDialog = new DatePickerDialog(UserProfileActivity.this, initDate);
                datePickerDialog.show();
                // The listener is attached after show(). The chosen date is handled by
                // BirthdayPickListener, which receives this activity.
                datePickerDialog.setOnDatePickedListener(new BirthdayPickListener(this));
                break;
            case R.id.rl_person_height_id://身高
                // The wheel lists 61 entries, from 140cm to 200cm. The item's index is the height
                // minus 140.
                List<String> stringList = new ArrayList<>();
                for (int i = 140; i <= 200; i++) {
                    stringList.add(i + "cm");
                }
                SingleWheelDialog singleWheelDialog = new SingleWheelDialog(this, stringList);
                singleWheelDialog.setOnItemSelectListener(new HeightPickListener(this));
                String height = StringUtils2.isBlank(serverProfile.getHeight()) ? "" : serverProfile.getHeight();
                int heightValue = 0;
                try {
                    if (!StringUtils2.isBlank(height)) {
                        // Reads the leading digits of the stored height and stops at the first
                        // non-digit. For example, "175cm" gives 175, which selects index 35.
                        for (int ii = 0; ii < height.length(); ii++) {
                            if (Character.isDigit(height.charAt(ii))) {
                                heightValue = heightValue * 10 + Integer.parseInt(String.valueOf(height.charAt(ii)));
                            } else {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                if (heightValue > 0) {
                    singleWheelDialog.setSelectedIndex(heightValue - 140);
                } else {
                    singleWheelDialog.setSelectedIndex(30);
                }
                singleWheelDialog.show();
                break;
            case R.id.rl_person_weight_id://体重
                // The wheel lists 121 entries, from 30kg to 150kg. The item's index is the weight
                // minus 30.
                List<String> stringList2 = new ArrayList<>();
                for (int i = 30; i <= 150; i++) {
                    stringList2.add(i + "kg");
                }
                SingleWheelDialog singleWheelDialog2 = new SingleWheelDialog(this, stringList2);
                singleWheelDialog2.setOnItemSelectListener(new WeightPickListener(this));
                String weight = StringUtils2.isBlank(serverProfile.getWeight()) ? "" : serverProfile.getWeight();
                int weightValue = 0;
                try {
                    if (!StringUtils2.isBlank(weight)) {
                        // Same leading-digit parse as for height. For example, "60kg" gives 60,
                        // which selects index 30.
                        for (int ii = 0; ii < weight.length(); ii++) {
                            if (Character.isDigit(weight.charAt(ii))) {
                                weightValue = weightValue * 10 + Integer.parseInt(String.valueOf(weight.charAt(ii)));
                            } else {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                if (weightValue > 0) {
                    singleWheelDialog2.setSelectedIndex(weightValue - 30);
                } else {
                    singleWheelDialog2.setSelectedIndex(30);
                }
                singleWheelDialog2.show();
                break;
            case R.id.rl_Inner_monologue_id://内心独白
                intent = new Intent();
                intent.setClass(this, CharacterEditActivity.class);
                // The current text comes from the displayed label rather than from the profile
                // beans. So a monologue edited during this visit is carried into the editor.
                target = monologueText.getText() != null ? monologueText.getText().toString() : "";
                // The "not set" placeholder text must not be offered as existing content, so it is
                // turned into an empty string.
                if (TextUtils.equals(ResourceUtils.getResourceString(R.string.hasnotsetting), target)) {
                    target = "";
                }
                intent.putExtra("charactertext", target == null ? "" : target);
                startActivityForResult(intent, 12290);
                break;
            case R.id.rl_job_id://职业
                bundle = new Bundle();
                bundle.putString(UserTagSettingActivity.KEY_TITLE, "请选择职业");
                bundle.putInt(UserTagSettingActivity.KEY_TYPE, 4096);
                bundle.putInt(UserTagSettingActivity.KEY_MAX_COUNT, 1);
                target = TextUtils.isEmpty(editedProfile.getJob()) ? serverProfile.getJob() : editedProfile.getJob();
                bundle.putString(UserTagSettingActivity.KEY_TAGS, TextUtils.isEmpty(target) ? "" : target);
                launchActivity(UserTagSettingActivity.class, bundle, 4096);
                break;
            // Each wheel row passes the field key that its listener will use; for example, the
            // living row uses "residential".
            case R.id.ueiv_income:
                showWheelDialog("income", incomeOptions, v);
                break;
            case R.id.ueiv_education:
                showWheelDialog("educational", educationOptions, v);
                break;
            case R.id.ueiv_emotional:
                showWheelDialog("emotional", emotionalOptions, v);
                break;
            case R.id.ueiv_living:
                showWheelDialog("residential", livingOptions, v);
                break;
            case R.id.ueiv_house:
                showWheelDialog("buyHouses", houseOptions, v);
                break;
            case R.id.ueiv_car:
                showWheelDialog("buyCar", carOptions, v);
                break;
            case R.id.ueiv_hometown:
                // The hometown picker is built with currentActivity from BaseActivity. Its choice
                // goes to HometownPickListener, which receives this activity.
                SearchScreenLocationPickerDialog dialog = new SearchScreenLocationPickerDialog(this.currentActivity);
                dialog.setSelectListener(new HometownPickListener(this));
                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userprifile);
        // bindViews must come before setupData, because setupData dereferences the looked-up views
        // and may bind a profile right away.
        bindViews();
        setupData();
        // Observing starts only after the first bind or fetch has been started. update() runs its
        // refetch only when isSelf is true, and isSelf stays false until a profile is bound.
        EventDispatcher.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the owner's page sends event 17 when it closes. update() reacts to the same code
        // with a refetch.
        if (isSelf) {
            EventDispatcher.getInstance().sendEvent(17);
        }
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // super.onKeyUp is skipped for the back key, so the default back handling does not
            // run. Leaving goes only through confirmExit, which either shows the guide dialog or
            // calls finish().
            confirmExit();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * 用户资料页确认退出事件
     */
    final void confirmExit() {
        // The guide appears only on the owner's page while PerfectDataManager reports incomplete
        // progress. Its title is the account's male popup text when sex is "1", and the female
        // popup text otherwise.
        if (isSelf && !PerfectDataManager.getInstance().isFullProgress(this.currentActivity)) {
            EditGuideDialog dialog = new EditGuideDialog(this.currentActivity);
            dialog.setOnGiveUpListener(new DialogCloseListener(this));
            AccountInfo accountInfo = AccountManager.getInstance(this.currentActivity).getAccountInfo();
            String text = "";
            if (accountInfo != null) {
                if (TextUtils.equals("1", accountInfo.getSex())) {
                    text = accountInfo.getPopupMale();
                } else {
                    text = accountInfo.getPopupFemale();
                }
            }
            // When the account info is missing or the chosen popup text is empty, no dialog is
            // shown and the page finishes right away.
            if (!TextUtils.isEmpty(text)) {
                dialog.showWithTitle(text);
                return;
            }
        }
        finish();
    }


    /**
     * 更新完善资料奖励提示
     */
    final void updatePerfectReward() {
        // Hidden first, so a refresh that finds nothing to show still clears an earlier hint.
        perfectRewardText.setVisibility(View.GONE);
        if (!isSelf || PerfectDataManager.getInstance().isFullProgress(this.currentActivity)) {
            return;
        }

        AccountInfo info = AccountManager.getInstance(this.currentActivity).getAccountInfo();
        if (info == null) {
            return;
        }

        perfectRewardText.setVisibility(View.VISIBLE);
        if (TextUtils.equals("1", info.getSex())) {
            // Shows the reward as a fixed prefix followed by the sex-specific popup text. Sex "1"
            // uses the male text, and any other value uses the female text.
            perfectRewardText.setText("完善基本资料+" + info.getPopupMale());
        } else {
            perfectRewardText.setText("完善基本资料+" + info.getPopupFemale());
        }
    }


    /**
     * 根据是否本人更新界面显示
     */
    private void updateViewsByOwnership() {
        // Sets title, arrows and editable rows for the owner's view. A visitor sees the profile's
        // nickname as the title, the right title-bar text, and no arrows, avatar picker, voice row
        // or birthday row.
        if (isSelf) {
            titleBar.setTitelText(ResourceUtils.getResourceString(R.string.profile));
            titleBar.setRightTextVisible(false);
            voiceSignLayout.setVisibility(View.VISIBLE);
            selectPhotoLayout.setVisibility(View.VISIBLE);
            birthdayLayout.setVisibility(View.VISIBLE);
            jobArrowImage.setVisibility(View.VISIBLE);
            nickArrowImage.setVisibility(View.VISIBLE);
            heightArrowImage.setVisibility(View.VISIBLE);
            weightArrowImage.setVisibility(View.VISIBLE);
            monologueArrowImage.setVisibility(View.VISIBLE);
            characterArrowImage.setVisibility(View.VISIBLE);
            sportArrowImage.setVisibility(View.VISIBLE);
            musicArrowImage.setVisibility(View.VISIBLE);
            foodArrowImage.setVisibility(View.VISIBLE);
            movieArrowImage.setVisibility(View.VISIBLE);
            booksArrowImage.setVisibility(View.VISIBLE);
            travelArrowImage.setVisibility(View.VISIBLE);
            // While an avatar is under review (status "0"), the owner sees the pending image and
            // the review label.
            if ("0".equals(serverProfile.getAvatarStatus())) {
                avatarReviewText.setVisibility(View.VISIBLE);
                ImageLoader.loadFitImage(this, userPhotoImage, serverProfile.getAvatarReview());
            } else {
                avatarReviewText.setVisibility(View.GONE);
            }
            // While a nickname is under review, the pending nickname is shown. The early return
            // skips the final line, so the review label stays visible.
            if ("0".equals(serverProfile.getNicknameStatus())) {
                nicknameReviewText.setVisibility(View.VISIBLE);
                nickText.setText(serverProfile.getNicknameReview());
                return;
            }
        } else {
            titleBar.setTitelText(serverProfile.getNickName());
            titleBar.setRightTextVisible(true);
            voiceSignLayout.setVisibility(View.GONE);
            selectPhotoLayout.setVisibility(View.GONE);
            birthdayLayout.setVisibility(View.GONE);
            jobArrowImage.setVisibility(View.GONE);
            nickArrowImage.setVisibility(View.GONE);
            heightArrowImage.setVisibility(View.GONE);
            weightArrowImage.setVisibility(View.GONE);
            monologueArrowImage.setVisibility(View.GONE);
            characterArrowImage.setVisibility(View.GONE);
            sportArrowImage.setVisibility(View.GONE);
            musicArrowImage.setVisibility(View.GONE);
            foodArrowImage.setVisibility(View.GONE);
            movieArrowImage.setVisibility(View.GONE);
            booksArrowImage.setVisibility(View.GONE);
            travelArrowImage.setVisibility(View.GONE);
            avatarReviewText.setVisibility(View.GONE);
        }
        nicknameReviewText.setVisibility(View.GONE);
    }


    /**
     * 更新头部公共信息(头像、姓名、性别、星座、生日等)
     */
    private void bindBasicInfo() {
        int voiceStatusResId = R.string.hasnotrecord;
        TextView textView = recordStateText;

        // The voice label defaults to "not recorded". A blank signature or status "0" keeps that
        // default, and statuses "1", "2" and "3" pick passed, rejected and under review. Any other
        // status also keeps the default.
        if (!StringUtils2.isBlank(serverProfile.getVoiceSignature()) && !"0".equals(serverProfile.getVoiceStatus())) {
            if ("1".equals(serverProfile.getVoiceStatus())) {
                textView = recordStateText;
                voiceStatusResId = R.string.recordpass;
            } else if ("2".equals(serverProfile.getVoiceStatus())) {
                textView = recordStateText;
                voiceStatusResId = R.string.recordreject;
            } else if ("3".equals(serverProfile.getVoiceStatus())) {
                textView = recordStateText;
                voiceStatusResId = R.string.recordauthing;
            }
        }

        textView.setText(getString(voiceStatusResId));

        // The head image is loaded only when one is present, so an empty value leaves whatever the
        // avatar view already shows.
        if (!StringUtils2.isBlank(serverProfile.getHeadImg())) {
            ImageLoader.loadFitImage(this, userPhotoImage, serverProfile.getHeadImg());
        }

        nickText.setText(StringUtils2.isBlank(serverProfile.getNickName()) ? "" : serverProfile.getNickName());

        // Sex "1" shows the male label. Both "0" and a blank value show the female label. Any
        // other value is shown as it is.
        if (!StringUtils2.isBlank(serverProfile.getSex())) {
            if (serverProfile.getSex().equals("1")) {
                sexText.setText(getString(R.string.gender_boy));
            } else if (!serverProfile.getSex().equals("0")) {
                sexText.setText(serverProfile.getSex());
            } else {
                sexText.setText(getString(R.string.gender_girl));
            }
        } else {
            sexText.setText(getString(R.string.gender_girl));
        }

        constellationText.setText(StringUtils2.isBlank(serverProfile.getConstellation()) ? "" : serverProfile.getConstellation());
        String birthdayStr = serverProfile.getBrithday();
        birthdayText.setText(StringUtils2.isBlank(birthdayStr) ? "" : birthdayStr);
        // A three-part birthday such as "1990-03-05" gives month 3 and day 5 to
        // DateUtils.getZodiacName. The result overwrites the constellation text set above.
        if (!TextUtils.isEmpty(birthdayStr)) {
            String[] dateList = birthdayStr.split("-");
            if (dateList.length == 3) {
                String zodiacName = DateUtils.getZodiacName(StringUtils2.toInt(dateList[1]), StringUtils2.toInt(dateList[2]));
                constellationText.setText(zodiacName);
            }
        }

        // Each single-value row follows the same three cases. A value is shown in the enabled
        // color. A missing value hides the whole row for visitors. For the owner, the row stays
        // visible with the "not set" placeholder in the disabled color.
        if (!StringUtils2.isBlank(serverProfile.getJob())) {
            jobText.setText(serverProfile.getJob());
            jobText.setTextColor(getResources().getColor(R.color.userinfo_enabletext));
        } else if (!isSelf) {
            jobLayout.setVisibility(View.GONE);
        } else {
            jobLayout.setVisibility(View.VISIBLE);
            jobText.setText(getString(R.string.hasnotsetting));
            jobText.setTextColor(getResources().getColor(R.color.userinfo_disabletext));
        }

        if (!StringUtils2.isBlank(serverProfile.getHeight())) {
            heightText.setText(serverProfile.getHeight());
            heightText.setTextColor(getResources().getColor(R.color.userinfo_enabletext));
        } else if (!isSelf) {
            heightLayout.setVisibility(View.GONE);
        } else {
            heightLayout.setVisibility(View.VISIBLE);
            heightText.setText(getString(R.string.hasnotsetting));
            heightText.setTextColor(getResources().getColor(R.color.userinfo_disabletext));
        }

        if (!StringUtils2.isBlank(serverProfile.getWeight())) {
            weightText.setText(serverProfile.getWeight());
            weightText.setTextColor(getResources().getColor(R.color.userinfo_enabletext));
        } else if (!isSelf) {
            weightLayout.setVisibility(View.GONE);
        } else {
            weightLayout.setVisibility(View.VISIBLE);
            weightText.setText(getString(R.string.hasnotsetting));
            weightText.setTextColor(getResources().getColor(R.color.userinfo_disabletext));
        }

        if (!StringUtils2.isBlank(serverProfile.getSoliloquy())) {
            monologueText.setText(serverProfile.getSoliloquy());
            monologueText.setTextColor(getResources().getColor(R.color.userinfo_enabletext));
        } else if (!isSelf) {
            monologueLayout.setVisibility(View.GONE);
        } else {
            monologueLayout.setVisibility(View.VISIBLE);
            monologueText.setText(getString(R.string.hasnotsetting));
            monologueText.setTextColor(getResources().getColor(R.color.userinfo_disabletext));
        }

        // Tag rows use the same cases, but for the owner a missing value only makes the row
        // visible; the placeholder comes from the row's own text view. The "my label" heading is
        // hidden only for a visitor with no labels.
        if (!StringUtils2.isBlank(serverProfile.getMyLabel())) {
            myLabelText.setVisibility(View.VISIBLE);
            showTags(serverProfile.getMyLabel(), characterText, characterFlowLayout, 4097);
        } else if (!isSelf) {
            myLabelText.setVisibility(View.GONE);
            characterLayout.setVisibility(View.GONE);
        } else {
            characterLayout.setVisibility(View.VISIBLE);
        }

        if (!StringUtils2.isBlank(serverProfile.getMyFavoriteMotion())) {
            showTags(serverProfile.getMyFavoriteMotion(), sportText, sportFlowLayout, 4098);
        } else if (!isSelf) {
            sportLayout.setVisibility(View.GONE);
        } else {
            sportLayout.setVisibility(View.VISIBLE);
        }

        if (!StringUtils2.isBlank(serverProfile.getMyFavoriteMusic())) {
            showTags(serverProfile.getMyFavoriteMusic(), musicText, musicFlowLayout, 4099);
        } else if (!isSelf) {
            musicLayout.setVisibility(View.GONE);
        } else {
            musicLayout.setVisibility(View.VISIBLE);
        }

        if (!StringUtils2.isBlank(serverProfile.getMyFavoriteFood())) {
            showTags(serverProfile.getMyFavoriteFood(), foodText, foodFlowLayout, 4100);
        } else if (!isSelf) {
            foodLayout.setVisibility(View.GONE);
        } else {
            foodLayout.setVisibility(View.VISIBLE);
        }

        if (!StringUtils2.isBlank(serverProfile.getMyFavoriteMovie())) {
            showTags(serverProfile.getMyFavoriteMovie(), movieText, movieFlowLayout, 4101);
        } else if (!isSelf) {
            movieLayout.setVisibility(View.GONE);
        } else {
            movieLayout.setVisibility(View.VISIBLE);
        }

        if (!StringUtils2.isBlank(serverProfile.getGetMyFavoriteBookAndAnimation())) {
            showTags(serverProfile.getGetMyFavoriteBookAndAnimation(), booksText, booksFlowLayout, 4102);
        } else if (!isSelf) {
            booksLayout.setVisibility(View.GONE);
        } else {
            booksLayout.setVisibility(View.VISIBLE);
        }

        if (!StringUtils2.isBlank(serverProfile.getMyTravalPath())) {
            showTags(serverProfile.getMyTravalPath(), travelText, travelFlowLayout, 4103);
        } else if (!isSelf) {
            travelLayout.setVisibility(View.GONE);
        } else {
            travelLayout.setVisibility(View.VISIBLE);
        }
        // ----------------- UserEditItem ----------
        if (!StringUtils2.isBlank(serverProfile.getIncome())) {
            incomeItem.setTvDes(serverProfile.getIncome());
        }
        incomeItem.setIsSelf(isSelf);
        if (!StringUtils2.isBlank(serverProfile.getEducational())) {
            educationItem.setTvDes(serverProfile.getEducational());
        }
        educationItem.setIsSelf(isSelf);
        if (!StringUtils2.isBlank(serverProfile.getEmotional())) {
            emotionalItem.setTvDes(serverProfile.getEmotional());
        }
        emotionalItem.setIsSelf(isSelf);
        if (!StringUtils2.isBlank(serverProfile.getResidential())) {
            livingItem.setTvDes(serverProfile.getResidential());
        }
        livingItem.setIsSelf(isSelf);
        if (!StringUtils2.isBlank(serverProfile.getBuyHouses())) {
            houseItem.setTvDes(serverProfile.getBuyHouses());
        }
        houseItem.setIsSelf(isSelf);
        if (!StringUtils2.isBlank(serverProfile.getBuyCar())) {
            carItem.setTvDes(serverProfile.getBuyCar());
        }
        carItem.setIsSelf(isSelf);
        if (!StringUtils2.isBlank(serverProfile.getHometown())) {
            hometownItem.setTvDes(serverProfile.getHometown());
        }
        hometownItem.setIsSelf(isSelf);
        if (!StringUtils2.isBlank(serverProfile.getPlace())) {
            locationItem.setTvDes(serverProfile.getPlace());
        }
        // The location row gets no arrow, no setIsSelf call and no click listener in setupData, so
        // it is display-only on this page.
        locationItem.setRightArrowVisible(false);


        //喜好类项目全部隐藏时，隐藏“我的喜好”标题
        if (sportLayout.getVisibility() == View.GONE
                && musicLayout.getVisibility() == View.GONE
                && foodLayout.getVisibility() == View.GONE
                && movieLayout.getVisibility() == View.GONE
                && booksLayout.getVisibility() == View.GONE
                && travelLayout.getVisibility() == View.GONE) {
            myLikeText.setVisibility(View.GONE);
        }

    }

    public void dismissLoading() {
        // Does nothing once the activity is finishing or destroyed. Errors while dismissing are
        // printed, not thrown.
        if (isFinishingOrDestroyed()) return;

        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the result of saving the new avatar. isSave is the request outcome and data is the
     * response body, or on failure an error message.
     */
    public void onAvatarReviewed(boolean isSave, String data) {
        dismissLoading();
        boolean isAvatarReview = false;
        UserProfileBean bean = null;
        // The response is parsed for avatar status. "0" means under review, "1" means applied, and
        // any other non-blank status turns the result into a failure. A missing bean or a blank
        // status leaves isSave unchanged.
        if (isSave) {
            bean = UserProfileApi.getInstance().parseUserProfile(data);
            if (bean != null && !StringUtils2.isBlank(bean.getAvatarStatus())) {
                if ("0".equals(bean.getAvatarStatus())) {
                    //头像审核中
                    isAvatarReview = true;
                } else if ("1".equals(bean.getAvatarStatus())) {
                    isAvatarReview = false;
                } else {
                    //其他状态按保存失败处理
                    isAvatarReview = false;
                    isSave = false;
                }

                // When the status is usable, the review fields are saved into the stored account
                // info, so other screens see the same avatar review state.
                AccountInfo account = AccountManager.getInstance(AppGlobals.getContext()).getAccountInfo();
                if (account != null) {
                    account.setAvatarReview(bean.getAvatarReview());
                    account.setAvatarStatus(bean.getAvatarStatus());
                    AccountPrefs.saveAccount(currentActivity, account);
                }
            }
        }
        if (isSave) {
            // Nothing more happens when no new head image was recorded, as when an upload failed
            // before this point.
            if (!TextUtils.isEmpty(editedProfile.getHeadImg())) {
                //保存头像地址成功，提示用户
                if (isAvatarReview) {
                    //需要审核，显示头像审核中的文字，提示审核中
                    avatarReviewText.setVisibility(View.VISIBLE);
                    // This branch is reached only when the status was "0", which also means bean
                    // is not null here.
                    editedProfile.setAvatarReview(bean.getAvatarReview());
                } else {
                    // When the avatar is applied directly, the account's head image is updated and
                    // the IM profile is refreshed with the account's current name, image, accid,
                    // sex and level fields.
                    AccountManager.getInstance(AppGlobals.getContext()).setHeadImg(editedProfile.getHeadImg());
                    ImProfileUtils.updateSelfProfile(AccountManager.getInstance(AppGlobals.getContext()).getNickName(),
                            AccountManager.getInstance(AppGlobals.getContext()).getHeadImg(),
                            AccountManager.getInstance(AppGlobals.getContext()).getAccid(),
                            AccountManager.getInstance(AppGlobals.getContext()).getSex(),
                            AccountManager.getInstance(AppGlobals.getContext()).getPeerLevel(),
                            AccountManager.getInstance(AppGlobals.getContext()).getBeautNum(),
                            AccountManager.getInstance(AppGlobals.getContext()).getSuperRGrade());
                    UserErrorToaster.showErrorToast(R.string.edituser_success);
                }
                try {
                    // The cropped file is deleted after a successful save, because each new crop
                    // reuses the same path.
                    File file = new File(cropImagePath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //刷新最新用户数据
                AuthManager.getInstance().refreshUserInfoIfNeeded();
            }
        } else {
            // On failure, the server message is shown if there is one; otherwise a generic
            // edit-error toast appears.
            if (TextUtils.isEmpty(data)) {
                UserErrorToaster.showErrorToast(R.string.edituser_error);
            } else {
                UserErrorToaster.showErrorMessage(data);
            }
        }
    }


    public void onHeadImgUploaded(boolean isUploadSucceed, String data) {
        // When isFinishingOrDestroyed() is true, even the loading dialog is left as it is.
        if (isFinishingOrDestroyed()) return;

        dismissLoading();
        // A successful upload with a non-blank result stores that string as the new head image. It
        // is then submitted under "avatarReview" together with the crop's skinCare value. This
        // path ends in onAvatarReviewed.
        if (isUploadSucceed && !StringUtils2.isBlank(data)) {
            editedProfile.setHeadImg(data);
            HashMap<String, String> params = new HashMap<>();
            params.put("avatarReview", editedProfile.getHeadImg());
            params.put("skincare", skinCare + "");
            submitProfile(params);
        } else {
            //上传失败，不保存数据
            editedProfile.setHeadImg("");
            UserErrorToaster.showErrorMessage("上传失败,请重试");
        }
    }


    void submitProfile(HashMap<String, String> params) {
        // The loading dialog stays until a callback that receives this activity dismisses it, as
        // onAvatarReviewed does.
        showLoading();
        UserProfileUpdater.submit(params, new UserProfileUploadCallback(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, including cancelled editors.
        if (resultCode == RESULT_OK) {
            String message = "";
            HashMap<String, String> params = new HashMap<>();
            // Request code 2 is forwarded to the avatar dialog only if one has been created.
            // Otherwise it falls through the chain and nothing handles it.
            if (pickerDialog != null && requestCode == 2) { //交由头像选择弹窗处理
                pickerDialog.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 12292) {  //语音编辑
                Bundle extras = data.getExtras();
                message = extras.getString("voiceuri");
                if (!StringUtils2.isBlank(message)) {
                    editedProfile.setVoiceSignature(message);
                    recordStateText.setText(getString(R.string.recordauthing));
                }
                // Setting status "3" locally makes the next click on the voice row show the
                // "reviewing" toast, without waiting for a refetch.
                serverProfile.setVoiceStatus("3");
            } else if (requestCode == 12291) {  //昵称编辑
                Bundle extras = data.getExtras();
                // When the editor returns a JSON result, it is parsed for review state. Without
                // one, the plain "nicknametext" extra is used as the new nickname.
                String messageJson = extras.getString("result_msg", "");
                if (!StringUtils2.isBlank(messageJson)) {
                    UserProfileBean profile = UserProfileApi.getInstance().parseUserProfile(messageJson);
                    // Only a nickname under review (status "0") changes the page and the stored
                    // account. Any other parsed status leaves both as they are.
                    if (profile != null && "0".equals(profile.getNicknameStatus())) {
                        //昵称提交审核，记录审核后的昵称
                        nickText.setText(profile.getNicknameReview());
                        editedProfile.setNicknameReview(profile.getNicknameStatus());
                        nicknameReviewText.setVisibility(View.VISIBLE);

                        AccountInfo account = AccountManager.getInstance(AppGlobals.getContext()).getAccountInfo();
                        if (account != null) {
                            account.setNicknameReview(profile.getNicknameReview());
                            account.setNicknameStatus(profile.getNicknameStatus());
                            AccountPrefs.saveAccount(currentActivity, account);
                        }
                    }
                } else {
                    nickText.setText(data.getExtras().getString("nicknametext"));
                    editedProfile.setNickName(data.getExtras().getString("nicknametext", ""));
                }
            } else if (requestCode == 12290) { // 人物心声
                // The returned monologue is shown in the enabled color. Because onClick reads the
                // displayed text, the next edit starts from this value.
                editedProfile.setSoliloquy(data.getExtras().getString("charactertext", ""));
                monologueText.setText(data.getExtras().getString("charactertext", ""));
                monologueText.setTextColor(getResources().getColor(R.color.userinfo_enabletext));
            } else if (requestCode == 4096) {  // 职业
                // Each tag result is stored in editedProfile before being drawn. That way,
                // onClick's "edited first" lookup reopens the editor with the new tags.
                editedProfile.setJob(data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, ""));
                jobText.setText(data.getExtras().getString(UserTagSettingActivity.KEY_TAGS));
                jobText.setTextColor(getResources().getColor(R.color.userinfo_enabletext));
                params.put("job", editedProfile.getJob());
            } else if (requestCode == 4097) {  // 标签
                editedProfile.setMyLabel(data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, ""));
                message = data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, "");
                showTags(message, characterText, characterFlowLayout, 4097);
            } else if (requestCode == 4098) {  // 运动
                editedProfile.setMyFavoriteMotion(data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, ""));
                message = data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, "");
                showTags(message, sportText, sportFlowLayout, 4098);
            } else if (requestCode == 4099) {  // 音乐
                editedProfile.setMyFavoriteMusic(data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, ""));
                message = data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, "");
                showTags(message, musicText, musicFlowLayout, 4099);
            } else if (requestCode == 4100) {  // 美食
                editedProfile.setMyFavoriteFood(data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, ""));
                message = data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, "");
                showTags(message, foodText, foodFlowLayout, 4100);
            } else if (requestCode == 4101) {  // 电影
                editedProfile.setMyFavoriteMovie(data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, ""));
                message = data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, "");
                showTags(message, movieText, movieFlowLayout, 4101);
            } else if (requestCode == 4102) {  // 书籍
                editedProfile.setGetMyFavoriteBookAndAnimation(data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, ""));
                message = data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, "");
                showTags(message, booksText, booksFlowLayout, 4102);
            } else if (requestCode == 4103) {  // 旅游
                editedProfile.setMyTravalPath(data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, ""));
                message = data.getExtras().getString(UserTagSettingActivity.KEY_TAGS, "");
                showTags(message, travelText, travelFlowLayout, 4103);
            } else if (requestCode == 101) {  // 头像裁剪返回
                if (data != null) {
                    // Reads the value the crop screen returns under "key_skincare", with 0 as the
                    // default. It is sent when the upload finishes.
                    skinCare = data.getIntExtra("key_skincare", 0);
                }
                // The upload starts only if the crop actually wrote the fixed output file.
                File file = new File(cropImagePath);
                if (file.exists()) {
                    uploadAvatar(file.getAbsolutePath());
                }
            }
        }
    }


    public void showPhotoPicker() {
        // A new dialog is made for each pick. Its choice goes to OptionSelectListener, which
        // receives this activity. The dialog is kept in pickerDialog for the request-code-2
        // result.
        pickerDialog = new UpdateAvatarDialog(this);
        pickerDialog.setImagePickListener(new OptionSelectListener(this));
        pickerDialog.showDialog(true);
    }

    private LoadingDialog loadingDialog;

    public void showLoading() {
        if (isFinishingOrDestroyed()) return;

        try {
            // One LoadingDialog is created lazily and reused for every later call. Its message is
            // reset to "" each time before showing.
            if (loadingDialog == null) {
                loadingDialog = ToastFactory.createSharpToast(this);
                loadingDialog.setMessage("");
            }
            loadingDialog.setMessage("");
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录语音签名入口的点击事件
     */
    private void trackVoiceEvent(String voiceStatus) {
        // Reports a click on the voice row with the given status code and action value 1, against
        // the same view used for the view report in setupData.
        ViewReporter.reportDetailed("8", 1, voiceStatus, "", voiceSignLayout);
    }

    /**
     * Set by cropImage and read by the crop-result branch and by onAvatarReviewed. It stays null
     * until the first crop, so those readers depend on cropImage having run first.
     */
    String cropImagePath;

    @Override
    public void update(Observable o, Object arg) {
        // Codes 17 and 197 trigger a refetch of the profile for XMParams.getAccountId(), not for
        // accid. Both codes are ignored on another user's profile.
        if (arg instanceof TaggedValue) {
            int code = ((TaggedValue) arg).getCode();
            if (code == 17 || code == 197) {
                if (!isSelf) {
                    return;
                }
                // This refetch shows no loading dialog, unlike the first fetch in setupData. Its
                // result goes to ProfileLoadListener, which receives this activity.
                UserProfileApi.getInstance().fetchUserProfile(XMParams.getAccountId(), null, new ProfileLoadListener(this));
            }
        }
    }


}
