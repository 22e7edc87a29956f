/*
 * Tracks the display state of one comment and the part of its replies now shown. The full reply
 * list lives in data.replayDataList.list, and showReplies rebuilds replies as its first
 * shownReplyCount entries after each change. data must be set before initReplies, appendReplies or
 * addReply is called.
 */
package com.kk.drama.model;

import android.widget.BaseAdapter;

import com.kookong.app.data.yueju.CommentList.CommentData;
import com.kookong.app.data.yueju.CommentList.CommentReplyData;
import com.kookong.app.data.yueju.CommentList.CommentReplyDataList;

import java.util.ArrayList;
import java.util.List;

public class CommentItem {
	public CommentData data;
	public boolean expanded = false;
	public boolean hasReplies = false;
	public boolean hasMoreReplies = false;
	public int replyCount = 0;
	public int pageSize = 15;
	public String lastTime;
	public boolean syncing = false;
	public long remoteId = -1;
	public boolean liked = false;		// 赞过
	
	public List<CommentReplyData> replies = new ArrayList<CommentReplyData>();
	
	public int position;
	public BaseAdapter adapter;		// 所用适配器
	
	public int shownReplyCount;
	
	public CommentItem(){
	}
	
	public void initReplies(int position){
		this.position = position;

		// With no loaded replies, hasReplies and hasMoreReplies keep their earlier values.
		if(data.replayDataList.list.size() == 0){
			shownReplyCount = 0;
			return;
		}
		// at most three replies are shown at first
		if(data.rep_cnt > 3){
			// rep_cnt may count more replies than were loaded, so only those loaded are shown.
			shownReplyCount = Math.min(3, data.replayDataList.list.size());
			// For example, rep_cnt 10 with 5 replies loaded shows 3 and flags more, while rep_cnt
			// 3 shows all that are loaded.
			hasMoreReplies = true;
		}else{
			shownReplyCount = data.replayDataList.list.size();
			hasMoreReplies = false;
		}
		
		hasReplies = true;
		lastTime = data.replayDataList.lastTime;
		showReplies(shownReplyCount);
	}
	
	private void showReplies(int count){
		replies.clear();
		// addAll copies the subList view into replies, and count must not exceed the size of the
		// source list.
		replies.addAll(data.replayDataList.list.subList(0, count));
	}
	
	public void appendReplies(int size, CommentReplyDataList replylist){
		lastTime = replylist.lastTime;
		data.replayDataList.list.addAll(replylist.list);

		// For example, with 3 shown, a size of 15, and 8 replies added to the 5 loaded, the result
		// is min(18, 13) = 13.
		this.shownReplyCount = Math.min(shownReplyCount + size, data.replayDataList.list.size());
		showReplies(shownReplyCount);
	}
	
	public void addReply(CommentReplyData replyData){
		// The new reply goes to the front and the shown count grows by one, so the new reply
		// becomes visible and the ones already shown stay.
		data.replayDataList.list.add( 0, replyData);
		
		this.shownReplyCount=shownReplyCount+ 1;
		data.rep_cnt += 1;
		if(data.replayDataList.list.size() > 0){
			hasReplies = true;
		}
		showReplies(shownReplyCount);
	}
}
