/*
 * Holds the day and night ThemeStyle palettes, both filled once by the constructor, plus a current
 * reference to the active one. Views in this package read their colors through
 * getInstance().getCurrent() whenever they bind or refresh. Switching themes therefore changes
 * only what is re-read afterwards, such as applyTheme or notifyDataSetChanged on the grids.
 * current is assigned only by toggleTheme or setNightMode.
 */
package com.kk.drama.view.reader;

import com.kk.drama.util.UiUtils;
import com.kookong.drama.R;

/**
 * 主题管理
 */
public class ThemeManager {
	public ThemeStyle nightTheme;
	public ThemeStyle dayTheme;
	public ThemeStyle current;
	private boolean nightMode = false;
	public static ThemeManager instance;
	public ThemeManager() {
		nightTheme = new ThemeStyle();
		dayTheme = new ThemeStyle();
		initThemes();
	}
	/**
	 * Creates the shared instance on the first call and returns that same object after that.
	 */
	public static ThemeManager getInstance(){
		if(instance == null){
			instance = new ThemeManager();
		}
		return instance;
	}

	/**
	 * The selector Drawables are created here, so each palette holds one Drawable per font icon,
	 * and applyTheme hands those to the buttons.
	 */
	private void initThemes() {
		nightTheme.setBackgroundColor(0xff222222);
		nightTheme.setRightTextColor(0xff7a7a7a);
		nightTheme.setTertiaryColor(0xff7a7a7a);
		nightTheme.setTextColor(0xff7a7a7a);
		nightTheme.setBorderColor(0xff7a7a7a);
		nightTheme.setFrameColor(0xff7a7a7a);
		nightTheme.setIconColor(0xffffffff);
		
		nightTheme.setRightIconRes(R.drawable.news_commeents_night);
		nightTheme.setNightIconRes(R.drawable.plot_day_icon_presseed);
		nightTheme.setDecreaseIcon(UiUtils.createSelector(R.drawable.plot_font_decrease_disabled,R.drawable.plot_font_decrease_disabled,R.drawable.plot_font_decrease));
		nightTheme.setIncreaseIcon(UiUtils.createSelector(R.drawable.plot_font_increase_disabled,R.drawable.plot_font_increase_disabled,R.drawable.plot_font_incease));
		
		dayTheme.setTextColor(0xff2a303a);
		dayTheme.setTertiaryColor(0xff2a303a);
		dayTheme.setBackgroundColor(0xfffafafa);
		dayTheme.setRightTextColor(0xfff35379);
		dayTheme.setIconColor(0xffa1b5c6);
		
		dayTheme.setRightIconRes(R.drawable.news_detial_comments_icon);
		dayTheme.setNightIconRes(R.drawable.plot_night_icon_normal);
		// Only dayTheme sets these. The shadow runs from translucent black to fully transparent.
		// nightTheme leaves both at 0.
		dayTheme.setAccentColor(0x30000000);
		dayTheme.setSecondaryColor(0x00000000);
		
		dayTheme.setFrameColor(0xffd8d8d8);
		dayTheme.setFrameColor(0xffd8d8d8);
		dayTheme.setDecreaseIcon(UiUtils.createSelector(R.drawable.plot_font_decrease,R.drawable.plot_font_decrease,R.drawable.plot_font_decrease_disabled));
		dayTheme.setIncreaseIcon(UiUtils.createSelector(R.drawable.plot_font_incease,R.drawable.plot_font_incease,R.drawable.plot_font_increase_disabled));
		
		dayTheme.setBorderColor(0xfff35379);
		
	
	}
	/**
	 * Flips based on the nightMode flag rather than on current, so on a fresh instance the first
	 * call selects nightTheme.
	 */
	public void toggleTheme() {
		if(!nightMode){
			current = nightTheme;
			nightMode = true;
		}else{
			current = dayTheme;
			nightMode = false;
		}
	}
	/**
	 * true selects nightTheme and false selects dayTheme.
	 */
	public void setNightMode(boolean nightMode) {
		this.nightMode = nightMode;
		if(this.nightMode){
			current = nightTheme;
		}else {
			current = dayTheme;
		}
	}

	public ThemeStyle getCurrent(){
		return current;
	}
}
