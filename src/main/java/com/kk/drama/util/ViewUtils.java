package com.kk.drama.util;

import android.util.SparseArray;
import android.view.View;

public class ViewUtils {
    /**
     * Finds a child view once per row; later calls on the same (recycled) row take it from the
     * cache kept in the row's tag.
     */
    @SuppressWarnings("unchecked")
    public static View findViewCached(View root, int id) {
        // The row's tag holds only this cache; any other tag object there fails the cast.
        SparseArray<View> cache = (SparseArray<View>) root.getTag();
        if (cache == null) {
            cache = new SparseArray<View>();
            root.setTag(cache);
        }
        View view = cache.get(id);
        if (view == null) {
            view = root.findViewById(id);
            // An id not found caches null, so the next call searches again.
            cache.put(id, view);
        }
        return view;
    }
}
