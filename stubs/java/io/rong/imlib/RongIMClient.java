// Stand-in for the RongCloud IM SDK (not rebuilt): connect only records who is signed in to IM, logout forgets it; no IM connection is opened.
package io.rong.imlib;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private volatile String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Signs in to IM; with no vendor server to issue IM tokens, the token is the user's id. */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onError("IM token is empty");
            return;
        }
        INSTANCE.currentUserId = token;
        callback.onSuccess(token);
    }

    /** The user signed in to IM, or null. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        currentUserId = null;
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(String message);
    }
}
