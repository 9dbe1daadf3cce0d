/*
 * Looks up the patient list screen's back icon, search box, search icon and list from a view tree
 * and stores them in the activity's fields. unbind clears those fields, and it can run only once:
 * a second call throws IllegalStateException.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class PatientListActivity_ViewBinding implements Unbinder {
    private PatientListActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set, or
     * the required lookups below fail.
     */
    public PatientListActivity_ViewBinding(PatientListActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public PatientListActivity_ViewBinding(PatientListActivity target, View source) {
        this.target=target;
        target.iv_back= Utils.findRequiredViewAsType(source, R.id.iv_back,"field 'iv_back'", ImageView.class);
        target.et_search= Utils.findRequiredViewAsType(source, R.id.et_search,"field 'et_search'", EditText.class);
        target.imageview_search=Utils.findRequiredViewAsType(source,R.id.imageview_search,"field 'imageview_search'",ImageView.class);
        target.recyclerView=Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'recyclerView'",RecyclerView.class);
    }

    @Override
    public void unbind() {
        PatientListActivity target=this.target;
        // target doubles as the bound flag: it is nulled before the fields, so a repeated unbind
        // sees null and throws instead of clearing twice.
        if (target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }else {
            this.target=null;
            target.iv_back=null;
            target.et_search=null;
            target.imageview_search=null;
            target.recyclerView=null;
        }
    }
}
