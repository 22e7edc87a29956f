/*
 * Lays out an episode's HTML-like text into pages of fixed height and draws one page at a time
 * onto a bitmap with a footer. paginate splits the content into paragraphs and breaks each
 * paragraph into lines that fit the screen width under textPaint. It also appends a comment-entry
 * line marked with <cm> and groups the lines into TextPage objects of linesPerPage lines each.
 * TextPage.renderTo calls back into drawLines, which erases the bitmap, draws the footer and the
 * lines, and records the comment line's tap rectangle on the page. changeFontSize recomputes line
 * metrics and margins and calls paginate again with the last episode.
 */
package com.kk.drama.view.reader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;

import com.kk.drama.util.DateUtils;
import com.kk.drama.util.DeviceUtils;
import com.kk.drama.util.Logger;
import com.kk.drama.util.UiUtils;
import com.kookong.app.data.yueju.DramaEpisodeList.DramaEpisodeData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DramaTextRenderer {

    /**
     * Set by updateLineMetrics; buildPages starts a new page each time this many lines are filled.
     */
    private int linesPerPage = 0;
    /**
     * Used as the top and bottom margin in the line count, as the horizontal slack when breaking
     * lines, and to place the footer.
     */
    private int margin = UiUtils.dpToPx(30);
    private float lineSpacing;
    private int leftMargin;

    /**
     * Sizes in dp; index 2 makes 20 dp the starting size.
     */
    private int[] fontSizes = new int[]{15, 17, 20, 22, 24};
    private int fontSizeIndex = 2;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int fontSize = UiUtils.dpToPx(fontSizes[fontSizeIndex]);
    private int backgroundColor = 0;
    private float rightPadding = UiUtils.dpToPx(16);

    private float textWidth;
    private float textHeight;
    private float baselineY = 0;
    private Paint footerPaint;
    private int footerFontSize = UiUtils.dpToPx(12);
    private BatteryIndicator batteryIndicator = new BatteryIndicator();
    /**
     * Last episode passed to paginate without being null; changeFontSize reuses it.
     */
    private DramaEpisodeData episode;

    public DramaTextRenderer() {
        initLayout();
    }

    /**
     * The text area is the whole screen size, and the text, label, footer and background colours
     * come from the current theme.
     */
    private void initLayout() {
        textWidth = DeviceUtils.getScreenSize()[0];
        textHeight= DeviceUtils.getScreenSize()[1];

        Logger.debug("mTextContentWidth " + textWidth);
        Logger.debug("mTextContentHeigh " + textHeight);

        textPaint.setTextSize(fontSize);
        titlePaint.setTextSize(UiUtils.dpToPx(15));
        titlePaint.setColor(ThemeManager.getInstance().getCurrent().getBorderColor());
        titlePaint.setTextAlign(Align.RIGHT);
        textPaint.setColor(ThemeManager.getInstance().getCurrent().getTextColor());
        backgroundColor = ThemeManager.getInstance().getCurrent().getBackgroundColor();

        footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        footerPaint.setTextSize(footerFontSize);
        footerPaint.setColor(ThemeManager.getInstance().getCurrent().getTertiaryColor());

        // Centres the footer baseline in the bottom margin band. For example, with margin 60,
        // footer size 24 and height 1920, the baseline is 1920 − 18 = 1902.
        baselineY = textHeight - (margin - footerFontSize) / 2;

        updateLineMetrics();
        updateMargins();
    }

    public void setBatteryLevel(int level) {
        batteryIndicator.setProgress(level);
    }

    /**
     * A null episode gives an empty list and leaves the stored episode unchanged.
     */
    public List<TextPage> paginate(DramaEpisodeData episode) {
        if (episode == null) {
            return new ArrayList<TextPage>();
        }
        this.episode = episode;
        List<String> lines = new ArrayList<String>();
        // The suffix closes the last paragraph, adds an empty one and adds a paragraph wrapped in
        // <cm>. That paragraph becomes one line, which drawLines renders as the right-aligned
        // comment entry.
        String[] paragraphs = splitParagraphs(episode.content + "</p><p></p><p><cm>大家来吐槽</cm>");
        for (int i = 0; i < paragraphs.length; i++) {
            String para = paragraphs[i];
            List<String> paraLines = breakLines(para);
            lines.addAll(paraLines);
        }
        List<TextPage> pages = buildPages(lines, episode);
        return pages;
    }

    private String[] splitParagraphs(String text) {
        // Splits on paragraph boundaries, strips the leftover tags, turns &nbsp; into two spaces
        // and indents every paragraph with eight spaces.
        String[] paragraphs = text.split("</p><p>");
        if(paragraphs != null){
            for(int i=0;i<paragraphs.length;i++){
                paragraphs[i] = paragraphs[i].replaceAll("</p><p>", "")
                        .replaceAll("&nbsp;", "  ")
                        .replaceAll("<p>", "")
                        .replaceAll("</p>", "");
                paragraphs[i] = "        " + paragraphs[i];
            }
        }

        return paragraphs;
    }

    private List<String> breakLines(String text) {
        List<String> lines = new ArrayList<String>();

        while (text.length() > 0) {
            // The check trims first because splitParagraphs prefixed eight spaces. A <cm>
            // paragraph stays one line however wide it is.
            if(text.trim().startsWith("<cm>")){
                lines.add(text);
                break;
            }

            // Counts the characters that fit in textWidth − margin px, measured from the start;
            // for example, 1020 px on a 1080 px screen with margin 60.
            int length = textPaint.breakText(text, true, textWidth - margin,
                    null);

            // Zero means not even one character fits; an empty line is added and the loop ends
            // with the rest of the paragraph unplaced.
            if (length <= 0) {
                lines.add("");
                break;
            }

            lines.add(text.substring(0, length));
            text = text.substring(length);

            Logger.debug("lines ==> " + lines.get(lines.size()-1));
        }

        return lines;
    }

    /**
     * The first page is created before the loop, so an empty line list still yields one page. For
     * example, 25 lines with linesPerPage 10 give pages of 10, 10 and 5 lines.
     */
    private List<TextPage> buildPages(List<String> lines, DramaEpisodeData episode) {
        List<TextPage> pages = new ArrayList<TextPage>();
        List<String> pageLines = new ArrayList<String>();
        TextPage firstPage = new TextPage(this, pageLines, episode);
        pages.add(firstPage);
        for (int i = 0; i < lines.size(); i++) {
            if (pageLines.size() == linesPerPage) {
                pageLines = new ArrayList<String>();
                TextPage page = new TextPage(this, pageLines, episode);
                pages.add(page);
            }
            pageLines.add(lines.get(i));
        }
        return pages;
    }

    /**
     * The bitmap is erased before the page checks, so a null page or null line list still leaves a
     * blank background.
     */
    void drawLines(TextPage textPage, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        bitmap.eraseColor(backgroundColor);

        if (textPage == null) {
            return;
        }
        if (textPage.getLines() == null) {
            return;
        }
        long start = System.currentTimeMillis();
        Canvas canvas = new Canvas(bitmap);
        int posY = 0;
        List<String> lines = textPage.getLines();
        if (lines != null && lines.size() > 0) {
            canvas.drawBitmap(bitmap, 0, 0, null);
            drawFooter(canvas, textPage);

            // The first baseline sits fontSize + margin below the top, and each line advances by
            // fontSize + lineSpacing, the same pitch linesPerPage was computed with. For example,
            // fontSize 40 and margin 60 give baselines at 100, 160 and so on.
            posY = fontSize + margin;

            for (String line : lines) {
                if(line.contains("<cm>")) {
                    // comment entry line: drawn right-aligned and remembered as a click area
                    line = line.replaceAll("<cm>", "").replaceAll("</cm>", "");
                    // The comment count is shown in brackets, and left out when it is 0.
                    String strCm = "(" + textPage.getCommentCount() + ")";

                    if(textPage.getCommentCount() == 0){
                        strCm = "";
                    }

                    line = line + strCm + " >>";

                    // The tap area spans the measured label, ending rightPadding from the right
                    // edge and running from one title text size above the baseline to 30 px below
                    // it. The page keeps the last rectangle set.
                    int baseline = posY;
                    textPage.setClickArea(new Rect((int) (textWidth - rightPadding - titlePaint.measureText(line)), (int) (baseline - titlePaint.getTextSize()), (int) (textWidth - rightPadding), baseline + 30));
                    canvas.drawText(line, textWidth - rightPadding, posY, titlePaint);

                }else{
                    // Body lines start at leftMargin, which centres the whole font-size cells
                    // across the width.
                    canvas.drawText(line, leftMargin, posY, textPaint);
                }
                // The cast truncates: with fontSize 40 and lineSpacing 20 the pitch is exactly 60.
                posY = (int)(posY + lineSpacing + fontSize);
            }
        }

        long end = System.currentTimeMillis();
        System.out.println("drawLinesOnCanvas TIME =" + (end - start));
    }

    /**
     * The battery sits rightPadding from the left edge with its bottom on baselineY, and the time
     * follows it after a 5 dp gap. The episode counter is right-aligned rightPadding from the
     * right edge; the alignment is set on each call because footerPaint is shared.
     */
    private void drawFooter(Canvas canvas, TextPage textPage) {
        batteryIndicator.draw(canvas, rightPadding, baselineY - batteryIndicator.getHeight());

        footerPaint.setTextAlign(Align.LEFT);
        String time = DateUtils.shortFormat.get().format(new Date());
        canvas.drawText(time, rightPadding + batteryIndicator.getTotalWidth()
                + UiUtils.dpToPx(5), baselineY, footerPaint);
        if (textPage != null) {
            footerPaint.setTextAlign(Align.RIGHT);
            canvas.drawText(textPage.getEpisodeNum() + "/" + textPage.getEpisodeCount() + "集", textWidth - rightPadding, baselineY, footerPaint);
        }
    }

    /**
     * Moves one step through fontSizes and returns the dp size now in use. At either end it
     * changes nothing: from 20, bigger gives 22, and from 24, bigger stays 24.
     */
    public int changeFontSize(boolean bigger) {
        if (bigger) {
            if (fontSizeIndex >= fontSizes.length - 1) {
                return fontSizes[fontSizeIndex];
            }
            fontSizeIndex++;
        } else {
            if (fontSizeIndex <= 0) {
                return fontSizes[fontSizeIndex];
            }
            fontSizeIndex--;
        }
        fontSize = UiUtils.dpToPx(fontSizes[fontSizeIndex]);
        textPaint.setTextSize(fontSize);

        updateLineMetrics();
        updateMargins();

        // If no episode has been paginated yet, episode is null and paginate returns at once.
        paginate(episode);

        return fontSizes[fontSizeIndex];
    }

    /**
     * lineSpacing is half the font size, by integer division. linesPerPage is how many pitches fit
     * between the margins; for example, height 1920, margin 60 and fontSize 40 give (1920 − 120) /
     * 60 = 30 lines.
     */
    private void updateLineMetrics() {
        lineSpacing = fontSize / 2;
        linesPerPage = (int) ((textHeight - margin * 2) / (fontSize + lineSpacing));
    }

    /**
     * Counts the fontSize-wide cells that fit in textWidth − margin and gives half of the leftover
     * width to the left margin. For example, 1080 px, margin 60 and fontSize 40 give 25 cells, 80
     * px left over, and leftMargin 40.
     */
    private void updateMargins() {
        int cellsPerLine = (int)((textWidth - margin) / fontSize);
        float remainSpaces = textWidth - cellsPerLine * fontSize;
        leftMargin = (int)(remainSpaces/2F);
    }

    /**
     * Takes effect on the next drawLines; the footer paint and battery colour are not touched
     * here.
     */
    public void refreshColors() {
        textPaint.setColor(ThemeManager.getInstance().getCurrent().getTextColor());
        backgroundColor = ThemeManager.getInstance().getCurrent().getBackgroundColor();
        titlePaint.setColor(ThemeManager.getInstance().getCurrent().getBorderColor());
    }

}
