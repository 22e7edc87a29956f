/*
 * Binds a list of CommentItem objects to comment rows. Each row can have a hot or new section
 * header, an avatar, like and reply counts, a nested reply list and a retry view for unsent
 * comments. getView attaches a fresh set of click listeners to every row, each carrying that row's
 * position. Those listeners call back into this adapter (sendReply, likeComment) or into the
 * CommentActionListener. The adapter methods start requests whose callbacks change the captured
 * CommentItem and then refresh the list. sendReply posts under the source fields stored by
 * setSource.
 */
package com.kk.drama.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.drama.api.CommentApi;
import com.kk.drama.api.DramaNewsLoader;
import com.kk.drama.model.CommentItem;
import com.kk.drama.util.DateUtils;
import com.kk.drama.util.ImageLoader;
import com.kk.drama.util.StringUtils;
import com.kk.drama.view.widget.NotScrollListView;
import com.kookong.drama.R;

import java.util.HashMap;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    /**
     * Package-private so the listener and callback classes in this package can read the context,
     * the list and the listener directly.
     */
    Context context;
    List<CommentItem> comments;
    CommentActionListener listener;

    private String sourceId;
    private short sourceType;
    private short childTypeId;
    private String childResId;
    /**
     * One API client of each kind per adapter, used by the request methods at the end of the
     * class.
     */
    private CommentApi commentApi = new CommentApi();
    private DramaNewsLoader likeApi = new DramaNewsLoader();
    /**
     * Both icons are loaded once in the constructor and shared by every row. likedIcon is
     * package-private because LikeClickListener also applies it.
     */
    Drawable likedIcon;
    private Drawable likeIcon;

    /**
     * Holds the last row view bound at each position. Because rows are recycled, one View can stay
     * stored under earlier positions too.
     */
    public HashMap<Integer, View> views = new HashMap<Integer, View>();

    public CommentListAdapter(Context context, CommentActionListener listener) {
        this.context = context;
        this.listener = listener;
        likeIcon = this.context.getResources().getDrawable(R.drawable.show_comment_good_icon);
        likedIcon = this.context.getResources().getDrawable(R.drawable.comment_good_presseed);
    }

    /**
     * Replaces the list and records the target that sendReply posts to. notifyDataSetInvalidated
     * makes the list drop its rows and rebuild them.
     */
    public void setSource(List<CommentItem> comments, short type, String id, short childTypeId, String childResId){
        this.comments = comments;
        this.sourceType = type;
        this.sourceId = id;
        this.childTypeId = childTypeId;
        this.childResId = childResId;

        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // A null list, before any setter has run, shows as an empty list.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the CommentItem. The listeners read adapter.comments
        // instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        CommentViewHolder vh;
        // A new row is inflated with the parent supplying layout params but is not attached to it.
        // Its views are then looked up once and kept in the tag for later rebinds.
        if(v == null){
            v = LayoutInflater.from(context).inflate(R.layout.adapter_comment_list_item, parent, false);
            vh = new CommentViewHolder(this);

            vh.tabView = v.findViewById(R.id.item_comment_list_tab_view);
            vh.tabTitle = (ImageView) v.findViewById(R.id.item_comment_list_tab_title);
            vh.userThumb = (ImageView) v.findViewById(R.id.item_comment_list_user_thumb);
            vh.userName = (TextView) v.findViewById(R.id.item_comment_list_user_name);
            vh.time = (TextView) v.findViewById(R.id.item_comment_list_time);
            vh.content = (TextView) v.findViewById(R.id.item_comment_list_content);
            vh.agreeNum = (TextView) v.findViewById(R.id.item_comment_list_agree_num);
            vh.replyNum = (TextView) v.findViewById(R.id.item_comment_list_reply_num);
            vh.replyView = v.findViewById(R.id.item_comment_list_replay_view);
            vh.replyMoreView = v.findViewById(R.id.item_comment_list_reply_more);
            vh.replyList = (NotScrollListView) v.findViewById(R.id.item_comment_list_reply_list);
            vh.failedView = v.findViewById(R.id.item_comment_list_faild);
            vh.controlView = v.findViewById(R.id.item_comment_list_controll);
            v.setTag(vh);
        }else{
            vh = (CommentViewHolder) v.getTag();
        }

        // show the section header (hot / new) only at the first item of each section
        int type = comments.get(position).position;
        // The first row has no predecessor, so -1 makes its type always differ. It therefore gets
        // a header unless its type is 2.
        int lastType = -1;
        if(position - 1 >= 0){
            lastType = comments.get(position -1).position;
        }

        // Example: types 1,1,0,0,2 give a hot header on row 0, a new header on row 2 and none
        // elsewhere. GONE is set in every other case because a recycled row may still show a
        // header.
        if(type == 2){
            vh.tabView.setVisibility(View.GONE);
        }else{
            if(type != lastType){
                vh.tabView.setVisibility(View.VISIBLE);
                if(type == 1){
                    vh.tabTitle.setImageResource(R.drawable.comments_hot);
                }else{
                    vh.tabTitle.setImageResource(R.drawable.comments_new);
                }
            }else{
                vh.tabView.setVisibility(View.GONE);
            }
        }

        final CommentItem item = comments.get(position);
        // An item with syncing set shows the retry view instead of the like and reply controls.
        // ReplySendCallback clears the flag after a successful send.
        if (item.syncing){
            vh.failedView.setVisibility(View.VISIBLE);
            vh.controlView.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the retry view's space in the layout while the controls show.
            vh.failedView.setVisibility(View.INVISIBLE);
            vh.controlView.setVisibility(View.VISIBLE);
        }
        // With no avatar path, the placeholder is set directly. This also clears an avatar left
        // over from a recycled row.
        if(TextUtils.isEmpty(item.data.uthumb)){
            vh.userThumb.setImageResource(R.drawable.none_pc);
        }else{
            ImageLoader.getInstance().load(
                    vh.userThumb,
                    StringUtils.fullImageUrl(item.data.uthumb),
                    R.drawable.none_pc,
                    R.drawable.none_pc);
        }

        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
        // first or the icon may not appear.
        if(item.liked){
            likedIcon.setBounds(0, 0, likedIcon.getMinimumWidth(), likedIcon.getMinimumHeight());
            vh.agreeNum.setCompoundDrawables(likedIcon, null, null, null);
        }else{
            likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
            vh.agreeNum.setCompoundDrawables(likeIcon, null, null, null);
        }
        vh.userName.setText(item.data.uname);
        vh.time.setText(DateUtils.formatRelative(item.data.cdate));
        vh.content.setText(StringUtils.normalize(item.data.content).trim());
        // Counts are turned into strings because setText with an int would look up a string
        // resource.
        vh.agreeNum.setText(item.data.agr_cnt + "");
        vh.replyNum.setText(item.data.rep_cnt + "");
        // A new CommentReplyAdapter is built on every bind and kept on the item. ReplyLoadCallback
        // later refreshes it through comment.adapter after loading more replies.
        if(item.hasReplies){
            if(item.hasMoreReplies){
                vh.replyMoreView.setVisibility(View.VISIBLE);
            }else{
                vh.replyMoreView.setVisibility(View.GONE);
            }
            CommentReplyAdapter replyAdapter = new CommentReplyAdapter(item.replies, context);
            vh.replyList.setAdapter(replyAdapter);
            vh.replyView.setVisibility(View.VISIBLE);
            item.adapter = replyAdapter;
        }else{
            vh.replyView.setVisibility(View.GONE);
        }

        // Listeners are created on each bind so each one carries this row's current position, not
        // the one the recycled view showed before.
        vh.replyMoreView.setOnClickListener(new ReplyMoreClickListener(this, position));

        vh.replyNum.setOnClickListener(new ReplyClickListener(this, position));
        vh.agreeNum.setOnClickListener(new LikeClickListener(this, position));
        vh.replyList.setOnItemClickListener(new ReplyItemClickListener(this, position));
        vh.failedView.setOnClickListener(new RetrySendClickListener(this, position));

        views.put(position, v);
        return v;
    }

    /**
     * Swaps the list and invalidates, so the list rebuilds its rows rather than rebinding them.
     */
    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
        notifyDataSetInvalidated();
    }

    /**
     * updateComments and resetComments do the same thing: they swap the list and ask for a rebind
     * with notifyDataSetChanged.
     */
    public void updateComments(List<CommentItem> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void resetComments(List<CommentItem> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Asks for the next page from the item's lastTime cursor. The result is applied to the CommentItem
     * captured here, not to whatever sits at this position later.
     */
    void loadReplies(int position) {
        CommentItem comment = comments.get(position);
        commentApi.loadReplies(comment.data.id, comment.lastTime, comment.pageSize,
                new ReplyLoadCallback(this, comment));
    }

    /**
     * Resends the item's own content under the source set by setSource. The result is applied to
     * the CommentItem captured here, so a list change before the response arrives does not
     * redirect it.
     */
    void sendReply(int position) {
        CommentItem comment = comments.get(position);
        commentApi.sendComment(sourceType, sourceId,
                comment.data.content, childTypeId, childResId,
                new ReplySendCallback(this, comment));
    }

    /**
     * Submits a vote for the item's ID. LikeRequestCallback updates this captured CommentItem
     * before telling callback how the request went.
     */
    final void likeComment(int position, final LikeResultListener callback) {
        CommentItem item = comments.get(position);
        likeApi.submitVote(position, "true", (short) 45, String.valueOf(item.data.id),
                new LikeRequestCallback(this, item, callback));
    }
}
