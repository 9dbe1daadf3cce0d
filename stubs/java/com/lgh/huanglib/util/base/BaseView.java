// Stand-in for the private huanglib library: what every screen answers to its action.
package com.lgh.huanglib.util.base;

public interface BaseView {

    void onError(String message, int code);

    /** The session is gone: the screen sends the user to sign in again. */
    void onLigonError();
}
