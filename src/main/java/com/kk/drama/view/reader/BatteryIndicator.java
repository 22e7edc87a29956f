/*
 * Draws a small battery glyph: a stroked rounded body, a filled nub on its right, and a filled bar
 * whose width follows the charge level. Sizes are fixed in the constructor, in pixels converted
 * from dp, and the colour is taken once from the current theme there. setProgress only rebuilds
 * the fill rectangle, and draw paints all three shapes translated to the given origin.
 */
package com.kk.drama.view.reader;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.kk.drama.util.UiUtils;

public class BatteryIndicator {
    /**
     * Level in percent; setProgress keeps it between 10 and 100.
     */
    private float progress = 0;
    private float strokeWidth = 2;
    private float batteryHeight = UiUtils.dpToPx(10);
    private float batteryWidth = UiUtils.dpToPx(20);
    private float nubHeight = UiUtils.dpToPx(5);
    private float nubWidth = UiUtils.dpToPx(2);
    private float padding = 1;
    /**
     * Inner area left after the stroke and a 1 px padding on each side. If dpToPx(20) gives 40,
     * innerWidth is 40 − 2 − 2 = 36.
     */
    private float innerHeight = batteryHeight - strokeWidth - padding * 2;
    private float innerWidth = batteryWidth - strokeWidth - padding * 2;

    private RectF bodyRect;
    private RectF nubRect;
    private RectF fillRect ;

    private Paint paint;

    public BatteryIndicator() {
        paint = new Paint();
        paint.setColor(ThemeManager.getInstance().getCurrent().getTertiaryColor());
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);

        bodyRect = new RectF(0, 0, batteryWidth, batteryHeight);
        nubRect = new RectF(batteryWidth, (batteryHeight - nubHeight)
                / 2, batteryWidth + nubWidth,
                (batteryHeight - nubHeight) / 2 + nubHeight);
        // With progress 0 the left edge is 1 + 1 + 36 = 38 and the right edge is 40 − 2 = 38, so
        // the bar has zero width until setProgress is called.
        fillRect = new RectF(strokeWidth / 2 + padding + innerWidth * ((100 - progress) / 100), padding + strokeWidth / 2,
                batteryWidth - padding * 2, padding + strokeWidth / 2 + innerHeight);
    }

    public float getTotalWidth(){
        return batteryWidth + nubWidth;
    }

    public float getHeight(){
        return batteryHeight;
    }

    /**
     * A level of 0 still shows a tenth of the bar, and 150 shows it full.
     */
    public void setProgress(int progress ){
        this.progress = progress;
        if (this.progress > 100) {
            this.progress = 100;
        }else if (this.progress < 10) {
            this.progress = 10;
        }
        // The fill grows from the left; with innerWidth 36, level 50 puts the right edge at 2 + 18
        // = 20.
        fillRect = new RectF(padding * 2, padding + strokeWidth / 2,
                padding * 2 + innerWidth * this.progress / 100, padding + strokeWidth / 2 + innerHeight);
    }

    public void draw(Canvas canvas, float x, float y) {
        canvas.save();
        // The origin is shifted by a full strokeWidth so the outline, which is centred on
        // bodyRect's edges, isn't cut off at x or y.
        canvas.translate(strokeWidth + x, strokeWidth + y);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(bodyRect, 2, 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(nubRect, 2, 2, paint);
        // The stroke width is lowered for the fill; the next draw sets it back to strokeWidth
        // before the outline.
        paint.setStrokeWidth(1);
        canvas.drawRect(fillRect, paint);

        canvas.restore();
    }
}
