/*
 * Registers four activity routes of the "app" group into a caller-supplied route table, each keyed
 * by its mixed-case path and mapped to a RouteMeta holding the target class, a lower-cased copy of
 * the path and the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.doctorclient.ui.message.MapActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.InvitationsActivity;
import com.example.doctorclient.ui.pay.PaySuccessActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each entry is added with Map.put, so an existing entry under the same key is replaced.
        atlas.put("/app/InvitationsActivity", RouteMeta.build(RouteType.ACTIVITY, InvitationsActivity.class, "/app/invitationsactivity", "app", null, -1, Integer.MIN_VALUE));
        // Only MapActivity gets a parameter map, with the single key "address" paired with 8; the
        // other three routes pass null.
        atlas.put("/app/MapActivity", RouteMeta.build(RouteType.ACTIVITY, MapActivity.class, "/app/mapactivity", "app", new HashMap<String, Integer>() {{
            put("address", 8);
        }}, -1, Integer.MIN_VALUE));
        atlas.put("/app/MessageDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MessageDetailActivity.class, "/app/messagedetailactivity", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/PaySuccessActivity", RouteMeta.build(RouteType.ACTIVITY, PaySuccessActivity.class, "/app/paysuccessactivity", "app", null, -1, Integer.MIN_VALUE));
    }
}
