/*
 * Card showing a user's master level, relation count and up to three relations in a horizontal
 * list. loadPupils stores the user code and asks RelationApi for the relation info by the separate
 * code argument; on success bindRelations fills the icon, count and rows, while errors are
 * ignored. Taps on a row, the rule icon or the card open H5 pages or a web dialog, each gated by
 * ClickThrottle.
 */
package com.pelraria.busniess.mine.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.mine.bean.PupilRelationInfo;
import com.pelraria.busniess.mine.bean.PupilRelationInfo.Relation;
import com.pelraria.busniess.mine.dialog.CenterWebViewDialog;
import com.pelraria.busniess.mine.view.activity.adpter.UserDetailPupilAdapter;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.pelraria.busniess.social.api.RelationApi;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.callback.OnItemClickListener;
import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.StringUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class UserDetailPupilView extends RelativeLayout implements View.OnClickListener {

  private ImageView ruleIcon;
  private ImageView masterLevelIcon;
  private TextView pupilNumText;
  private RecyclerView pupilList;

  private UserDetailPupilAdapter adapter;
  private List<Relation> pupilRelations = new ArrayList<>();
  /**
   * Set by loadPupils and used only to build the card's click URL; the fetch itself uses the code
   * argument.
   */
  private String userCode;
  private Context context;
  RelativeLayout rootLayout;

  public UserDetailPupilView(Context context) {
    this(context, null);
  }

  public UserDetailPupilView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UserDetailPupilView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  private void initView() {
    inflate(context, R.layout.item_user_detail_pupil, this);
    rootLayout = findViewById(R.id.rl_root);
    ruleIcon = findViewById(R.id.iv_pupil_rule);
    masterLevelIcon = findViewById(R.id.tv_master_level);
    pupilNumText = findViewById(R.id.tv_pupil_num);
    pupilList = findViewById(R.id.rv_pupil);

    ruleIcon.setOnClickListener(this);
    rootLayout.setOnClickListener(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context,
        RecyclerView.HORIZONTAL,
        false);
    pupilList.setLayoutManager(layoutManager);
    pupilList.addItemDecoration(new HDividerItemDecoration(DensityUtils.dpIntToPx(9)));
    adapter = new UserDetailPupilAdapter(context, pupilRelations, new OnItemClickListener() {

      @Override
      public void onItemClick(View view, int position) {
        Relation relation = pupilRelations.get(position);
        if (!ClickThrottle.canClickPrimary()) {
          return;
        }
        int wellnessLevel = relation.getWellnessLevel();
        String pupilCode = relation.getGuardianedCode();
        String url = UrlConfig.wellnessFrequencyUrl;
        // Example: level 3 and code A1 give the base URL with wellnessLevel=3, code=A1 and
        // guardian=1 appended as query parameters in that order.
        url = StringUtils.appendQuery(url, "wellnessLevel=" + wellnessLevel);
        url = StringUtils.appendQuery(url, "code=" + pupilCode);
        url = StringUtils.appendQuery(url, "guardian=" + 1);
        AppNavigator.openH5Url(context, url);
      }
    });
    pupilList.setAdapter(adapter);
    // While a finger is down or moving on the list, the parent is asked not to intercept, so
    // horizontal drags stay with this list; lifting the finger hands interception back. Returning
    // false lets the RecyclerView still handle each event.
    pupilList.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            v.getParent().requestDisallowInterceptTouchEvent(true);
            break;
          case MotionEvent.ACTION_MOVE:
            v.getParent().requestDisallowInterceptTouchEvent(true);
            break;
          case MotionEvent.ACTION_UP:
            v.getParent().requestDisallowInterceptTouchEvent(false);
            break;
          default:
            break;
        }
        return false;
      }
    });
  }

  /**
   * Maps master levels "1" to "4" to their icons; any other string gives 0. A null level throws a
   * NullPointerException, since switching on a String calls its hashCode.
   */
  private int masterLevelDrawable(String level) {
    int value = 0;
    switch (level) {
      case "1":
        value = R.drawable.ic_user_detail_master_level_1;
        break;
      case "2":
        value = R.drawable.ic_user_detail_master_level_2;
        break;
      case "3":
        value = R.drawable.ic_user_detail_master_level_3;
        break;
      case "4":
        value = R.drawable.ic_user_detail_master_level_4;
        break;
    }
    return value;
  }

  private void bindRelations(PupilRelationInfo info) {
    if (info == null) {
      setVisibility(GONE);
      return;
    }
    masterLevelIcon.setImageResource(masterLevelDrawable(info.getMasterLevel()));
    pupilNumText.setText(info.getRelationNum());
    // The card is only made visible when relations exist; with an empty or null list the icon and
    // count still update, but visibility and the previous rows stay unchanged.
    if (info.getRelations() != null && !info.getRelations().isEmpty()) {
      setVisibility(VISIBLE);
      pupilRelations.clear();
      List<Relation> relations = info.getRelations();
      // At most the first three relations are shown; a list of five keeps indexes 0 to 2.
      if (relations.size() > 3) {
        relations = relations.subList(0, 3);
      }
      pupilRelations.addAll(relations);
      adapter.notifyDataSetChanged();
    }
  }

  public void loadPupils(String code, String userCode) {
    this.userCode = userCode;
    RelationApi.fetchPupilRelation(code, new RequestCallback<PupilRelationInfo>() {
      @Override
      public void onSuccess(PupilRelationInfo result) {
        bindRelations(result);
      }

      // Errors leave the card exactly as it was.
      @Override
      public void onError(int errorCode, String message) {
      }
    });
  }

  @Override
  public void onClick(View v) {
    TrackMethodHook.onClick(v);
    switch (v.getId()) {
      case R.id.iv_pupil_rule:
        if (!ClickThrottle.canClickPrimary()) {
          return;
        }
        // The stored context is cast to Activity, so this view must be created with an Activity
        // context.
        new CenterWebViewDialog((Activity) context).showUrl(UrlConfig.wellnessLevelUrl);
        break;
      case R.id.rl_root:
        if (!ClickThrottle.canClickPrimary()) {
          return;
        }
        String url = UrlConfig.wellnessHomeUrl;
        url = StringUtils.appendQuery(url, "code=" + userCode);
        // The route fragment goes after the code query, at the very end of the URL.
        url = url + "#/relation";
        AppNavigator.openH5Url(context, url);
        break;
      default:
        break;
    }
  }
}
