/*
 * Extends BaseView with a search by doctor name and keyword. Its result arrives as a
 * SearchByTypeResultInfoDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.SearchByTypeResultInfoDto;
import com.lgh.huanglib.util.base.BaseView;

public interface SearchByTypeView extends BaseView {
    void getSearchResult(String doctorName, String keyword);

    void getSearchResultSuccessful(SearchByTypeResultInfoDto searchByTypeResultInfo);

}
