// Stand-in for the RongCloud IM SDK (not rebuilt): the app only signs out of IM, and this build opens no IM connection.
package io.rong.imlib;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void logout() {
        // no connection was opened, so there is none to close
    }
}
