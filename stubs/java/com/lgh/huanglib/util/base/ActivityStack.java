// Stand-in for the private huanglib library: the open activities, to close some of them by class.
package com.lgh.huanglib.util.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(WeakReference<Activity> activity) {
        prune();
        if (activity != null && activity.get() != null) {
            activities.add(activity);
        }
    }

    /** Finishes every open activity of this class. */
    public synchronized void exitClass(Class<?> cls) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null) {
                it.remove();
            } else if (activity.getClass() == cls) {
                it.remove();
                activity.finish();
            }
        }
    }

    /** Finishes every open activity except those of the two classes given. */
    public synchronized void exitIsNotHaveMain(Class<?> main, Class<?> keep) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null) {
                it.remove();
            } else if (activity.getClass() != main && activity.getClass() != keep) {
                it.remove();
                activity.finish();
            }
        }
    }

    private void prune() {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
    }
}
