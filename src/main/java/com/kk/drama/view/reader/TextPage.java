/*
 * Holds one page of an episode: the lines assigned by DramaTextRenderer's pagination, the episode
 * they came from, and the comment entry's tap rectangle. renderTo hands the page back to its
 * renderer, whose drawLines draws it and sets that rectangle.
 */
package com.kk.drama.view.reader;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.kookong.app.data.yueju.DramaEpisodeList.DramaEpisodeData;

import java.util.List;

public class TextPage {

    List<String> lines;
    private int episodeCount;
    private DramaEpisodeData episode;
    private Rect clickArea;
    final DramaTextRenderer renderer;

    public TextPage(DramaTextRenderer renderer, List lines, DramaEpisodeData episode) {
        this.renderer = renderer;
        this.lines = lines;
        this.episode = episode;
    }

    /**
     * Null until the page has been drawn with a comment line on it.
     */
    public Rect getClickArea() {
        return clickArea;
    }

    public Bitmap renderTo(Bitmap bitmap) {
        renderer.drawLines(this, bitmap);
        return bitmap;
    }

    public void setClickArea(Rect clickArea) {
        this.clickArea = clickArea;
    }
    
    public List<String> getLines(){
        return lines;
    }

    /**
     * Returns 0 when no episode is attached.
     */
    public int getEpisodeNum() {
        return episode == null ? 0 : episode.num;
    }

    /**
     * Returns 0 when no episode is attached; drawLines then leaves the bracketed count off the
     * label.
     */
    public int getCommentCount() {
        return episode == null ? 0 : episode.cn;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    /**
     * 0 unless setEpisodeCount has been called; the footer shows it after the slash.
     */
    public int getEpisodeCount() {
        return episodeCount;
    }
}
