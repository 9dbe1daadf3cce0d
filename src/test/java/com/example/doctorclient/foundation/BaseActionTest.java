/*
 * Runs MessageAction against the test server with a recording proxy in place of its view, then
 * checks which view method each reply or failure reaches and with what arguments. The recorder and
 * await helpers share one call list per test: recorder appends to it, and await polls it through
 * waitFor from ServerTest. The first test sends the same request before and after login, so the
 * stored session is what changes the reply code. The second test points the base URL at a port
 * with nothing expected to listen, so the request fails.
 */
package com.example.doctorclient.foundation;

import static org.junit.Assert.assertEquals;

import com.example.doctorclient.ServerTest;
import com.example.doctorclient.actions.MessageAction;
import com.example.doctorclient.event.MessageListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.MessageView;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * BaseAction: a reply or a failure comes back on the bus under its path and reaches the view
 * method its action routes it to; every request carries the stored session.
 */
public class BaseActionTest extends ServerTest {

    /** A view that keeps each call that reaches it: the method's name, then its arguments. */
    static <V> V recorder(Class<V> type, List<Object[]> calls) {
        // The handler records every interface call as an array whose slot 0 is the method name and
        // whose later slots are the arguments, and it returns null. A view method with a primitive
        // return type would therefore fail on unboxing.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            // args is null for a method with no parameters, so the recorded array then holds only
            // the name.
            if (args != null) {
                call.addAll(List.of(args));
            }
            calls.add(call.toArray());
            return null;
        }));
    }

    /**
     * Blocks until some recorded call has this method name, then returns the first such call;
     * index 1 is its first argument and index 2 its second.
     */
    static Object[] await(List<Object[]> calls, String method) throws InterruptedException {
        waitFor(() -> calls.stream().anyMatch(c -> c[0].equals(method)));
        return calls.stream().filter(c -> c[0].equals(method)).findFirst().get();
    }

    @Test
    public void aReplyReachesItsSuccessMethodWithTheStoredSession() throws Exception {
        List<Object[]> calls = new ArrayList<>();
        MessageAction action = new MessageAction(null, recorder(MessageView.class, calls));
        action.toRegister();
        action.getMessageList("", "", "");
        // With no session stored yet, the reply comes back with code -2; after login the same call
        // comes back with 1.
        assertEquals(-2, ((MessageListDto) await(calls, "getMessageListSuccessful")[1]).getCode());

        // Clearing the list makes the next await find only the reply sent after login, not the
        // earlier one.
        calls.clear();
        login("13800138000");
        action.getMessageList("", "", "");
        assertEquals(1, ((MessageListDto) await(calls, "getMessageListSuccessful")[1]).getCode());
        action.toUnregister();
    }

    @Test
    public void aFailedRequestReachesOnError() throws Exception {
        List<Object[]> calls = new ArrayList<>();
        MessageAction action = new MessageAction(null, recorder(MessageView.class, calls));
        action.toRegister();
        // A connection to port 1 on the loopback address is expected to be refused, so the action
        // routes the failure to onError, whose second argument must be -1.
        WebUrlUtil.BASE_URL = "http://127.0.0.1:1/";
        action.getMessageList("", "", "");
        assertEquals(-1, await(calls, "onError")[2]);
        action.toUnregister();
    }
}
