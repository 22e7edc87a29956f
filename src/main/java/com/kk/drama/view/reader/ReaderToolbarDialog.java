/*
 * A full-screen transparent dialog holding the reader toolbar: title bar, night, font and episode
 * buttons, and a ViewFlipper op bar. The constructor stores the listener and the drama detail,
 * then setupWindow inflates the layout, binds the views, applies the theme, attaches the listener
 * classes of this package and sets the window flags. Its package-private fields are read and
 * changed directly by those listener classes. Choices from either episode grid come back through
 * the ReaderDialogListener methods, which report to ReaderActionListener and then close the
 * dialog.
 */
package com.kk.drama.view.reader;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.kk.drama.util.UiUtils;
import com.kk.drama.view.adapter.DetailEpisodeAdapter;
import com.kk.drama.view.adapter.ReaderDialogListener;
import com.kk.drama.view.widget.NotScrollGridView;
import com.kookong.app.data.yueju.DramaDetailData;
import com.kookong.drama.R;

public class ReaderToolbarDialog extends Dialog implements ReaderDialogListener{
	/**
	 * Each shown caller checks this for null before calling it.
	 */
	ReaderActionListener listener;
	private View rootView;
	private ImageView nightButton;
	private ImageView leftMenuButton;
	ImageView fontSizeButton;
	TextView episodeButton;
	private TextView titleText;
	private View titleBar;
	private TextView rightMenuText;
	private GridView moreEpisodeGrid;

	/**
	 * Child 0 is shown by EpisodeToggleListener, child 1 by FontSizeToggleListener and child 2 by
	 * showMoreEpisodes. A panel counts as open only when the bar is visible and that child is
	 * displayed.
	 */
	ViewFlipper opBar;
	private View toolbar;
	private LinearLayout fontSizeToolbar;
	ImageView fontIncreaseButton;
	ImageView fontDecreaseButton;
	NotScrollGridView episodeGrid;
	/**
	 * Supplies aen for the grid count and resId as the read-record key to EpisodeGridAdapter. It
	 * is also passed to DetailEpisodeAdapter.
	 */
	DramaDetailData detail;
	
	public ReaderToolbarDialog(Context context,DramaDetailData detail,ReaderActionListener l) {
		super(context, R.style.FullHeightTransparentDialog);
		this.listener=l;
		this.detail=detail;
		// Runs in the constructor, so every view field is bound as soon as construction finishes.
		setupWindow();
	}
	
	public void setupWindow() {
		rootView = UiUtils.inflate(R.layout.layout_dramareader_toolbar, getContext());
		// Must come before bindViews, because findViewById searches this content.
		setContentView(rootView);

		bindViews();
		// bindListeners uses the fields filled by bindViews and would hit null fields if run
		// first.
		bindListeners();

		
		final Window window = getWindow();
		WindowManager.LayoutParams wnd = window.getAttributes();
		
		// Clearing fullscreen and no-limits and forcing not-fullscreen keeps the status bar
		// visible above the dialog.
		window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		window.setAttributes(wnd);
		
		
		// A match-parent window lets the root view cover the whole screen, so ToolbarTouchListener
		// gets touches outside the toolbar.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}
	public void bindViews() {
		nightButton = (ImageView) findViewById(R.id.dramareader_night);
		fontSizeButton = (ImageView) findViewById(R.id.dramareader_fontsize);
		episodeButton = (TextView) findViewById(R.id.dramareader_epis);
		titleText = (TextView) findViewById(R.id.dramareader_titlebar_tv);
		titleBar = findViewById(R.id.dramareader_titlebar);
		leftMenuButton = (ImageView)findViewById(R.id.dramareader_titlebar_left_menu);
		episodeGrid=(NotScrollGridView)findViewById(R.id.dramareader_epi_grid);
		moreEpisodeGrid=(GridView)findViewById(R.id.dramareader_epi_grid_more);
		opBar = (ViewFlipper) findViewById(R.id.dramareader_op_bar);
		fontIncreaseButton=(ImageView)findViewById(R.id.dramareader_fontsize_toolbar_increase);
		fontDecreaseButton=(ImageView)findViewById(R.id.dramareader_fontsize_toolbar_decrease);
		toolbar=findViewById(R.id.dramareader_toolbar);
		rightMenuText=(TextView)findViewById(R.id.dramareader_titlebar_right_menu);
		fontSizeToolbar=(LinearLayout)findViewById(R.id.dramareader_fontsize_toolbar);
		// At this point neither grid has an adapter yet, so only the color and icon part of
		// applyTheme runs.
		applyTheme();
	}
	
	/**
	 * Re-reads every color and icon from ThemeManager's current palette and refreshes any existing
	 * grid adapters. Call it again after the theme changes.
	 */
	public void applyTheme(){
		// The cast holds because showMoreEpisodes is the only place that sets an adapter on this
		// grid.
		if(moreEpisodeGrid.getAdapter() != null){
			((EpisodeGridAdapter)moreEpisodeGrid.getAdapter()).notifyDataSetChanged();
		}
		// The cast holds because setupEpisodeGrid is the only place that sets an adapter on this
		// grid.
		if(episodeGrid.getAdapter() != null){
			((DetailEpisodeAdapter)episodeGrid.getAdapter()).refresh();
		}
		episodeGrid.setBackgroundColor(ThemeManager.getInstance().getCurrent().getBackgroundColor());
		moreEpisodeGrid.setBackgroundColor(ThemeManager.getInstance().getCurrent().getBackgroundColor());
		fontSizeToolbar.setBackgroundColor(ThemeManager.getInstance().getCurrent().getBackgroundColor());
		

		nightButton.setImageResource(ThemeManager.getInstance().getCurrent().getNightIconRes());
		episodeButton.setTextColor(ThemeManager.getInstance().getCurrent().getTextColor());
		titleText.setTextColor(ThemeManager.getInstance().getCurrent().getTextColor());
		titleBar.setBackgroundColor(ThemeManager.getInstance().getCurrent().getBackgroundColor());
		toolbar.setBackgroundColor(ThemeManager.getInstance().getCurrent().getBackgroundColor());

		rightMenuText.setTextColor(ThemeManager.getInstance().getCurrent().getRightTextColor());
		rightMenuText.setCompoundDrawablesWithIntrinsicBounds(ThemeManager.getInstance().getCurrent().getRightIconRes(), 0, 0, 0);
		
		fontDecreaseButton.setImageDrawable(ThemeManager.getInstance().getCurrent().getDecreaseIcon());
		fontIncreaseButton.setImageDrawable(ThemeManager.getInstance().getCurrent().getIncreaseIcon());
	}
	public void bindListeners() {
		rightMenuText.setOnClickListener(new DetailClickListener(this));
		rootView.setOnTouchListener(new ToolbarTouchListener(this));

		nightButton.setOnClickListener(new NightModeClickListener(this));

		fontSizeButton.setOnClickListener(new FontSizeToggleListener(this));

		leftMenuButton.setOnClickListener(new BackClickListener(this));
		episodeButton.setOnClickListener(new EpisodeToggleListener(this));
		fontDecreaseButton.setOnClickListener(new FontDecreaseClickListener(this));
		fontIncreaseButton.setOnClickListener(new FontIncreaseClickListener(this));
	}
	
	public void setTitleText(String s){
		titleText.setText(s);
	}

	public void setRightText(int s){
		// Appending "" turns the int into text. setText(int) would treat it as a string resource
		// id.
		rightMenuText.setText(s+"");
	}
	
	/**
	 * Called lazily by EpisodeToggleListener the first time the episode panel opens. Passing this
	 * lets DetailEpisodeAdapter call back into showMoreEpisodes and onEpisodeChosen.
	 */
	void setupEpisodeGrid(DramaDetailData dd){
		DetailEpisodeAdapter del=new DetailEpisodeAdapter(dd,this);
		episodeGrid.setAdapter(del);
	}
	@Override
	public void showMoreEpisodes(int num){
		// The adapter is created once and reused on later calls.
		if(moreEpisodeGrid.getAdapter()==null){
			EpisodeGridAdapter pga=new EpisodeGridAdapter(this);
			moreEpisodeGrid.setAdapter(pga);
		}
		// Only switches the flipper to child 2 and leaves the bar's visibility unchanged.
		opBar.setDisplayedChild(2);
	}
	
	@Override
	public void onEpisodeChosen(int position) {
		if(listener!=null){
			listener.onEpisodeSelected(position);
		}
		refreshAdapters();
		dismiss();
		opBar.setVisibility(View.INVISIBLE);
		episodeButton.setTextColor(ThemeManager.getInstance().getCurrent().getTextColor());
	}
	
	public void refreshAdapters() {
		if(moreEpisodeGrid.getAdapter()!=null){
			((EpisodeGridAdapter)moreEpisodeGrid.getAdapter()).notifyDataSetChanged();
		}
		if(episodeGrid.getAdapter()!=null){
			((DetailEpisodeAdapter)episodeGrid.getAdapter()).refresh();
		}
	
	}
}
