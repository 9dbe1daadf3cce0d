/*
 * userByuseridClass answers with a PersionHemoDto. userFav takes the current is_foucs flag plus
 * the user's type, id, name and image, and answers with an int foucs_flag.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.PersionHemoDto;
import com.lgh.huanglib.util.base.BaseView;

public interface KnowledgePersonHomeView extends BaseView {

    void userByuseridClass();

    void userByuseridClassSuccessful(PersionHemoDto persionHemoDto);

    void userFav(boolean is_foucs, String user_type, String user_id, String user_nicename, String user_img);

    void userFavSuccessful(int foucs_flag);
}
