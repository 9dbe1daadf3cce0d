// Stand-in for the wenld MultiTypeAdapter library: holds the view of one list row or header.
package com.wenld.multitypeadapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
