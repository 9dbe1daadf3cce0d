/*
 * Binds one search-result section per result type, each with a title, a "more" link and a nested
 * list filled by a SearchResultAdapter. A row appears only when its name occurs in the joined
 * type_in_search string array and it has data. Tapping "more" picks an action by name: it can
 * close the hosting SearchByTypeActivity with a result code and an EventBus string, or open a web
 * page or the news screen.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.SearchByTypeResultInfoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.home.NewsActivity;
import com.example.doctorclient.ui.searchbytype.SearchByTypeActivity;

import io.rong.eventbus.EventBus;

public class TypeResultAdapter extends BaseRecyclerAdapter<SearchByTypeResultInfoDto.ResultType>  {
    Context context;
    String[] typeArray;
    /**
     * All typeArray entries joined with no separator, built once in the constructor and used as
     * the filter in onBindViewHolder.
     */
    String types;
    public TypeResultAdapter(Context context) {
        super(R.layout.layout_item_result_type);
        this.context = context;
        typeArray = context.getResources().getStringArray(R.array.type_in_search);
        StringBuilder builder = new StringBuilder();
        //拼接整个数组
        for (String s : typeArray) {
            builder.append(s);
        }
        //把拼接好的数组转换为字符串。
        types = builder.toString();
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, SearchByTypeResultInfoDto.ResultType resultType, int position) {
        // This is a substring match on the joined text, not an exact match against one array
        // entry. Rows with a null or unlisted name hide their whole row and return early.
        if( resultType.getName()==null||!types.contains(resultType.getName()) ){
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // A hidden row with empty data skips the rest, so its nested list and listener are not
        // rebuilt.
        if(null==resultType.getData()||resultType.getData().size()==0){
            holder.itemView.setVisibility(View.GONE);
        }else{
            TextView search_type = holder.itemView.findViewById(R.id.search_type);
            search_type.setVisibility(View.VISIBLE);
            search_type.setText(resultType.getName());
            TextView more = holder.itemView.findViewById(R.id.search_more);
            if(resultType.getName()!=null){
                more.setText("更多"+resultType.getName());
            }
            more.setOnClickListener(v->{
                // Only these names get a branch; a name that passes the substring check but has no
                // case here does nothing when tapped.
                switch (resultType.getName()){
                    case "患者":
                        Context context = this.context;
                        // The tap does nothing unless the adapter was built with a
                        // SearchByTypeActivity context.
                        if (context instanceof SearchByTypeActivity) {
                            ((SearchByTypeActivity) context).setResult(1315);
                            EventBus.getDefault().post("huanzhe");
                            ((SearchByTypeActivity) context).finish();
                        }
                        break;
                    case "问诊":
                        Context fncontext = this.context;
                        if (fncontext instanceof SearchByTypeActivity) {
                            ((SearchByTypeActivity) fncontext).setResult(1316);
                            EventBus.getDefault().post("wenzhen");
                            ((SearchByTypeActivity) fncontext).finish();
                        }
                        break;
                    case "商品":

                        break;
                    case "疾病":
                        Intent intent3 = new Intent();
                        intent3.setClass(v.getContext(), WebActivity.class);
                        // The page URL is the shared base URL with the disease page path appended,
                        // passed under the "url" extra.
                        intent3.putExtra("url", WebUrlUtil.BASE_URL + "DOC/disease/disease.html");
                        v.getContext().startActivity(intent3);
                        break;
                    case "文章":
                        Intent intent4 = new Intent();
                        intent4.setClass(v.getContext(), NewsActivity.class);
                        v.getContext().startActivity(intent4);
                        break;
                }
            });
            // Visibility is set back explicitly because a recycled holder may have been hidden by
            // an earlier bind.
            holder.itemView.setVisibility(View.VISIBLE);
            RecyclerView result_list = holder.itemView.findViewById(R.id.search_result_rv);
            // A new layout manager and SearchResultAdapter are made on every bind, so nested rows
            // never carry state over from another type.
            result_list.setLayoutManager(new LinearLayoutManager(context));
            // Nested scrolling is off so the inner list scrolls along with the outer list.
            result_list.setNestedScrollingEnabled(false);
            SearchResultAdapter mAdapter = new SearchResultAdapter(context);
            // Patient rows switch the nested adapter into its patient mode before the data is
            // handed over through refresh.
            if(resultType.getName().equals("患者")){
                mAdapter.setIsPatient();
            }
            result_list.setAdapter(mAdapter);
            mAdapter.refresh(resultType.getData());
        }
    }
}
