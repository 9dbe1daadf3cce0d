/*
 * Favourites contract: finFavList answers with a FavDto. deletefav takes a class code and a target
 * id, and its callback gets an int position.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.FavDto;
import com.lgh.huanglib.util.base.BaseView;

public interface FavListView extends BaseView {

    void finFavList();

    void finFavListSuccessful(FavDto favDto);

    void deletefav(String classcode,String targetiuid);

    void deletefavSuccessful(int mposition);
}
