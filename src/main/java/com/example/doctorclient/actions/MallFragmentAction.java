/*
 * Binds a MallFragmentView to the activity through the inherited base action; it adds no requests
 * or event handling of its own.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.ui.impl.MallFragmentView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 用于:连接数据跟页面
 */

public class MallFragmentAction extends BaseAction<MallFragmentView> {
    public MallFragmentAction(RxAppCompatActivity mActivity, MallFragmentView views) {
        super(mActivity);
        attachView(views);
    }

}
