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

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return currentUserId == null ? ConnectionStatusListener.ConnectionStatus.UNCONNECTED : ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(String message);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        NOT_CONNECTED(-1, "not signed in to IM");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, UNCONNECTED
        }
    }
}
