package io.dcloud.feature.uniapp.ui.component;

import android.content.Context;
import android.view.View;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Stand-in for the uni-app host API: a component of a page. The host builds its view
 * ({@link #createView}, put into the parent container), hands it the page's props by their
 * {@link UniComponentProp} names, and forwards the activity's callbacks.
 */
public abstract class UniComponent<T extends View> {
    protected final UniSDKInstance mUniSDKInstance;
    private final AbsVContainer parent;
    private final String ref;
    private T hostView;

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, int type, AbsComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        this.mUniSDKInstance = instance;
        this.parent = parent;
        this.ref = basicComponentData.getRef();
        instance.addComponent(this);
    }

    protected abstract T initComponentHostView(Context context);

    public void createView() {
        hostView = initComponentHostView(getContext());
        if (parent != null) parent.getRealView().addView(hostView);
    }

    /** Sets each prop through the method named for it; props the component has no setter for are ignored. */
    public void updateProperties(Map<String, Object> props) throws InvocationTargetException, IllegalAccessException {
        for (Method method : getClass().getMethods()) {
            UniComponentProp prop = method.getAnnotation(UniComponentProp.class);
            if (prop != null && props.containsKey(prop.name())) method.invoke(this, props.get(prop.name()));
        }
    }

    public T getHostView() {
        return hostView;
    }

    public Context getContext() {
        return mUniSDKInstance.getContext();
    }

    public void fireEvent(String type, Map<String, Object> params) {
        mUniSDKInstance.fireEvent(ref, type, params);
    }

    public void onActivityCreate() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }
}
