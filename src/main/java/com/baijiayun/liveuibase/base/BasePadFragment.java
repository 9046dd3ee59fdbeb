package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livebase.base.BaseViewModelFactory;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

/**
 * A room's fragment: inflates {@link #getLayoutId()}, then runs {@link #init} and {@link #observeActions}
 * on the new view. It shares the hosting activity's RouterViewModel.
 */
public abstract class BasePadFragment extends Fragment {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context contextReference;

    public abstract int getLayoutId();

    protected void init(View view) {
    }

    protected void observeActions() {
    }

    /** The activity's RouterViewModel (made there the first time if the activity has none yet). */
    public RouterViewModel getRouterViewModel() {
        // requireActivity throws when the fragment is not attached. Scoping to the activity gives
        // every fragment of that activity the same instance; the factory runs only when none
        // exists yet.
        return new ViewModelProvider(requireActivity(), new BaseViewModelFactory<>(RouterViewModel::new))
                .get(RouterViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        contextReference = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs first so that the observers set up in observeActions can use the views init
        // has found.
        init(view);
        observeActions();
    }
}
