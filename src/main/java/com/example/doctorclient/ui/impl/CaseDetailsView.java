/*
 * Case details contract: three request methods, for the details, adding a comment and dianZan,
 * each paired with a Successful callback.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.CaseDetailDto;
import com.example.doctorclient.event.CommentInfo;
import com.lgh.huanglib.util.base.BaseView;

public interface CaseDetailsView extends BaseView {

    void getDiaryInfoDto();

    void getDiaryInfoDtoSuccessful(CaseDetailDto caseDetailDto);

    void addComment(String text);

    void addCommentSuccessful(CommentInfo commentInfo);

    void dianZan();

    void dianZanSuccessful();
}
