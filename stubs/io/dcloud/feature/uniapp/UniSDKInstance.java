package io.dcloud.feature.uniapp;

import android.content.Context;

import io.dcloud.feature.uniapp.ui.component.UniComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the uni-app host API: a page over its activity. Components' events go to the
 * page's event handler; the activity's callbacks go to every component of the page.
 */
public class UniSDKInstance {
    /** The page's side of the events (what a page's event binding receives). */
    public interface EventHandler {
        void onEvent(String ref, String type, Map<String, Object> params);
    }

    private final Context context;
    private final List<UniComponent<?>> components = new ArrayList<>();
    private EventHandler eventHandler;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void addComponent(UniComponent<?> component) {
        components.add(component);
    }

    public void fireEvent(String ref, String type, Map<String, Object> params) {
        if (eventHandler != null) eventHandler.onEvent(ref, type, params);
    }

    public void onActivityResume() {
        for (UniComponent<?> component : new ArrayList<>(components)) component.onActivityResume();
    }

    public void onActivityPause() {
        for (UniComponent<?> component : new ArrayList<>(components)) component.onActivityPause();
    }

    public void onActivityDestroy() {
        for (UniComponent<?> component : new ArrayList<>(components)) component.onActivityDestroy();
        components.clear();
    }
}
