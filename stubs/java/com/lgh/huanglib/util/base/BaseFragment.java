// Stand-in for the private huanglib library: base of the simple page fragments.
package com.lgh.huanglib.util.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;

    /** Called by subclasses once their views are bound. */
    protected void init() {
    }

    public void jumpActivityCarryOnItent(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }
}
