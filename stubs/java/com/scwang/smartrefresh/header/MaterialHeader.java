// Stand-in for SmartRefreshLayout 1.x header.MaterialHeader: the material spinner, which the
// stand-in SmartRefreshLayout (a SwipeRefreshLayout) always draws.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

public class MaterialHeader extends View {

    public MaterialHeader(Context context) {
        super(context);
    }
}
