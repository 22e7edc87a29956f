/*
 * Shows one image per still from a list given at construction. Each still's lurl is loaded as a
 * full image URL, or a default picture is shown when lurl is empty.
 */
package com.kk.drama.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.kk.drama.util.ImageLoader;
import com.kk.drama.util.StringUtils;
import com.kookong.app.data.yueju.StillsData;
import com.kookong.drama.R;

import java.util.List;

public class StillsAdapter extends BaseAdapter {

    private Context context;

    private List<StillsData.Stills> stills;

    /**
     * stills must be non-null, since getCount calls size() on it directly.
     */
    public StillsAdapter(Context context, List<StillsData.Stills> stills) {
        this.context = context;
        this.stills = stills;
    }

    @Override
    public int getCount() {
        return stills.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other adapters here, getItem returns the Stills object itself.
        return stills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_still_item, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.adapter_sills_image);

        // Setting the default picture for an empty lurl also replaces any image a recycled cell
        // still holds.
        if (TextUtils.isEmpty(stills.get(position).lurl)) {
            imageView.setImageResource(R.drawable.default_picture);
        } else {
            ImageLoader.getInstance().load(imageView, StringUtils.fullImageUrl(stills.get(position).lurl));
        }

        return convertView;
    }
}
