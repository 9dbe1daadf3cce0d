/*
 * Fixes the creation order for page fragments so that subclasses only fill in hooks, and releases
 * the ButterKnife binding when the view goes away.
 */
package com.example.doctorclient.util.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the page fragments: inflates through initView, binds the views, then runs initData
 * and initEvent.
 */
public abstract class NewBaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container);
        // Binding comes after inflation and before initData and initEvent, so both hooks can use
        // the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initData();
        initEvent();
        return view;
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view references, so the old view can be collected while the
        // fragment itself stays.
        unbinder.unbind();
    }
}
