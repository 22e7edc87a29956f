/*
 * Holds the comments shown for one resource. Server pages are wrapped into CommentItem objects,
 * new local comments are inserted right after the first page, and comments stored by
 * FailedCommentDao can be appended. total and firstPageCount come from the pages passed to
 * setPage.
 */
package com.kk.drama.model;

import com.kk.drama.dao.FailedCommentDao;
import com.kookong.app.data.yueju.CommentList;
import com.kookong.app.data.yueju.CommentList.CommentData;
import com.kookong.app.data.yueju.CommentList.CommentReplyData;

import java.util.ArrayList;
import java.util.List;

public class CommentDataSet {
	public int total = 0;				// 总的评论数
	public int firstPageCount = 0;		// 首页的返回的条数
	public List<CommentItem> comments = new ArrayList<CommentItem>();
	
	public void setPage(CommentList comments, int p){
		// A zero or negative total leaves the earlier count unchanged.
		if(comments.total > 0){
			total = comments.total;
		}

		// Only page 1 sets firstPageCount, which becomes the insert index that addCommentWithSync
		// uses.
		if(p == 1) firstPageCount = comments.commentList.size();
		fillItems(comments, p);
	}
	
	public void fillItems(CommentList comments, int p){
		for(CommentData cdata: comments.commentList){
			CommentItem item = new CommentItem();
			item.data = cdata;
			// The page number is stored as the item's position.
			item.initReplies(p);
			this.comments.add(item);
		}
	}
	
	public void addPage(CommentList comments, int p){
		fillItems(comments, p);
	}
	
	public void clear(){
		comments.clear();
	}
	
	public void addComment(final CommentData comment, final int position){
		addCommentWithSync(comment, position, false, null, null, null, null);
	}
	
	public void addCommentWithSync(final CommentData comment, final int position, boolean sync, String typeId, final String resId, final String childTypeId, final String childResId){
		CommentItem item = new CommentItem();
		item.data = comment;
		item.syncing = sync;
		item.remoteId = -1;
		item.initReplies(position);
		// comments must hold at least firstPageCount items here, or List.add throws
		// IndexOutOfBoundsException, and clear does not reset firstPageCount.
		comments.add(firstPageCount, item);
		if(sync){
			// With sync set, the content is stored through FailedCommentDao, and the id it returns
			// replaces the -1 remoteId.
			item.remoteId = FailedCommentDao.getInstance().insertFailedComment(typeId, resId, childTypeId, childResId, comment.content);
		}
	}
	
	public void addReplyAt(CommentReplyData replyData, int index){
		// index must be a valid list index, or get throws.
		CommentItem item = comments.get(index);
		item.addReply(replyData);
	}
	

	public void loadComments(short type, String resId, String childTypeId, String childResId, int position) {
		// The type is turned into its decimal string for the query.
		List<CommentItem> fcomments = FailedCommentDao.getInstance().queryFailedComments(type+"", resId, childTypeId, childResId, position);
		if(fcomments.size() > 0){
			comments.addAll(fcomments);
		}
	}
}
