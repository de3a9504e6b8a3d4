/*
 * Singleton listener that attaches to decor-view tree observers and passes layout, focus and
 * scroll callbacks on to registered ViewTreeChangeMonitor objects. Monitors sit in a static list
 * of weak-reference slots: adding reuses the first empty or collected slot before appending, and
 * removing only empties matching slots, so the list never shrinks. A scroll additionally calls
 * WindowHelper.init and sets the force-refresh flag on ProcessorCenter.coreAppState() before
 * notifying monitors. checkImpression fingerprints a view hierarchy with an MD5 hash and reports
 * whether it changed since the previous call.
 */
package com.tellelix.tracker.status;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import com.tellelix.tracker.processor.ProcessorCenter;
import com.tellelix.tracker.utils.LogUtil;
import com.tellelix.tracker.utils.Md5Util;
import com.tellelix.tracker.utils.Utils;
import com.tellelix.tracker.utils.WindowHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = 16)
public class ViewTreeStatus implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnGlobalFocusChangeListener,
        ViewTreeObserver.OnDrawListener, ViewTreeObserver.OnScrollChangedListener {

    /**
     * Reusable slot holding a monitor weakly; a slot is free once cleared or once its monitor has
     * been garbage collected.
     */
    static class SimpleRef{
        WeakReference<ViewTreeChangeMonitor> ref;
        SimpleRef(ViewTreeChangeMonitor ref){
            this.ref = new WeakReference<>(ref);
        }
        /**
         * False both after clear() and when the referent has been collected, which lets
         * addViewTreeMonitor refill either kind of slot.
         */
        boolean isOccupied(){
            if(ref == null || ref.get() == null){
                return false;
            }
            return true;
        }
        void update(ViewTreeChangeMonitor ref){
            this.ref = new WeakReference<>(ref);
        }
        ViewTreeChangeMonitor get(){
            return ref == null? null: ref.get();
        }
        void clear(){
            ref = null;
        }
    }

    public static volatile ViewTreeStatus viewTreeStatusObservable;
    private View rootView;

    /**
     * Shared static list of slots; entries are emptied but never removed, so its size only grows
     * to the largest number of monitors held at once.
     */
    public static final List<SimpleRef> viewMonitors = new ArrayList<>();

    private String currentImpressionKey = "";

    /**
     * Example: the first call compares against the initial empty key and returns true; a second
     * call on an unchanged tree produces the same hash and returns false, while any change in the
     * traversal text returns true and stores the new key.
     */
    private boolean checkImpression(View root) {
        StringBuilder sb = new StringBuilder();
        Utils.traverseViewGroup(root, sb, true);
        String newKey = Md5Util.parseStrToMd5L32(sb.toString());
        if (!currentImpressionKey.equals(newKey)) {
            currentImpressionKey = newKey;
            LogUtil.i("ViewTreeStatus", "checkImpression " + newKey);
            return true;
        }
        return false;
    }

    public static ViewTreeStatus getInstance() {
        // Double-checked locking on the volatile field, so concurrent first calls create only one
        // instance.
        if (viewTreeStatusObservable == null) {
            synchronized (ViewTreeStatus.class) {
                if (viewTreeStatusObservable == null) {
                    viewTreeStatusObservable = new ViewTreeStatus();
                }
            }
        }
        return viewTreeStatusObservable;
    }

    public void addViewTreeMonitor(ViewTreeChangeMonitor viewTreeChangeMonitor) {
        if (viewTreeChangeMonitor == null) {
            return;
        }
        // The same monitor added twice occupies two slots and will be notified twice per event.
        int posLength = viewMonitors.size();
        for (int pos = 0; pos < posLength; pos++) {
            SimpleRef ref = viewMonitors.get(pos);
            if(!ref.isOccupied()){
                ref.update(viewTreeChangeMonitor);
                return;
            }
        }
        viewMonitors.add(new SimpleRef(viewTreeChangeMonitor));
    }

    @Override
    public void onDraw() {

    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {

        // Empty or collected slots are skipped, so cleared monitors stay silent without being
        // removed from the list.
        for (SimpleRef ref : viewMonitors) {
            ViewTreeChangeMonitor viewTreeChangeMonitor = ref.get();
            if(viewTreeChangeMonitor != null)
            viewTreeChangeMonitor.onGlobalFocusChanged();
        }
    }

    @Override
    public void onGlobalLayout() {
        for (SimpleRef ref : viewMonitors) {
            ViewTreeChangeMonitor viewTreeChangeMonitor = ref.get();
            if(viewTreeChangeMonitor != null) viewTreeChangeMonitor.onGlobalLayout();
        }
    }

    @Override
    public void onScrollChanged() {
        // A scroll marks the app state as needing a forced refresh before any monitor runs, so
        // monitors see the flag already set.
        WindowHelper.init();
        ProcessorCenter.coreAppState().setNeedForceRefresh(true);
        for (SimpleRef ref : viewMonitors) {
            ViewTreeChangeMonitor viewTreeChangeMonitor = ref.get();
            if(viewTreeChangeMonitor != null) viewTreeChangeMonitor.onScrollChanged();
        }
    }

    public void removeViewtreeMonitor(ViewTreeChangeMonitor viewTreeChangeMonitor) {
        if(viewTreeChangeMonitor == null) {
            return;
        }
        int posLength = viewMonitors.size();
        // Clears every slot holding this monitor, not just the first, leaving them free for reuse.
        for (int pos = 0; pos < posLength; pos++) {
            SimpleRef ref = viewMonitors.get(pos);
            if(ref != null && ref.get() == viewTreeChangeMonitor) {
                ref.clear();
            }
        }
    }

    @RequiresApi(api = 18)
    public static class FocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
        private static FocusListener instance;

        public static FocusListener getInstance() {
            if (instance == null) {
                instance = new FocusListener();
            }
            return instance;
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {

        }
    }
}
