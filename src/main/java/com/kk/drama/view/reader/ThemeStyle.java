/*
 * A plain mutable palette with no logic, filled by ThemeManager and read by the reader views. The
 * int color fields hold ARGB values and the Res fields hold drawable resource ids. Fields that are
 * never set stay at 0 or null. backgroundColor and textColor style the toolbar, title bar and
 * grids. accentColor and secondaryColor feed PageTurnView's shadow gradient.
 */
package com.kk.drama.view.reader;

import android.graphics.drawable.Drawable;

/**
 * 主题配色，包括背景色、文字色、图标等
 */
public class ThemeStyle {
	private int textColor;
	private int backgroundColor;
	/**
	 * Passed to setCompoundDrawablesWithIntrinsicBounds as the right menu text's left drawable,
	 * where 0 means no drawable.
	 */
	private int rightIconRes;
	private int nightIconRes;//夜间模式图标
	private int tertiaryColor;
	private int rightTextColor;
	/**
	 * Each palette holds a single Drawable per icon, and applyTheme gives it to the matching font
	 * button.
	 */
	private Drawable increaseIcon;
	private Drawable decreaseIcon;
	private int accentColor; // 翻页阴影渐变起始色
	private int secondaryColor;// 次颜色
	private int iconColor;
	/**
	 * EpisodeGridAdapter paints this on each episode cell's adapter_grid_epi_bkg view.
	 */
	private int frameColor;//按钮边框颜色
	private int borderColor;

	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public Drawable getIncreaseIcon() {
		return increaseIcon;
	}

	public void setIncreaseIcon(Drawable increaseIcon) {
		this.increaseIcon = increaseIcon;
	}

	public Drawable getDecreaseIcon() {
		return decreaseIcon;
	}

	public void setDecreaseIcon(Drawable decreaseIcon) {
		this.decreaseIcon = decreaseIcon;
	}

	public int getFrameColor() {
		return frameColor;
	}

	public void setFrameColor(int frameColor) {
		this.frameColor = frameColor;
	}

	public int getAccentColor() {
		return accentColor;
	}

	public void setAccentColor(int accentColor) {
		this.accentColor = accentColor;
	}

	public int getSecondaryColor() {
		return secondaryColor;
	}

	public void setSecondaryColor(int secondaryColor) {
		this.secondaryColor = secondaryColor;
	}

	public int getIconColor() {
		return iconColor;
	}

	public void setIconColor(int iconColor) {
		this.iconColor = iconColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public int getRightIconRes() {
		return rightIconRes;
	}

	public void setRightIconRes(int rightIconRes) {
		this.rightIconRes = rightIconRes;
	}

	public int getNightIconRes() {
		return nightIconRes;
	}

	public void setNightIconRes(int nightIconRes) {
		this.nightIconRes = nightIconRes;
	}

	public int getRightTextColor() {
		return rightTextColor;
	}

	public void setRightTextColor(int rightTextColor) {
		this.rightTextColor = rightTextColor;
	}

	public int getTertiaryColor() {
		return tertiaryColor;
	}

	public void setTertiaryColor(int tertiaryColor) {
		this.tertiaryColor = tertiaryColor;
	}

}
