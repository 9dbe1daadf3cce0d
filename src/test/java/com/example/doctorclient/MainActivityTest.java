/*
 * Starts the app as a whole. It checks that the Application is MyApp, builds MainActivity through
 * setup, and waits until the home screen shows loaded text. It then switches to each of the four
 * tabs in turn and checks that the matching fragment is present, not hidden and has a view,
 * printing the screen text of the first and last tabs.
 */
package com.example.doctorclient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.home.HomeFragment;
import com.example.doctorclient.ui.message.MessageListFragment;
import com.example.doctorclient.ui.mine.MineFragment;
import com.example.doctorclient.ui.physicianvisits.PhysicianvisitsFragment;
import com.example.doctorclient.util.config.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: the manifest's Application, then MainActivity with its four tabs, against
 * the stand-in backend. The README's start command runs this class and prints the screen.
 */
public class MainActivityTest extends ServerTest {

    @Test
    public void startsWithItsTabsAgainstTheBackend() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        // waitFor keeps running the main looper until the backend's data shows on screen, and
        // fails after ten seconds.
        waitFor(() -> screenText(content).contains("行业资讯"));
        System.out.println("== 首页 ==\n" + screenText(content));

        Class<?>[] tabs = {HomeFragment.class, MessageListFragment.class, PhysicianvisitsFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.onFragmentChange(i);
            // Idling the main looper lets the tab switch's fragment work finish before the
            // fragment manager is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Other tabs' fragments may also be in the manager, so only a fragment of this
                // tab's exact class that is not hidden counts.
                if (fragment.getClass() == tabs[i] && !fragment.isHidden()) {
                    shown = fragment;
                }
            }
            assertNotNull(shown);
            assertNotNull(shown.getView());
        }
        System.out.println("== 我的 ==\n" + screenText(content));
    }
}
