/*
 * Upload contract: updataFileName takes a path, number and type, then reports either Successful
 * with a path or Failure.
 */
package com.example.doctorclient.ui.impl;

import com.lgh.huanglib.util.base.BaseView;

public interface ComplainView extends BaseView {

    void updataFileName(String path, int number, int type);

    void updataFileNameSuccessful(String path);

    void updataFileNameFailure();
}
