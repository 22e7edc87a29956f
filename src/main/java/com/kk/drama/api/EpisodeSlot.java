/*
 * Holds one episode and the pages that the navigator's shared renderer cuts it into, so a font
 * change applies through refresh. Building from data writes an episode heading into the data's own
 * content for types 0 and 2. refresh paginates that content again without adding the heading
 * again.
 */
package com.kk.drama.api;

import com.kk.drama.view.reader.TextPage;
import com.kookong.app.data.yueju.DramaEpisodeList;

import java.util.ArrayList;
import java.util.List;

public class EpisodeSlot {
    private int num;
    private DramaEpisodeList.DramaEpisodeData data;
    private List<TextPage> pages;

    final EpisodeNavigator navigator;

    public EpisodeSlot(EpisodeNavigator navigator) {
        this.navigator = navigator;
        // A num of -1 marks an empty placeholder with no pages; the navigator checks for it before
        // treating a neighbour as real.
        num = -1;
        pages = new ArrayList<>();
    }

    public EpisodeSlot(EpisodeNavigator navigator, DramaEpisodeList.DramaEpisodeData data) {
        this.navigator = navigator;
        this.data = data;
        num = data.num;

        if (data.type == 0) {
            data.content = "第" + data.num + "集  " + data.title + "</p><p>" + data.content;
        } else if (data.type == 2) {
            data.content = "第" + data.num + "集  " + "预告" + data.title + "</p><p>" + data.content;
        }
        pages = navigator.pageState.paginate(data);
    }

    public void refresh() {
        pages = navigator.pageState.paginate(data);
    }

    public int getNum() {
        return num;
    }

    public List<TextPage> getPages() {
        return pages;
    }

    public DramaEpisodeList.DramaEpisodeData getData() {
        return data;
    }

}
