// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.circle;

import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.circle.view.RedCircleViewContainer;
import com.tellelix.tracker.models.FloatWidgetItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The one overlay of red dots over circle-able widgets that have no configuration yet.
 */
public class RedCircleViewManager {

    private static final RedCircleViewManager INSTANCE = new RedCircleViewManager();

    private RedCircleViewContainer container;

    public static RedCircleViewManager getInstance() {
        return INSTANCE;
    }

    public void refreshAllView(Map<String, FloatWidgetItem> items) {
        if (container == null) {
            container = new RedCircleViewContainer(TelleLix.getInstance().getContext());
        }
        container.refreshRedViews(new ConcurrentHashMap<>(items));
    }

    public void removeAllRedCircleViews() {
        if (container != null) {
            container.remove();
            container = null;
        }
    }
}
