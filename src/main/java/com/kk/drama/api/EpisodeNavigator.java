package com.kk.drama.api;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.util.Logger;
import com.kk.drama.view.reader.DramaTextRenderer;
import com.kk.drama.view.reader.TextPage;
import com.kk.drama.view.widget.DramaReaderPageView.PageAction;
import com.kookong.app.data.yueju.DramaEpisodeList;

/**
 * Pages three adjacent episodes (previous, current, next slots) as one flat page sequence indexed by
 * pageIndex, fetching neighbours as the reader crosses episode boundaries.
 */
public class EpisodeNavigator extends BaseLoader {
    private String resId; // 剧id
    private EpisodeListener listener;

    public static String TASK_NAME_EPI_DATA = "getDramaEpiData";//服务器相关数据

    /**
     * Null until the first loadEpisode call; getPage, hasNextPage and refreshPages dereference it
     * without a check.
     */
    EpisodeSlots slots;

    DramaEpisodeList.DramaEpisodeData currentEpisode;//当前解析的数据

    /**
     * 已生成页面中的索引
     */
    int pageIndex = 0;
    private int lastPageIndex = 0;

    // 当前章节索引
    int currentEpiNum = -1;

    /**
     * 总共的集数
     */
    int maxEpiNum;

    // 页面绘制配置
    DramaTextRenderer pageState = new DramaTextRenderer();


    /**
     * maxEpiNum is the last episode number and decides whether buildResIds asks for two or three
     * episodes.
     */
    public EpisodeNavigator(String resId, int maxEpiNum, EpisodeListener listener) {
        this.resId = resId;
        this.maxEpiNum = maxEpiNum;
        this.listener = listener;
    }

    public void applyPageState(int batteryPct) {
        pageState.setBatteryLevel(batteryPct);
    }

    /**
     * 操作从某集开始
     */
    public void loadEpisode(int targetEpisode, final DataCallback cb) {
        // New empty slots, so a two-episode answer leaves no old episode in its third slot.
        slots = new EpisodeSlots(this);

        currentEpiNum = targetEpisode;
        // Reset before the fetch; EpisodeLoadTask later moves it to the first page of the target
        // episode.
        pageIndex = 0;
        fetchEpisodes(resId, buildResIds(targetEpisode), PageAction.CURRENT, cb);
    }

    /**
     * 恢复到上次翻页前的索引
     */
    public void restorePageIndex() {
        // Only undoes the most recent nextPage or previousPage; a second call restores the same
        // value again.
        pageIndex = lastPageIndex;
    }

    public TextPage getPage() {
        DramaEpisodeList.DramaEpisodeData old = currentEpisode;
        Logger.debug("mPageIndex before : " + pageIndex);
        Logger.debug("mCurrentEpiNum before : " + currentEpiNum);
        // Returned as-is when pageIndex falls outside every slot or an exception is caught.
        TextPage txtPage = new TextPage(pageState, null, null);
        try {
            // The flat order is previous, current, next, kept so by the slot swaps in
            // EpisodeLoadTask.
            if (pageIndex >= 0 && pageIndex < slots.getPrevious().getPages().size()) {
                if (slots.getPrevious().getNum() != -1) {
                    currentEpisode = slots.getPrevious().getData();
                    currentEpiNum = currentEpisode.num;
                    // Entering the first block prefetches currentEpiNum - 1, which the task shifts
                    // in with PREVIOUS; episode 1 has none before it.
                    if (currentEpiNum > 1) {
                        fetchEpisodes(resId, String.valueOf(currentEpiNum - 1), PageAction.PREVIOUS, null);
                    }
                }
                txtPage = slots.getPrevious().getPages().get(pageIndex);
            } else if (pageIndex >= 0 && pageIndex < slots.getCurrent().getPages().size() + slots.getPrevious().getPages().size()) {
                // For example with previous holding 4 pages, pageIndex 6 maps to current page 2.
                int tempIdx = pageIndex - slots.getPrevious().getPages().size();
                txtPage = slots.getCurrent().getPages().get(tempIdx);
                currentEpisode = slots.getCurrent().getData();
                currentEpiNum = currentEpisode.num;
            } else if (pageIndex >= 0 && pageIndex < slots.getCurrent().getPages().size() + slots.getPrevious().getPages().size() + slots.getNext().getPages().size()) {
                if (slots.getNext().getNum() != -1) {
                    currentEpisode = slots.getNext().getData();
                    currentEpiNum = currentEpisode.num;

                    // No NEXT fetch on the last episode, so the window stops growing at maxEpiNum.
                    if (currentEpiNum != maxEpiNum) {
                        fetchEpisodes(resId, String.valueOf(currentEpiNum + 1), PageAction.NEXT, null);
                    }
                }
                // Subtracts both earlier slot sizes, so pageIndex 10 with 4 previous and 5 current
                // pages gives next page 1.
                int tempIdx = pageIndex - slots.getPrevious().getPages().size() - slots.getCurrent().getPages().size();
                txtPage = slots.getNext().getPages().get(tempIdx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 记录集数
        txtPage.setEpisodeCount(maxEpiNum);
        if (currentEpisode != null) {
            Logger.debug("mPageIndex : after " + pageIndex);
            Logger.debug("mCurrentEpiNum : after " + currentEpisode.num);
        }
        // 检查章节是否更改
        if (listener != null && old != currentEpisode) {
            listener.onEpisodeChanged(currentEpisode);
        }

        return txtPage;
    }

    public boolean nextPage() {
        lastPageIndex = pageIndex;
        pageIndex++;
        return true;
    }

    public boolean previousPage() {
        lastPageIndex = pageIndex;
        pageIndex--;
        return true;
    }

    public boolean hasNextPage() {
        int totalPageCount = slots.getCurrent().getPages().size() + slots.getPrevious().getPages().size() + slots.getNext().getPages().size();
        // The last valid index is the total minus one; 0 total pages gives false.
        return pageIndex < totalPageCount - 1;
    }

    public boolean hasPreviousPage() {
        //是第一集，首页则不能再向前翻了
        return pageIndex > 0;
    }

    /**
     * 刷新绘制配置
     */
    public void resetPageState() {
        pageState.refreshColors();
    }

    /**
     * 更改字号并重新分页
     */
    public int refreshPages(boolean isBig) {
        // All three slots are repaginated so page counts stay consistent with the flat index;
        // pageIndex moves to the first page of the episode being read, whose pages now differ.
        int previousSize = slots.getPrevious().getPages().size();
        int slot = pageIndex < previousSize ? 0 : pageIndex < previousSize + slots.getCurrent().getPages().size() ? 1 : 2;
        int newSize = pageState.changeFontSize(isBig);
        slots.getCurrent().refresh();
        slots.getNext().refresh();
        slots.getPrevious().refresh();
        pageIndex = slot == 0 ? 0 : slot == 1 ? slots.getPrevious().getPages().size()
                : slots.getPrevious().getPages().size() + slots.getCurrent().getPages().size();
        return newSize;
    }

    /***
     * 当前集数
     */
    public DramaEpisodeList.DramaEpisodeData getCurrentEpisode() {
        // Throws if called before any episode has been resolved, since currentEpisode starts null.
        Logger.debug("getCurrentEpiData " + currentEpisode.num);
        return currentEpisode;
    }

    /**
     * 拉取剧集内容
     */
    private void fetchEpisodes(String resId, String resIds, PageAction action, DataCallback cb) {
        Logger.debug("resId " + resId + " nums " + resIds);
        // While a fetch runs, another one only reports code 0 to cb, so the slots shift once.
        if (findTask(TASK_NAME_EPI_DATA) != null) {
            if (cb != null) {
                cb.onResult(new ApiResponse(0, "task already exists", null));
            }
            return;
        }
        new EpisodeLoadTask(this, cb, TASK_NAME_EPI_DATA, resId, resIds, action).execute();
    }

    /*获得两个或者3个请求集数*/
    private String buildResIds(int targetEpisode) {
        StringBuilder stringBuilder = new StringBuilder();
        if (targetEpisode == 1) {
            stringBuilder.append(targetEpisode).append(",");
            stringBuilder.append(targetEpisode + 1);
        } else if (targetEpisode == maxEpiNum) {
            stringBuilder.append(targetEpisode - 1).append(",");
            stringBuilder.append(targetEpisode);
        } else {
            stringBuilder.append((targetEpisode) - 1).append(",");
            stringBuilder.append(targetEpisode).append(",");
            stringBuilder.append(targetEpisode + 1);
        }
        return stringBuilder.toString();
    }
}
