/*
 * Declares no methods of its own; everything comes from BaseView.
 */
package com.example.doctorclient.ui.impl;

import com.lgh.huanglib.util.base.BaseView;

public interface MallItemView extends BaseView {
}
