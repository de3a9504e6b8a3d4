/*
 * Shows a dialog of switches for the tracker's debug features, with each switch's starting state
 * read once from the shared PConfig held by TelleLix. Each row's Switch carries its ItemInfo as
 * its tag. On a user toggle, the listener reads the tag's type and either updates PConfig and the
 * red-dot or widget-list overlays, or starts page traversal. Traversal closes the dialog and lists
 * the foreground app's activities. A background loop then opens each page, swipes it, finishes it,
 * and finally returns to the home screen.
 */
package com.tellelix.tracker.circle.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tellelix.tracker.PConfig;
import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.R;
import com.tellelix.tracker.circle.RedCircleViewManager;
import com.tellelix.tracker.processor.EventCalculator;
import com.tellelix.tracker.processor.ProcessorCenter;
import com.tellelix.tracker.utils.ActivityUtil;
import com.tellelix.tracker.utils.ShellCmdUtils;
import com.tellelix.tracker.utils.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class ConfigDialog extends Dialog {
    /**
     * Kept so the adapter can inflate rows with the same context the dialog was built with.
     */
    private Context mContext;
    /**
     * Backing list for SwitchAdapter. A toggle updates isOpen in place, so a recycled row is
     * re-bound with the state the user last chose rather than the PConfig value read at
     * construction.
     */
    private List<ItemInfo> itemInfos;

    public ConfigDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        mContext = context;
        itemInfos = new ArrayList<>();
        // PConfig is read only here, so a config change made elsewhere while the dialog is open is
        // not reflected in the switches.
        PConfig pConfig = TelleLix.getInstance().getmPConfig();
        // The second argument is the type code the change listener switches on. Only types 2, 3
        // and 5 get rows here, so the branches for types 1 and 4 run only if rows with those codes
        // are added.
        itemInfos.add(new ItemInfo(pConfig.isShowRedCircleTags(), 2, "检测红点", "检测红点：可进行圈选的控件，但是还未进行圈选配置的控件右上角，将显示红点"));
        itemInfos.add(new ItemInfo(pConfig.isShowCheckListView(), 3, "圈选点击", "圈选点击：将显示当前页面已经圈选的控件在列表中，列表中的控件点击效果跟页面内控件的点击效果一致，弹层可随意拖动。"));
        itemInfos.add(new ItemInfo(pConfig.isShowCheckListView(), 5, "遍历页面", "遍历页面：开始遍历页面,只能遍历注册了的页面，此功能只能触发不带参数（条件）的页面跳转，之后在页面总停留5s，(如果手机root了：2s后滑动页面)，之后关闭页面跳转下一个，最后将推出到后台"));
        View view = LayoutInflater.from(context).inflate(R.layout.layout_config_dialog, null);
        ListView scrollView = view.findViewById(R.id.ll_switches);
        scrollView.setAdapter(new SwitchAdapter());
        setContentView(view);
        // Lets a tap outside the dialog dismiss it.
        setCanceledOnTouchOutside(true);
    }


    public ConfigDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }


    /**
     * Per-row model: isOpen is the switch state to bind, and type selects the action in the change
     * listener.
     */
    private class ItemInfo {
        public ItemInfo(boolean isOpen, int type, String switchName, String tips) {
            this.isOpen = isOpen;
            this.type = type;
            this.tips = tips;
            this.switchName = switchName;
        }

        public boolean isOpen;
        public int type;
        public String switchName;
        public String tips;

    }

    private class SwitchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return itemInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when no recycled view is supplied, and attaches the change listener
         * once per inflated row. The listener reads the switch's tag on each change, so it always
         * acts on whichever item the row is currently bound to.
         */
        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_config_item, null);
                viewHolder = new ViewHolder();
                viewHolder.aSwitch = convertView.findViewById(R.id.v_sw);
                viewHolder.tvTips = convertView.findViewById(R.id.tv_tips);
                convertView.setTag(viewHolder);
                viewHolder.aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // 根据isChecked改变的内容 来处理对应的业务
                        if (!buttonView.isPressed()) {
                            // setChecked during binding also fires this listener; isPressed is
                            // false for such programmatic changes, so only a real tap goes on to
                            // change config or overlays.
                            return;
                        }
                        // A freshly inflated switch has no tag until the bind step below runs.
                        if (buttonView.getTag() == null) {
                            return;
                        }
                        ItemInfo itemInfo = (ItemInfo) buttonView.getTag();
                        switch (itemInfo.type) {
                            case 1:
                                if (isChecked) {
                                    TelleLix.getInstance().startCycleClick();
                                } else {
                                    TelleLix.getInstance().stopCycleClick();
                                }
                                break;
                            case 2: // 检测红点
                                // Both the row model and PConfig are updated, so the row re-binds
                                // correctly and the rest of the tracker sees the new setting.
                                itemInfo.isOpen = isChecked;
                                TelleLix.getInstance().getmPConfig().setShowRedCircleTags(isChecked);
                                if (isChecked) {
                                    EventCalculator.refreshFloatRedCircle();
                                } else {
                                    RedCircleViewManager.getInstance().removeAllRedCircleViews();
                                }
                                break;
                            case 3: // 圈选点击
                                // Only enabling triggers a list refresh; turning it off relies on
                                // showCheckView(false) alone.
                                itemInfo.isOpen = isChecked;
                                TelleLix.getInstance().showCheckView(isChecked);
                                if (isChecked) {
                                    EventCalculator.refreshFloatListView();
                                }
                                break;
                            case 4: // 重复曝光
                                itemInfo.isOpen = isChecked;
                                TelleLix.getInstance().getmPConfig().setRemoveRepeatImpresson(isChecked);
                                break;
                            case 5: // 遍历页面
                                // isOpen is not changed for this row, so when it is bound again
                                // the switch returns to its stored state.
                                startPreviewActivity();
                                break;
                        }
                    }
                });
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ItemInfo itemInfo = itemInfos.get(position);
            // setChecked runs before setTag, so on a recycled row the listener would see the
            // previous item's tag; the isPressed guard stops that programmatic change from being
            // applied.
            viewHolder.aSwitch.setChecked(itemInfo.isOpen);
            viewHolder.aSwitch.setTag(itemInfo);
            viewHolder.aSwitch.setText(itemInfo.switchName);
            viewHolder.tvTips.setText(itemInfo.tips);
            return convertView;
        }

        private class ViewHolder {
            public Switch aSwitch;
            public TextView tvTips;
        }
    }

    /**
     * Runs the traversal from the current foreground activity, which serves both as the source of
     * the package name and as the context for every startActivity call.
     */
    private void startPreviewActivity() {
        final Activity activity = ProcessorCenter.coreAppState().getForeGroundActivity();
        // With no foreground activity there is nothing to launch from, so it shows a toast and
        // does nothing else.
        if (activity == null) {
            Toast.makeText(TelleLix.getInstance().getContext(), "无法启动遍历页面操作", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(TelleLix.getInstance().getContext(), "启动遍历页面操作", Toast.LENGTH_LONG).show();
        // The dialog is dismissed first so it does not sit over the pages being opened.
        dismiss();
        TelleLix.getInstance().stopCycleClick();
        // The check-circle flag stays on for the whole traversal and is turned off only in the
        // final main-thread task below.
        TelleLix.getInstance().getmPConfig().setCheckCircleView(true);
        // The activity list is built once on the calling thread before the loop starts; the loop
        // walks this fixed snapshot.
        final List<Class> activitiesClass = ActivityUtil.getActivitiesClass(TelleLix.getInstance().getContext(), activity.getPackageName(), null);
        // The loop runs on an executor because Thread.sleep paces it; sleeping on the main thread
        // would freeze the UI.
        ThreadManager.getInstance().mNetIOExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Timeline for each class: the launch is posted at once, one swipe about 2s later,
                // a second swipe about 2s after that (about 4s), and the page is finished at 5s.
                // Ten activities therefore take roughly 50s.
                for (final Class clazz : activitiesClass) {
                    ThreadManager.getInstance().postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Launched from the captured starting activity, not from whatever is
                            // in the foreground at that moment.
                            activity.startActivity(new Intent(activity, clazz));
                        }
                    });
                    ThreadManager.getInstance().postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ShellCmdUtils.swipe(0, 0, 300, 300);
                            // The second swipe is posted from inside the first one's task, so its
                            // 2000 ms delay counts from the first swipe rather than from the
                            // launch.
                            ThreadManager.getInstance().postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ShellCmdUtils.swipe(300, 300, 700, 700);
                                }
                            }, 2000);
                        }
                    }, 2000);
                    // The 5-second sleep is the only thing that paces the loop; the posted tasks
                    // return at once.
                    try {
                        // If the sleep is interrupted, the finish call below is skipped for this
                        // page, the stack trace is printed, and the loop moves on to the next
                        // class.
                        Thread.sleep(5000);
                        ThreadManager.getInstance().postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Finishes whichever activity is in the foreground when the task
                                // runs, and does nothing if there is none.
                                if (ProcessorCenter.coreAppState().getForeGroundActivity() != null)
                                    ProcessorCenter.coreAppState().getForeGroundActivity().finish();
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                ThreadManager.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TelleLix.getInstance().getContext(), "遍历已完成，将回到桌面，并关闭检测功能", Toast.LENGTH_LONG).show();
                        // An ACTION_MAIN intent with CATEGORY_HOME brings up the launcher, sending
                        // the traversed app to the background.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        activity.startActivity(intent);
                        TelleLix.getInstance().getmPConfig().setCheckCircleView(false);
                    }
                });
            }
        });
    }
}
