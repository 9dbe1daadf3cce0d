/*
 * Detail, comment, userFav and zanLog requests. userFav and zanLog take the current status flag
 * first, and every Successful callback except the detail one receives an int.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.KnowledgDetailsInfo;
import com.lgh.huanglib.util.base.BaseView;

public interface KnowledgeBaseDetailsView extends BaseView {

    void getDiaryByIUID();

    void getDiaryByIUIDSuccessful(KnowledgDetailsInfo object);

    void addDiaryComment();

    void addDiaryCommentSuccessful(int object);

    void userFav(boolean favstatus, String type, String codeid_user, String user, String userimg);

    void userFavSuccessful(int object);

    void zanLog(boolean dzstatus, String type, String itemid);

    void zanLogSuccessful(int object);
}
