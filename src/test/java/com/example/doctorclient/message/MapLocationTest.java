/*
 * Tests location sharing in chat. The chat's extras panel opens MapActivity for a result, and its
 * WebView client turns a callback URL into a result intent with the place. Fed back into the chat,
 * that intent sends a location message whose stored extra holds latitude and longitude. A second
 * test checks that route URLs are taken over only when the map app's package is installed.
 * clickExtra and find let a test tap a panel item by its label.
 */
package com.example.doctorclient.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.example.doctorclient.R;
import com.example.doctorclient.server.Store;
import com.example.doctorclient.ui.message.MapActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.Map;

public class MapLocationTest extends MessageTestBase {

    @Test
    public void pickedPlaceIsSentIntoTheChat() throws Exception {
        login(DOCTOR);
        String session = sessionOf("P1001");
        MessageDetailActivity chat = openChat(session);
        View root = chat.findViewById(android.R.id.content);
        waitFor(() -> screenText(root).contains("问诊中"));
        // Both location permissions are granted before the tap, so the item starts the map
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        chat.findViewById(R.id.tv_add).performClick();
        clickExtra(chat, "位置");
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        // Request code 100 is the one the chat expects back, and it is passed again when the
        // result is delivered below.
        assertEquals(100, started.requestCode);
        // The map is built with the intent the chat started, so it sees whatever extras the chat
        // passed.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, started.intent).setup().get();
        WebView web = map.findViewById(R.id.web_view);
        // The client's override is called as the page would trigger it: host callback, with query
        // parameters name, latng as "lat,lng" and addr.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://callback?name=%E4%BD%93%E8%82%B2%E4%B8%AD%E5%BF%83&latng=23.1354,113.3239&addr=%E5%B9%BF%E4%B8%9C%E7%9C%81%E5%B9%BF%E5%B7%9E%E5%B8%82%E5%A4%A9%E6%B2%B3%E5%8C%BA%E4%BD%93%E8%82%B2%E8%A5%BF%E8%B7%AF1%E5%8F%B7");
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent picked = shadowOf(map).getResultIntent();
        // The addr value is expected to come back split: the region part, space-separated, goes
        // into address, and the street part goes into other.
        assertEquals("广东省 广州市 天河区", picked.getStringExtra("address"));
        assertEquals("体育西路1号", picked.getStringExtra("other"));

        // onActivityResult is protected on Activity, so reflection opens it and delivers the
        // picked intent to the chat with request code 100.
        Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onResult.setAccessible(true);
        onResult.invoke(chat, 100, Activity.RESULT_OK, picked);
        // The chat shows a location message as "[位置] " followed by the place name.
        waitFor(() -> screenText(root).contains("[位置] 体育中心"));
        Map<String, Object> sent = null;
        for (Map<String, Object> m : server.store().rows("chat")) {
            // the_class is compared as text, and the last row with class 70 is taken as the
            // location message.
            if ("70".equals(Store.text(m.get("the_class")))) {
                sent = m;
            }
        }
        // latng "23.1354,113.3239" is expected to be stored split into lat "23.1354" and lng
        // "113.3239".
        Map<?, ?> place = (Map<?, ?>) sent.get("extendObj");
        assertEquals("23.1354", place.get("lat"));
        assertEquals("113.3239", place.get("lng"));
    }

    @Test
    public void aRouteOpensTheMapAppOnlyWhenItIsInstalled() throws Exception {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        WebView web = map.findViewById(R.id.web_view);
        String route = "qqmap://map/routeplan?type=drive&tocoord=23.1354,113.3239";
        // Without the package the override returns false, leaving the URL to the WebView.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, route));
        PackageInfo app = new PackageInfo();
        app.packageName = "com.tencent.map";
        // Robolectric's package manager is told the map package exists, after which the same URL
        // is taken over.
        shadowOf(map.getPackageManager()).installPackage(app);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, route));
        // The activity started for the route carries the URL unchanged as its data.
        assertEquals(route, shadowOf(map).getNextStartedActivity().getData().toString());
    }

    /**
     * The decor view is measured and laid out at 1080 by 3000 so the panel's pages have children
     * to search. The click goes to the matched label's parent, the item's container, and the main
     * looper is idled to run the work the click posts.
     */
    public static void clickExtra(Activity activity, String name) {
        View panel = activity.findViewById(R.id.message_viewpage);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 3000);
        View item = find(panel, name);
        ((View) item.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
