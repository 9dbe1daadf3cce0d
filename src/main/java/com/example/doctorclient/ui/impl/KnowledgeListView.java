/*
 * findDiaryByClass takes no arguments. findDiaryByClassSuccessful receives the result as a
 * KnowledgItemDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.KnowledgItemDto;
import com.lgh.huanglib.util.base.BaseView;

public interface KnowledgeListView extends BaseView {

    void findDiaryByClass();

    void findDiaryByClassSuccessful(KnowledgItemDto dto);
}
