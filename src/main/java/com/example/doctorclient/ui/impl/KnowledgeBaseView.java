/*
 * Two no-argument loads, getKnowledgeDiaryClass and findLibraryinDexbtn. Their callbacks carry a
 * KnowledgDto and a LibraryinDexbtnDto, and the second callback is named
 * findLibraryinDexbtnClassSuccessful.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.KnowledgDto;
import com.example.doctorclient.event.LibraryinDexbtnDto;
import com.lgh.huanglib.util.base.BaseView;

public interface KnowledgeBaseView extends BaseView {

    void getKnowledgeDiaryClass();

    void getKnowledgeDiaryClassSuccessful(KnowledgDto knowledgDto);

    void findLibraryinDexbtn();

    void findLibraryinDexbtnClassSuccessful(LibraryinDexbtnDto libraryinDexbtnDto);
}
