/*
 * Asks the hosting activity to switch the main page's bottom tab to the given index.
 */
package com.example.doctorclient.util;

/**
 * 主页切换底部 tab
 */
public interface FragmentChangeListener {
    void onFragmentChange(int index);
}
