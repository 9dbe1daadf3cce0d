/*
 * Feeds a ListView with time slots, each row showing the slot's time text and a day label computed
 * by Utilt.JudgmentWeeks from the slot's date field. Row views are reused through the ViewHolder
 * stored as each view's tag.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.QuestionTimeDataBean;
import com.example.doctorclient.util.Utilt;

import java.util.ArrayList;

public class QuestionTimeAdapter extends android.widget.BaseAdapter {
    private Context context = null;
    ArrayList<QuestionTimeDataBean> datas;

    public QuestionTimeAdapter(Context context, ArrayList<QuestionTimeDataBean> datas) {
        super();
        this.context = context;//上下文，相当于提供资源的包，可以获取系统及应用资源
        this.datas = datas;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ArrayList<QuestionTimeDataBean> getDatas() {
        return datas;
    }

    /**
     * Replaces the list without notifying, so the caller must call notifyDataSetChanged for the
     * ListView to redraw.
     */
    public void setDatas(ArrayList<QuestionTimeDataBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        if (datas != null)
            return datas.size();
        else
            return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }


    //ListView绘制循环调用
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;//利用viewholder辅助缓存convertview
        // The first use of a view inflates the layout and caches its two TextViews in the tag; a
        // reused view reads them back and skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent the attach flag has no effect, so the inflated row is returned
            // unattached for the ListView to add.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_questiontime_list_item, null, true);
            holder.tv_timeinterval = (TextView) convertView.findViewById(R.id.tv_timeinterval);
            holder.tv_isday = (TextView) convertView.findViewById(R.id.tv_isday);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (datas != null) {
            QuestionTimeDataBean bean = datas.get(position);
            holder.tv_timeinterval.setText(bean.getTime());
            holder.tv_isday.setText(Utilt.JudgmentWeeks(bean.getData()));
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tv_timeinterval;
        private TextView tv_isday;

    }
}
