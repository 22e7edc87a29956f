/*
 * Lists the replies to a comment, each rendered as one line of text. The author's name, plus a
 * reply target when there is one, is coloured dark blue and the reply text black. The list is kept
 * as passed in, and getView rebuilds the styled text on every bind of a recycled row.
 */
package com.kk.drama.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kk.drama.KKDApp;
import com.kk.drama.util.StringUtils;
import com.kookong.app.data.yueju.CommentList.CommentReplyData;
import com.kookong.drama.R;

import java.util.List;

/**
 * 评论回复的适配器
 */
public class CommentReplyAdapter extends BaseAdapter {
	private List<CommentReplyData> items;
	private Context context;

	public CommentReplyAdapter(List<CommentReplyData> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives an empty list instead of failing.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_comment_list_reply_item, parent, false);
		}
		TextView tvContext = (TextView) convertView
				.findViewById(R.id.item_comment_list_reply_context);

		CommentReplyData data = items.get(position);

		StringBuffer namePart = new StringBuffer();
		// The content is normalized by StringUtils and trimmed, so leading and trailing whitespace
		// never shows.
		StringBuffer textPart = new StringBuffer(StringUtils.normalize(data.content).trim());
		// With no reply target the prefix is the name and '：'. With uname A and target B it
		// becomes 'A：回复B ', and the text follows the trailing space.
		if (TextUtils.isEmpty(data.rep_thread_uname)) {
			namePart.append(data.uname).append("：");
		} else {
			namePart.append(data.uname).append("：").append("回复")
					.append(data.rep_thread_uname).append(" ");
		}

		SpannableString ss = new SpannableString(namePart.toString()
				+ textPart.toString());
		// The two spans split the string at namePart.length(). For 'A：' followed by 'hi', the blue
		// span covers 0 to 2 and the black span covers 2 to 4.
		ss.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources()
				.getColor(R.color.common_color_dark_blue)), 0, namePart.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources()
				.getColor(R.color.common_color_black)), namePart.length(),
				ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvContext.setText(ss);

		return convertView;
	}

}
