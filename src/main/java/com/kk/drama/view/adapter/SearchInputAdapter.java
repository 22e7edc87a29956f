/*
 * Lists search suggestions from a SearchInputList, one text row each, showing the name followed by
 * four spaces and the ry field. setResult replaces the result and refreshes the list. A null
 * result or an empty list shows no rows.
 */
package com.kk.drama.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kookong.app.data.yueju.SearchInputList;
import com.kookong.drama.R;

public class SearchInputAdapter extends BaseAdapter{
    private SearchInputList result;
    private Context context;
    
    public SearchInputAdapter(Context c){
        this.context = c;
    }

    public void setResult(SearchInputList result){
        this.result = result;
        notifyDataSetChanged();
    }
    
    public int getCount() {
        return result != null && result.list.size() > 0 ? result.list.size() : 0;
    }

    public Object getItem(final int pos) {
        return pos;
    }

    public long getItemId(final int pos) {
        return pos;
    }

    public View getView(final int pos, View view, final ViewGroup parent) {
        SearchInputViewHolder holder;
        // A row is inflated once, and its text view is cached in a SearchInputViewHolder set as
        // the tag.
        if(view == null){
            holder = new SearchInputViewHolder(this);
            view = View.inflate(context, R.layout.adapter_searchdata_item, null);
            holder.text = (TextView)view.findViewById(R.id.text_search);
            view.setTag(holder);
        }else{
            holder = (SearchInputViewHolder)view.getTag();
        }
        
        // For example, name A and ry B show as 'A    B'.
        holder.text.setText(result.list.get(pos).name + "    " + result.list.get(pos).ry);
        return view;

    }

}
