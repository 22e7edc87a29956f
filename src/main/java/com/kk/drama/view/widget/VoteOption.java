/*
 * Holds one inflated vote option row, made of a name label, a percentage label and a progress bar,
 * bound to one vote item. setData must run before setProgress, because setProgress does nothing
 * while no item is set. setProgress turns the item's count into a whole percentage of the given
 * total. It fills the bar with that percentage and chooses the bar drawable and text color from
 * the selected flag and a 30 percent threshold. A tap on the progress bar, not on the whole row,
 * hands the item to the listener.
 */
package com.kk.drama.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kk.drama.KKDApp;
import com.kookong.app.data.yueju.ObjectVoteList;
import com.kookong.drama.R;

public class VoteOption {

    private View mContainer;
    private TextView mVoteoption_name;
    private TextView mVoteoption_percent;
    private ProgressBar mVoteoption_progressbar;

    private ObjectVoteList.Item mVoteItem;

    public interface OnVoteItemClickListener {
        void onVoteDetailVoteItemClick(ObjectVoteList.Item item);
    }
    OnVoteItemClickListener mOnVoteItemClickListener;

    public VoteOption(Context ctx) {
        // Inflated without a parent, so the caller must add getView() to a layout itself.
        mContainer = LayoutInflater.from(ctx).inflate(R.layout.layout_vote_option, null);
        mVoteoption_name = (TextView)mContainer.findViewById(R.id.voteoption_name);
        mVoteoption_percent = (TextView)mContainer.findViewById(R.id.voteoption_percent);
        mVoteoption_progressbar = (ProgressBar)mContainer.findViewById(R.id.voteoption_progressbar);
    }

    public void setData(final ObjectVoteList.Item vi) {
        this.mVoteItem = vi;
        mVoteoption_name.setText(vi.option);
        // The listener field is read at click time, so a listener set after setData still receives
        // clicks.
        mVoteoption_progressbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mOnVoteItemClickListener != null) {
                    mOnVoteItemClickListener.onVoteDetailVoteItemClick(vi);
                }
            }
        });
    }

    public void setProgress(int totalCount) {
        // The int total widens to float, and the option is drawn as not selected.
        this.setProgress(totalCount, false);
    }

    public void setProgress(float totalCount, boolean selected) {
        if (mVoteItem != null) {
            // Example: a count of 3 out of a total of 8 gives 37.5, which truncates to 37. A total
            // of 0 gives 0 instead of dividing.
            int percent = (int)(totalCount != 0 ? (mVoteItem.count / totalCount) * (float)100 : 0);
            mVoteoption_percent.setText(percent + "%");
            mVoteoption_progressbar.setProgress(percent);
            if (selected) {
                // The selected style wins regardless of the percentage.
                mVoteoption_progressbar.setProgressDrawable(KKDApp.getContext().getResources()
                        .getDrawable(R.drawable.vote_option_progressbar_selected));
                mVoteoption_percent.setTextColor(0xFF2B2F3A);
            } else {
                mVoteoption_percent.setTextColor(0xFF868B91);
                // Only values strictly above 30 get the other drawable, so exactly 30 uses the
                // plain one.
                if (percent > 30) {
                    mVoteoption_progressbar.setProgressDrawable(KKDApp.getContext().getResources()
                            .getDrawable(R.drawable.vote_option_progressbar_more_than_20));
                } else {
                    mVoteoption_progressbar.setProgressDrawable(KKDApp.getContext().getResources()
                            .getDrawable(R.drawable.vote_option_progressbar));
                }
            }
        }
    }

    public void setOnVoteItemClickListener(OnVoteItemClickListener onVoteItemClickListener) {
        this.mOnVoteItemClickListener = onVoteItemClickListener;
    }

    /**
     * Returns the inflated root view for the caller to attach.
     */
    public View getView() {
        return mContainer;
    }

}
