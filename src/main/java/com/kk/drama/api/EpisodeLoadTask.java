/*
 * Fetches episode content for the navigator and arranges it into the previous, current and next
 * slots. It then resets the navigator's flat page index so the index still points into the
 * intended episode. The number of episodes returned picks the case. Three come back on the first
 * load of a middle episode, and two on a first load at either end. One comes back when a neighbour
 * is prefetched, and the page action gives its direction. The task writes the navigator's slots,
 * index and current episode directly.
 */
package com.kk.drama.api;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.http.ApiResult;
import com.kk.drama.http.DramaApi;
import com.kk.drama.view.widget.DramaReaderPageView.PageAction;
import com.kookong.app.data.yueju.DramaEpisodeList;

import java.util.List;

class EpisodeLoadTask extends BaseTask {
    private final String resId;
    private final String nums;
    /**
     * Direction of the fetch, consulted only when a single episode comes back.
     */
    private final PageAction action;
    final EpisodeNavigator navigator;


    EpisodeLoadTask(EpisodeNavigator navigator, DataCallback cb, String tag, String resId, String nums, PageAction action) {
        super(navigator, cb, tag);
        this.navigator = navigator;
        this.resId = resId;
        this.nums = nums;
        this.action = action;
    }

    @Override
    protected ApiResponse runTask() {
        ApiResult<DramaEpisodeList> result = DramaApi.getDramaEpisodes(resId, nums);
        DramaEpisodeList bean = result.data;
        // A failed request carries no data and is reported as no connection.
        if (bean == null) {
            return new ApiResponse(-2, result.message, null);
        }
        List<DramaEpisodeList.DramaEpisodeData> list = bean.list;
        if (list != null) {
            // The index is set to the first page of current, just past all previous pages, so 4
            // previous pages give pageIndex 4.
            if (list.size() == 3) {
                //首次进入
                navigator.slots.setPrevious(new EpisodeSlot(navigator, list.get(0)));
                navigator.slots.setCurrent(new EpisodeSlot(navigator, list.get(1)));
                navigator.slots.setNext(new EpisodeSlot(navigator, list.get(2)));
                navigator.pageIndex = navigator.slots.getPrevious().getPages().size();
            } else if (list.size() == 2) {
                //最后一集，或者第一集获取3个只有前后两个范围超了
                if (navigator.currentEpiNum == 1) {
                    navigator.slots.setCurrent(new EpisodeSlot(navigator, list.get(0)));
                    navigator.slots.setNext(new EpisodeSlot(navigator, list.get(1)));
                    navigator.pageIndex = 0;
                } else if (navigator.currentEpiNum == navigator.maxEpiNum) {
                    navigator.slots.setPrevious(new EpisodeSlot(navigator, list.get(0)));
                    navigator.slots.setCurrent(new EpisodeSlot(navigator, list.get(1)));
                    navigator.pageIndex = navigator.slots.getPrevious().getPages().size();
                }
            } else if (list.size() == 1) {
                // 翻到相邻一集时移动数据
                if (action == PageAction.NEXT) {
                    // Dropping the old previous slot shifts every later page down by its size, so
                    // the index is reduced before the swap.
                    navigator.pageIndex = navigator.pageIndex - navigator.slots.getPrevious().getPages().size();
                    // With 4 previous and 5 current pages, index 10 (next page 1) becomes 6. After
                    // the shift, 6 is page 1 of the new current.
                    navigator.slots.setPrevious(navigator.slots.getCurrent());
                    navigator.slots.setCurrent(navigator.slots.getNext());
                    navigator.slots.setNext(new EpisodeSlot(navigator, list.get(0)));
                } else if (action == PageAction.PREVIOUS) {
                    navigator.slots.setNext(navigator.slots.getCurrent());
                    navigator.slots.setCurrent(navigator.slots.getPrevious());
                    navigator.slots.setPrevious(new EpisodeSlot(navigator, list.get(0)));
                    // The new previous's page count is added after the swap. Reading old-previous
                    // page 2 with a 5-page new previous gives index 7, which is page 2 of the new
                    // current.
                    navigator.pageIndex = navigator.pageIndex + navigator.slots.getPrevious().getPages().size();
                } else if (action == PageAction.CURRENT) {
                    // A drama of one episode: it is read from the middle slot, after no pages.
                    navigator.slots.setCurrent(new EpisodeSlot(navigator, list.get(0)));
                }
            }
            //return data
            if (!list.isEmpty()) {
                // An empty or null list leaves both the slots and currentEpisode untouched.
                navigator.currentEpisode = navigator.slots.getCurrent().getData();
            }
        }
        // Returns current's data, which is null if current is still the empty placeholder.
        return new ApiResponse(1, "当前epi数据", navigator.slots.getCurrent().getData());
    }
}
