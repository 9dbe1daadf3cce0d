// Stand-in for the event bus bundled with the RongCloud IM SDK: hands events on to the app's greenrobot EventBus.
package io.rong.eventbus;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
