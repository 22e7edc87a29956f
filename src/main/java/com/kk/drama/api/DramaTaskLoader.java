/*
 * Starts server fetches for recommendations, news, recommendation pages, episode update counts and
 * search results. Each one creates a task bound to this loader, and that task hands its
 * ApiResponse to the given callback. fetchTrackData instead runs its request directly and rebuilds
 * the local tracking tables from the server list.
 */
package com.kk.drama.api;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.dao.LookDao;
import com.kk.drama.dao.UpdateDramaDao;
import com.kk.drama.http.ApiResult;
import com.kk.drama.http.DramaApi;
import com.kookong.app.data.yueju.TrackDataList;

public class DramaTaskLoader extends BaseLoader {//网络获取服务器相关功能，提供多个方法
    public static String goodDataTask = "TASK_GETGOODDATA";
    public static String updateNumberTask = "TASK_UPDATENUMBER";

    public void loadRecommend(DataCallback cb) {
        new RecommendLoadTask(this, cb, goodDataTask).execute();
    }

    /***
     * 获取追剧相关信息
     */
    public ApiResponse fetchTrackData() {
        ApiResult<TrackDataList> result = DramaApi.getTrackDatas();
        if (result.isSuccess() && result.data != null) {
            TrackDataList bean = result.data;
            // Local rows are replaced only when the request succeeds with a non-empty list. A
            // failed request or an empty list leaves the tables as they were, and the wrapped
            // result is still returned.
            if (bean.list.size() > 0) {
                //清除本地全部数据，重新进行存储
                LookDao.getInstance().clearLook();
                LookDao.getInstance().saveTrackList(bean);
                UpdateDramaDao.getInstance().clearUpdates();
            }
        }
        return new ApiResponse(result);
    }

    public void loadObjectNews(int newsId, DataCallback callback) {
        new ObjectNewsLoadTask(this, callback, newsId).execute();
    }

    public void loadRecommendPage(int type, int page, int num, DataCallback cb) {
        new RecommendPageLoadTask(this, cb, type, page, num).execute();
    }

    /**
     * 获取资源更新集数
     */
    public void updateEpiNumber(String resId, DataCallback cb) {
        new EpiUpdateLoadTask(this, cb, updateNumberTask, resId).execute();
    }

    /**
     * 搜索剧: op 1 热词, 2 输入提示, 3 结果
     */
    public void search(String term, int op, DataCallback cb) {
        new SearchTask(this, cb, term, op).execute();
    }
}
