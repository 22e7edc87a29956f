/*
 * Shows a list of trivia news items in three row layouts chosen by picture count: no picture, one
 * picture or three pictures. getItemViewType picks the layout, and getView inflates it or reuses a
 * row of that type through its view holder. getView then fills the text fields and colours the
 * title by whether TitbitsLookDao has recorded the item as viewed. A tap on a row goes to
 * TriviaClickListener with its position.
 */
package com.kk.drama.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.drama.KKDApp;
import com.kk.drama.dao.TitbitsLookDao;
import com.kk.drama.util.DateUtils;
import com.kk.drama.util.ImageLoader;
import com.kookong.app.data.yueju.ObjectNewsList;
import com.kookong.drama.R;

import java.util.List;

public class TriviaAdapter extends BaseAdapter {
    /**
     * These three values are the view types reported to the list, so they must stay within 0 to
     * getViewTypeCount() - 1.
     */
    private final int typeOneImage = 0;
    private final int typeNoImage = 1;
    private final int typeThreeImage = 2;
    Context context;
    List<ObjectNewsList.ObjectNewsData> items;

    /**
     * With this constructor, items stays null until setItems is called, and getCount reports 0 in
     * the meantime.
     */
    public TriviaAdapter(Context context) {
        this.context = context;
    }

    public TriviaAdapter(List<ObjectNewsList.ObjectNewsData> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<ObjectNewsList.ObjectNewsData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values that getItemViewType can return.
        return 3;
    }

    /**
     * Example: 0 pictures gives typeNoImage, 1 or 2 give typeOneImage with only the first shown,
     * and 3 or more give typeThreeImage with the first three shown. pics must be non-null.
     */
    @Override
    public int getItemViewType(int position) {
        int imageCount = items.get(position).pics.size();
        if (imageCount == 0) {
            return typeNoImage;
        } else if (imageCount >= 3) {
            return typeThreeImage;
        } else {
            return typeOneImage;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        int viewType = getItemViewType(position);
        // Only the holder matching viewType gets set; the other two stay null through the rest of
        // the method.
        TriviaViewHolder vh = null;
        TriviaNoImageViewHolder vh1 = null;
        TriviaThreeImageViewHolder vh2 = null;
        if (v == null) {
            switch (viewType) {
                case typeOneImage:
                    v = LayoutInflater.from(KKDApp.getContext()).inflate(R.layout.adapter_detail_trivia_item, parent, false);
                    vh = new TriviaViewHolder(this);
                    vh.thumb = (ImageView) v.findViewById(R.id.trivia_item_thumb);
                    vh.content = (TextView) v.findViewById(R.id.trivia_item_content);
                    vh.resource = (TextView) v.findViewById(R.id.trivia_item_res);
                    vh.comment = (TextView) v.findViewById(R.id.trivia_item_comment);
                    vh.time = (TextView) v.findViewById(R.id.trivia_item_time);
                    v.setTag(vh);
                    break;
                case typeNoImage:
                    v = LayoutInflater.from(KKDApp.getContext()).inflate(R.layout.adapter_detail_trivia_no_image_item, parent, false);
                    vh1 = new TriviaNoImageViewHolder(this);
                    vh1.content = (TextView) v.findViewById(R.id.trivia_item_content);
                    vh1.resource = (TextView) v.findViewById(R.id.trivia_item_res);
                    vh1.comment = (TextView) v.findViewById(R.id.trivia_item_comment);
                    vh1.time = (TextView) v.findViewById(R.id.trivia_item_time);
                    v.setTag(vh1);
                    break;
                case typeThreeImage:
                    v = LayoutInflater.from(KKDApp.getContext()).inflate(R.layout.adapter_detail_trivia_three_image_item, parent, false);
                    vh2 = new TriviaThreeImageViewHolder(this);
                    vh2.thumbOne = (ImageView) v.findViewById(R.id.trivia_item_one_thumb);
                    vh2.thumbTwo = (ImageView) v.findViewById(R.id.trivia_item_two_thumb);
                    vh2.thumbThree = (ImageView) v.findViewById(R.id.trivia_item_three_thumb);
                    vh2.content = (TextView) v.findViewById(R.id.trivia_item_content);
                    vh2.resource = (TextView) v.findViewById(R.id.trivia_item_res);
                    vh2.comment = (TextView) v.findViewById(R.id.trivia_item_comment);
                    vh2.time = (TextView) v.findViewById(R.id.trivia_item_time);
                    v.setTag(vh2);
                    break;

            }
        } else {
            // Because view types are reported, the list only passes back a row of the same type,
            // so the tag cast matches the holder class.
            switch (viewType) {
                case typeOneImage:
                    vh = (TriviaViewHolder) v.getTag();
                    break;
                case typeNoImage:
                    vh1 = (TriviaNoImageViewHolder) v.getTag();
                    break;
                case typeThreeImage:
                    vh2 = (TriviaThreeImageViewHolder) v.getTag();
                    break;

            }
        }

        final ObjectNewsList.ObjectNewsData data = items.get(position);

        switch (viewType) {
            case typeOneImage:
                ImageLoader.getInstance().load(
                        vh.thumb,
                        data.pics.get(0));
                vh.content.setText(data.tt);
                vh.resource.setText(data.ve);
                vh.comment.setText(String.valueOf(data.cn));
                vh.time.setText(DateUtils.formatRelative(data.ct));
                // The colour is set on every bind so a recycled row does not keep the previous
                // item's read state.
                applyReadColor(vh.content, data);
                break;
            case typeNoImage:
                vh1.content.setText(data.tt);
                vh1.resource.setText(data.ve);
                vh1.comment.setText(String.valueOf(data.cn));
                vh1.time.setText(DateUtils.formatRelative(data.ct));
                applyReadColor(vh1.content, data);
                break;
            case typeThreeImage:
                ImageLoader.getInstance().load(
                        vh2.thumbOne,
                        data.pics.get(0));
                ImageLoader.getInstance().load(
                        vh2.thumbTwo,
                        data.pics.get(1));
                ImageLoader.getInstance().load(
                        vh2.thumbThree,
                        data.pics.get(2));

                vh2.content.setText(data.tt);
                vh2.resource.setText(data.ve);
                vh2.comment.setText(String.valueOf(data.cn));
                vh2.time.setText(DateUtils.formatRelative(data.ct));

                applyReadColor(vh2.content, data);
                break;
        }

        // A new listener on each bind keeps the click tied to this row's current position.
        v.setOnClickListener(new TriviaClickListener(this, position));

        return v;
    }

    /**
     * Looks up the viewed state in TitbitsLookDao on each call: grey for viewed items, black
     * otherwise.
     */
    private void applyReadColor(TextView content, ObjectNewsList.ObjectNewsData data) {
        TitbitsLookDao dao = TitbitsLookDao.getInstance();
        if (dao.isTitbitsLooked(data)) {
            content.setTextColor(context.getResources().getColor(
                    R.color.common_color_grey)
            );
        } else {
            content.setTextColor(context.getResources().getColor(
                    R.color.common_color_black)
            );
        }
    }

}
