package com.kk.drama.view.reader;

import com.kk.drama.util.UiUtils;
import com.kookong.drama.R;

/**
 * 主题管理
 */
public class ThemeManager {
	/**
	 * Both styles are filled once in the constructor.
	 */
	public ThemeStyle dayTheme;
	public ThemeStyle nightTheme;
	/**
	 * Stays null until toggleTheme or setNightMode is called. getCurrent returns it as is.
	 */
	public ThemeStyle current;
	private boolean nightMode = false;
	/**
	 * Created on the first getInstance call and shared afterwards.
	 */
	public static ThemeManager instance;
	public ThemeManager() {
		dayTheme = new ThemeStyle();
		nightTheme = new ThemeStyle();
		initThemes();
	}
	public static ThemeManager getInstance(){
		if(instance == null){
			instance = new ThemeManager();
		}
		return instance;
	}

	private void initThemes() {
		dayTheme.setBackgroundColor(0xff222222);
		dayTheme.setRightTextColor(0xff7a7a7a);
		dayTheme.setTertiaryColor(0xff7a7a7a);
		dayTheme.setTextColor(0xff7a7a7a);
		dayTheme.setBorderColor(0xff7a7a7a);
		dayTheme.setFrameColor(0xff7a7a7a);
		dayTheme.setIconColor(0xffffffff);
		
		dayTheme.setRightIconRes(R.drawable.news_commeents_night);
		dayTheme.setNightIconRes(R.drawable.plot_day_icon_presseed);
		dayTheme.setDecreaseIcon(UiUtils.createSelector(R.drawable.plot_font_decrease_disabled,R.drawable.plot_font_decrease_disabled,R.drawable.plot_font_decrease));
		dayTheme.setIncreaseIcon(UiUtils.createSelector(R.drawable.plot_font_increase_disabled,R.drawable.plot_font_increase_disabled,R.drawable.plot_font_incease));
		
		nightTheme.setTextColor(0xff2a303a);
		nightTheme.setTertiaryColor(0xff2a303a);
		nightTheme.setBackgroundColor(0xfffafafa);
		nightTheme.setRightTextColor(0xfff35379);
		nightTheme.setIconColor(0xffa1b5c6);
		
		nightTheme.setRightIconRes(R.drawable.news_detial_comments_icon);
		nightTheme.setNightIconRes(R.drawable.plot_night_icon_normal);
		// Only nightTheme sets these. The shadow runs from translucent black to fully transparent.
		// dayTheme leaves both at 0.
		nightTheme.setAccentColor(0x30000000);
		nightTheme.setSecondaryColor(0x00000000);
		
		nightTheme.setFrameColor(0xffd8d8d8);
		nightTheme.setFrameColor(0xffd8d8d8);
		nightTheme.setDecreaseIcon(UiUtils.createSelector(R.drawable.plot_font_decrease,R.drawable.plot_font_decrease,R.drawable.plot_font_decrease_disabled));
		nightTheme.setIncreaseIcon(UiUtils.createSelector(R.drawable.plot_font_incease,R.drawable.plot_font_incease,R.drawable.plot_font_increase_disabled));
		
		nightTheme.setBorderColor(0xfff35379);
		
	
	}
	/**
	 * Each call flips nightMode and swaps current.
	 */
	public void toggleTheme() {
		if(!nightMode){
			current = dayTheme;
			nightMode = true;
		}else{
			current = nightTheme;
			nightMode = false;
		}
	}
	/**
	 * true selects dayTheme and false selects nightTheme.
	 */
	public void setNightMode(boolean nightMode) {
		this.nightMode = nightMode;
		if(this.nightMode){
			current = dayTheme;
		}else {
			current = nightTheme;
		}
	}

	public ThemeStyle getCurrent(){
		return current;
	}
}
