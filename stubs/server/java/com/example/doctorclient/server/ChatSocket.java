// Stand-in backend: the chat socket that the version check hands out (on the served Java-WebSocket).
package com.example.doctorclient.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * A socket belongs to the user of the session whose token its address carries. Each pushed
 * {type, iuid} goes on to the socket of the user that the stored chat message iuid is for.
 */
class ChatSocket extends WebSocketServer {
    private final Store store;
    private final Map<String, WebSocket> byUser = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    ChatSocket(Store store) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.store = store;
        setReuseAddr(true);
    }

    /** Starts listening and waits until the port is bound. */
    void open() throws InterruptedException {
        start();
        started.await();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String query = URI.create(handshake.getResourceDescriptor()).getQuery();
        Store.Account account = store.session(query != null && query.startsWith("token=") ? query.substring(6) : null);
        if (account != null) {
            conn.setAttachment(account.iuid);
            byUser.put(account.iuid, conn);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String user = conn.getAttachment();
        if (user != null) {
            byUser.remove(user, conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonElement iuid = JsonParser.parseString(text).getAsJsonObject().get("iuid");
        if (iuid == null || iuid.isJsonNull()) {
            return;
        }
        for (Map<String, Object> m : store.rows("chat")) {
            if (iuid.getAsString().equals(Store.text(m.get("iuid")))) {
                WebSocket to = byUser.get(Store.text(m.get("to_userid")));
                if (to != null && to.isOpen()) {
                    to.send(text);
                }
                return;
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        System.out.println("chat socket: " + e);
    }
}
