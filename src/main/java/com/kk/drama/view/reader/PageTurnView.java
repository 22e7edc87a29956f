/*
 * Draws a horizontal slide between BasePageView's currentBitmap and nextBitmap, split at the
 * offset currentX - startX, with a gradient shadow along the moving edge. The shadow colors are
 * read from the current theme once, when the view is constructed.
 */
package com.kk.drama.view.reader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import com.kk.drama.util.UiUtils;

/**
 * 翻页效果
 */
public class PageTurnView extends BasePageView{
	private GradientDrawable shadowDrawable;
	private float shadowWidth;
	private int startColor = ThemeManager.getInstance().getCurrent().getAccentColor();
	private int endColor = ThemeManager.getInstance().getCurrent().getSecondaryColor();
	public PageTurnView(){
		int[] color = { startColor, endColor };
		shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color);
		// Converts the shadow width of 35dp to pixels through UiUtils.
		shadowWidth = UiUtils.dpToPx(35.0F);
	}
	@Override
	protected void drawPage(Canvas canvas) {
		// Drawing a recycled bitmap throws, so a frame where either bitmap is missing or recycled
		// is skipped.
		if(nextBitmap == null){
			return;
		}
		if(nextBitmap.isRecycled()){
			return;
		}
		if(currentBitmap == null){
			return;
		}
		if(currentBitmap.isRecycled()){
			return;
		}
		int dx = (int)(currentX - startX);
		
		canvas.save();
		
		int w = currentBitmap.getWidth();
		int h = currentBitmap.getHeight();
		// The clip keeps the shadow inside the page. save and restore undo the clip so later
		// drawing is not affected.
		canvas.clipRect(0, 0, w, h);
		
		// Example with w=1000 and dx=300: columns 300..1000 of current stay in place, the
		// rightmost 300 columns of next fill 0..300, and the shadow starts at 300.
		if(dx > 0){// 翻上一页
			canvas.drawBitmap(currentBitmap, new Rect(dx, 0, w, h), new Rect(dx,0,w, h),null);
			canvas.drawBitmap(nextBitmap, new Rect(w-dx, 0, w, h), new Rect(0,0,dx, h),null);
			
			drawShadow(canvas, dx, h);
		}else{
			
			// 向左翻页
			canvas.drawBitmap(nextBitmap, new Rect(w+dx, 0, w, h), new Rect(w+dx,0,w, h),null);
			canvas.drawBitmap(currentBitmap, new Rect(-dx, 0, w, h), new Rect(0,0,w+dx, h),null);
			
			// Example with dx=-300: columns 700..1000 of next stay in place, columns 300..1000 of
			// current slide to 0..700, and the shadow starts at 700. With dx=0, current is drawn
			// whole and the shadow at x=w is clipped away.
			drawShadow(canvas, w+dx, h);
		}
		
		canvas.restore();
	}
	public void drawShadow(Canvas canvas, int x, int h){
		if (shadowDrawable != null) {
			// The gradient runs left to right from the start color, so its start color sits at x.
			shadowDrawable.setBounds(x, 0, (int)(x+shadowWidth), h);
			shadowDrawable.draw(canvas);
		}
	}
}
