// Stand-in for ImmersionBar 2.x com.gyf.barlibrary: the 2.x chain handed on to the served com.gyf.immersionbar 3.x.
package com.gyf.barlibrary;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ImmersionBar {

    private final com.gyf.immersionbar.ImmersionBar bar;
    private final Fragment fragment;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar, Fragment fragment) {
        this.bar = bar;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity), null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(fragment), fragment);
    }

    public ImmersionBar statusBarView(int viewId) {
        bar.statusBarView(viewId);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        bar.statusBarDarkFont(isDarkFont);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        bar.statusBarDarkFont(isDarkFont, statusAlpha);
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColor) {
        bar.statusBarColor(statusBarColor);
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        bar.navigationBarWithKitkatEnable(enable);
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        bar.keyboardEnable(enable);
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        bar.fullScreen(isFullScreen);
        return this;
    }

    public ImmersionBar addTag(String tag) {
        bar.addTag(tag);
        return this;
    }

    public void init() {
        bar.init();
    }

    // 3.x frees an activity's bar with the activity itself; a fragment's bar is freed here.
    public void destroy() {
        if (fragment != null) {
            com.gyf.immersionbar.ImmersionBar.destroy(fragment);
        }
    }
}
