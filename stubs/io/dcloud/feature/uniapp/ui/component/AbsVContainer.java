package io.dcloud.feature.uniapp.ui.component;

import android.view.ViewGroup;

/** Stand-in for the uni-app host API: the page container a component's view is put in. */
public class AbsVContainer {
    private final ViewGroup view;

    public AbsVContainer(ViewGroup view) {
        this.view = view;
    }

    public ViewGroup getRealView() {
        return view;
    }
}
