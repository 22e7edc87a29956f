package com.kk.drama.view.loader;

import com.kk.drama.dao.LookDao;
import com.kk.drama.model.DramaItem;

import java.util.List;

/**
 * The dramas the user follows, whose news the 在看 tab shows.
 */
public class NewsLoader {
    public List<DramaItem> getSubscriptions() {
        // Loads only the first page, page 0.
        return LookDao.getInstance().queryLookPage(0);
    }
}
