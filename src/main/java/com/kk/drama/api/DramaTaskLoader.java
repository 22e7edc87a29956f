package com.kk.drama.api;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.dao.LookDao;
import com.kk.drama.dao.UpdateDramaDao;
import com.kk.drama.http.ApiResult;
import com.kk.drama.http.DramaApi;
import com.kookong.app.data.yueju.TrackDataList;

/**
 * Entry points for drama related requests; most start a task that reports to a DataCallback.
 */
public class DramaTaskLoader extends BaseLoader {//网络获取服务器相关功能，提供多个方法
    public static String goodDataTask = "TASK_GETGOODDATA";
    public static String updateNumberTask = "TASK_UPDATENUMBER";

    public void loadRecommend(DataCallback cb) {
        new RecommendLoadTask(this, this, cb, goodDataTask).execute();
    }

    /***
     * 获取追剧相关信息
     */
    public ApiResponse fetchTrackData() {
        ApiResult<TrackDataList> result = DramaApi.getTrackDatas();
        if (result.isSuccess() && result.data != null) {
            TrackDataList bean = result.data;
            // Local track data is replaced only when the server returns a non-empty list; an empty
            // list keeps the old records.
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
        new ObjectNewsLoadTask(this, this, callback, newsId).execute();
    }

    public void loadRecommendPage(int type, int page, int num, DataCallback cb) {
        new RecommendPageLoadTask(this, this, cb, type, page, num).execute();
    }

    /**
     * 获取资源更新集数
     */
    public void updateEpiNumber(String resId, DataCallback cb) {
        new EpiUpdateLoadTask(this, this, cb, updateNumberTask, resId).execute();
    }

    /**
     * 拉取剧分页内容
     */
    public void loadDramaByIdAndPage(String sourceId, int count, DataCallback cb) {
        new DramaPageLoadTask(this, this, cb, sourceId, count).execute();
    }
}
