/*
 * Builds the parameter map for each drama-service endpoint and hands it to ApiRequest, one static
 * method per call. Each method that returns an ApiResult catches any exception from the request,
 * and when no result was assigned it returns ApiResult.networkError(), so callers get a non-null
 * result whenever the method returns. Several calls add an ek value made by encrypt, either from
 * the current time in milliseconds or, for the two logins, from did or uid. The logins also ask
 * execute for an auth-required session. postVote alone talks to HttpSession directly and returns
 * the raw JSON array.
 */
package com.kk.drama.http;

import android.text.TextUtils;
import android.util.Log;

import com.kk.drama.util.Logger;
import com.kk.drama.util.SearchHelper;
import com.kk.drama.util.StringUtils;
import com.kookong.app.data.SerializableEx;
import com.kookong.app.data.yueju.CommentList;
import com.kookong.app.data.yueju.DramaDetailData;
import com.kookong.app.data.yueju.DramaEpiUpdInfoList;
import com.kookong.app.data.yueju.DramaEpisodeList;
import com.kookong.app.data.yueju.ObjectNewsList;
import com.kookong.app.data.yueju.ObjectVoteList;
import com.kookong.app.data.yueju.RecommendList;
import com.kookong.app.data.yueju.StillsData;
import com.kookong.app.data.yueju.TrackDataList;
import com.kookong.app.data.yueju.UserLoginData;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DramaApi {
    /**
     * Sends the vote without ApiRequest and returns the content array unparsed. It returns null
     * when errno is not "0" or when anything throws, so callers must check for null. token is sent
     * under the type key.
     */
    public static JSONArray postVote(int voteId, String items, String token) {
        try {
            HttpSession session = new HttpSession(true);
            session.addParam("voteId", String.valueOf(voteId));
            session.addParam("type", token);
            session.addParam("items", items);
            session.addParam("ek", encrypt(String.valueOf(System.currentTimeMillis())));

            Map ret = session.send("http://api.drama.example/m/postvote", false);
            if (ret.get("errno").equals("0")) {
                String cc = (String) ret.get("content");

                return new JSONArray(cc);
            }
        } catch (Exception e) {
            // The exception is appended to the message text, because no throwable is passed to the
            // logger.
            Log.e("postVote", "failed to postVote," + e, null);
        }
        return null;
    }

    /**
     * Pages through votes using the shared keys from fillListParams, plus sort and a fixed encrypt
     * value of "0".
     */
    public static ApiResult<ObjectVoteList> listVotes(short typeId, String resourceId, String sort, int start, int length) {
        ApiResult<ObjectVoteList> result = null;

        Map<String, String> params = new HashMap<String, String>();

        fillListParams(params, typeId, resourceId, start, length);
        params.put("sort", sort);
        params.put("encrypt", "0");

        try {
            result = ApiRequest.requestTyped(
                    "http://api.drama.example/m/voteslist", params, ObjectVoteList.class);
        } catch (Exception e) {
            Log.e("ObjectVoteList", "failed to get object votes list,", e);
        }

        return null == result ? ApiResult.<ObjectVoteList> networkError() : result;
    }

    /**
     * Logs in by did. execute is called with encode true, so the session requires auth, and ek is
     * did run through encrypt.
     */
    public static ApiResult<UserLoginData> login(String did) {
        ApiResult<UserLoginData> ret = null;
        String ek = encrypt(did);
        Map<String, String> params = new HashMap<String, String>();
        params.put("did", did);
        params.put("ek", ek);

        try {
            ret = ApiRequest.execute("http://api.drama.example/m/login", params, UserLoginData.class, true, false);
        } catch (Exception e) {
            Log.e("login", "failed to login,", e);
        }

        return null == ret ? ApiResult.<UserLoginData> networkError() : ret;
    }

    /**
     * The data class comes from SearchHelper.resolveSearchClass(op), so the payload type depends
     * on op, which is also sent to the server. On failure only a stack trace is printed before
     * falling back to networkError.
     */
    public static ApiResult<SerializableEx> search(String keyword, final int op) {
        ApiResult<SerializableEx> ret = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("term", keyword);
        params.put("op", String.valueOf(op));

        try {
            ret = ApiRequest.requestTyped("http://api.drama.example/m/search", params,
                    SearchHelper.resolveSearchClass(op));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null == ret ? ApiResult.<SerializableEx> networkError() : ret;
    }

    /**
     * epiId is sent under the nums key, together with resId.
     */
    public static ApiResult<DramaEpisodeList> getDramaEpisodes(final String resourceId, final String epiId) {
        ApiResult<DramaEpisodeList> ret = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("resId", resourceId);
        params.put("nums", epiId);

        try {
            ret = ApiRequest.requestTyped("http://api.drama.example/m/dramaepidata", params, DramaEpisodeList.class);
        } catch (Exception e) {
            Log.e("DramaEpisodeData", "failed to get drama summary data,", e);
        }

        return null == ret ? ApiResult.<DramaEpisodeList> networkError() : ret;
    }

    /**
     * Follows the same auth-required flow as login, but uses https and builds ek from uid. Every
     * field is put as given, null included, except expireTime, which is sent only when non-empty.
     */
    public static ApiResult<UserLoginData> externalLogin(String source, String uid, String accessToken, String tokenSecret,
            String expireTime, String name, String description, String thumbUrl, String sex, String country, String city,
            String province, String location) {
        ApiResult<UserLoginData> result = null;

        String ek = DramaApi.encrypt(uid);
        Map<String, String> params = new HashMap<String, String>();
        params.put("source", source);
        params.put("uid", uid);
        params.put("ek", ek);
        params.put("accessToken", accessToken);
        params.put("country", country);
        params.put("city", city);
        params.put("province", province);
        params.put("location", location);

        params.put("tokenSecret", tokenSecret);
        if (!TextUtils.isEmpty(expireTime)) {
            params.put("expireTime", expireTime);
        }

        params.put("name", name);
        params.put("description", description);
        params.put("thumbUrl", thumbUrl);

        params.put("sex", sex);
        try {
            result = ApiRequest.execute("https://api.drama.example/m/externallogin", params, UserLoginData.class, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null == result ? ApiResult.<UserLoginData> networkError() : result;
    }

    /**
     * Fetches one news item and normalizes its desc when the reply succeeds. result is assigned
     * before that step, so an exception thrown during normalization still returns the server
     * result instead of networkError.
     */
    public static ApiResult<ObjectNewsList.ObjectNewsData> getNewsDetail(final int newsId) {
        ApiResult<ObjectNewsList.ObjectNewsData> result = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("newsId", String.valueOf(newsId));

        try {
            result = ApiRequest.requestTyped("http://api.drama.example/m/newsdetail",
                    params, ObjectNewsList.ObjectNewsData.class);

            // normalize the description text
            if (null != result && result.isSuccess()) {
                result.data.desc = StringUtils.normalize(result.data.desc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null == result ? ApiResult.<ObjectNewsList.ObjectNewsData> networkError() : result;

    }

    /**
     * ids is sent unchanged as a single value.
     */
    public static ApiResult<DramaEpiUpdInfoList> getDramaEpiUpdInfo(String ids) {
        ApiResult<DramaEpiUpdInfoList> result = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("ids", ids);

        try {
            result = ApiRequest.requestTyped("http://api.drama.example/m/dramaepiupdinfo", params,
                    DramaEpiUpdInfoList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null == result ? ApiResult.<DramaEpiUpdInfoList> networkError() : result;
    }

    /**
     * all is always "0" here. For example, start 20 and length 10 send start=20 and pageSize=10.
     */
    public static ApiResult<RecommendList> getRecommendList(int pannelType, final int start, final int length) {
        ApiResult<RecommendList> result = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("all", String.valueOf(0));
        params.put("pannelType", String.valueOf(pannelType));
        params.put("start", String.valueOf(start));
        params.put("pageSize", String.valueOf(length));

        try {
            result = ApiRequest.requestTyped("http://api.drama.example/m/recommend", params, RecommendList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null == result ? ApiResult.<RecommendList> networkError() : result;
    }

    /**
     * Calls the same recommend endpoint with no parameters; execute skips addParams when params is
     * null.
     */
    public static ApiResult<RecommendList> getRecommend() {
        ApiResult<RecommendList> result = null;

        try {
            result = ApiRequest.requestTyped("http://api.drama.example/m/recommend", null, RecommendList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null == result ? ApiResult.<RecommendList> networkError() : result;
    }

    /**
     * Normalizes the drama desc and, when the chars list is non-empty, the desc of each character.
     * Both steps run inside the try after result is set, so a failure partway through leaves the
     * remaining texts unnormalized and still returns result.
     */
    public static ApiResult<DramaDetailData> getDramaDetail(String dramaId) {
        ApiResult<DramaDetailData> result = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("resourceId", dramaId);

        try {
            result = ApiRequest.requestTyped("http://api.drama.example/m/dramadetail", params, DramaDetailData.class);

            // normalize the description texts of the drama and its characters
            if (null != result && result.isSuccess()) {
                result.data.desc = StringUtils.normalize(result.data.desc);
            }

            if (null != result && result.isSuccess() && result.data.chars.size() > 0) {
                for (DramaDetailData.CharInfo charInfo : result.data.chars) {
                    charInfo.desc = StringUtils.normalize(charInfo.desc);
                }
            }
        } catch (Exception e) {
            Logger.error("failed to get DramaDetailData!");
            e.printStackTrace();
        }

        return null == result ? ApiResult.<DramaDetailData> networkError() : result;
    }

    /**
     * Paging keys come from fillListParams. In this signature resourceId comes before typeId, the
     * reverse of listVotes, so check argument order when calling.
     */
    public static ApiResult<StillsData> getStills(String resourceId, short typeId, int start, int length) {
        ApiResult<StillsData> result = null;

        Map<String, String> params = new HashMap<String, String>();
        fillListParams(params, typeId, resourceId, start, length);
        try {
            result = ApiRequest.requestTyped("http://api.drama.example/m/stillslist", params, StillsData.class);
        } catch (Exception e) {
            Logger.error("failed to get StillsData!");
            e.printStackTrace();
        }

        return null == result ? ApiResult.<StillsData> networkError() : result;
    }

    /**
     * ids is optional: null or empty leaves out the key, while start and length are always sent,
     * as start and pageSize.
     */
    public static ApiResult<ObjectNewsList> getNewsList(final String ids, final int start, final int length) {
        ApiResult<ObjectNewsList> result = null;

        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(ids)) {
            params.put("ids", ids);
        }
        params.put("start", String.valueOf(start));
        params.put("pageSize", String.valueOf(length));
        try {
            result = ApiRequest.requestTyped("http://api.drama.example/m/newslist", params, ObjectNewsList.class);
        } catch (Exception e) {
            Logger.error("failed to get ObjectNewsList!");
            e.printStackTrace();
        }

        return null == result ? ApiResult.<ObjectNewsList> networkError() : result;
    }

    /**
     * requestJson parses any data element into a JSONObject. agree and resId go out under agree
     * and resourceId, with an ek built from the time.
     */
    public static ApiResult<JSONObject> agreeObject(String agree, short typeId, String resId) {
        ApiResult<JSONObject> result = null;

        String ek = DramaApi.encrypt(String.valueOf(System.currentTimeMillis()));
        Map<String, String> params = new HashMap<String, String>();
        params.put("agree", agree);
        params.put("typeId", String.valueOf(typeId));
        params.put("resourceId", resId);
        params.put("ek", ek);
        try {
            result = ApiRequest.requestJson("http://api.drama.example/m/agreeobj", params);
        } catch (Exception e) {
            Logger.error("failed to post AgreeObj!");
            e.printStackTrace();
        }

        return null == result ? ApiResult.<JSONObject> networkError() : result;
    }

    /**
     * time is sent only when non-empty, so null or "" makes the request without it. hot and total
     * are passed on unchanged as isHot and needTotal, and length becomes pageSize.
     */
    public static ApiResult<CommentList> getCommentList(short typeId, String resId, String time, int length, String hot,
            String total) {
        ApiResult<CommentList> result = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("typeId", String.valueOf(typeId));
        params.put("resId", resId);
        params.put("pageSize", String.valueOf(length));
        params.put("isHot", hot);
        params.put("needTotal", total);
        if (!TextUtils.isEmpty(time)) {
            params.put("time", time);
        }

        try {
            result = ApiRequest.requestTyped("http://api.drama.example/m/commentlistdata", params, CommentList.class);
        } catch (Exception e) {
            Logger.error("failed to post CommentList!");
            e.printStackTrace();
        }

        return null == result ? ApiResult.<CommentList> networkError() : result;
    }

    /**
     * Uses the same paging scheme as getCommentList: commentId plus pageSize, with time added only
     * when non-empty.
     */
    public static ApiResult<CommentList.CommentReplyDataList> getCommentReplies(int commentId, String time, int length) {
        ApiResult<CommentList.CommentReplyDataList> result = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("commentId", String.valueOf(commentId));
        params.put("pageSize", String.valueOf(length));
        if (!TextUtils.isEmpty(time)) {
            params.put("time", time);
        }

        try {
            result = ApiRequest.requestTyped("http://api.drama.example/m/replylistdata", params, CommentList.CommentReplyDataList.class);
        } catch (Exception e) {
            Logger.error("failed to post CommentReplyDataList!");
            e.printStackTrace();
        }

        return null == result ? ApiResult.<CommentList.CommentReplyDataList> networkError() : result;
    }

    /**
     * Jackson reads the data element as an Integer. The relation pair is sent only when both parts
     * are set: relTypeId 3 with relResId "-1" sends neither, and a relTypeId of -1 also drops
     * both.
     */
    public static ApiResult<Integer> postComment(short typeId, String resId, String contents, short relTypeId, String relResId) {
        ApiResult<Integer> result = null;

        String ek = DramaApi.encrypt(String.valueOf(System.currentTimeMillis()));
        Map<String, String> params = new HashMap<String, String>();
        params.put("typeId", String.valueOf(typeId));
        params.put("resourceId", resId);
        params.put("contents", contents);
        params.put("ek", ek);
        if (relTypeId != -1 && !"-1".equals(relResId)) {
            params.put("relTypeId", String.valueOf(relTypeId));
            params.put("relResId", relResId);
        }

        try {
            result = ApiRequest.requestTyped("http://api.drama.example/m/postcomment", params, Integer.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null == result ? ApiResult.<Integer> networkError() : result;
    }

    /**
     * A replyId of -1 means no threadId key; any other value, such as 42, is sent as threadId=42.
     * The data element is read as an Integer.
     */
    public static ApiResult<Integer> postCommentReply(short typeId, String resId, String contents, int commentId, int replyId) {
        ApiResult<Integer> result = null;

        String ek = DramaApi.encrypt(String.valueOf(System.currentTimeMillis()));
        Map<String, String> params = new HashMap<String, String>();
        params.put("typeId", String.valueOf(typeId));
        params.put("resourceId", resId);
        params.put("contents", contents);
        params.put("commentId", String.valueOf(commentId));
        params.put("ek", ek);
        if (replyId != -1) {
            params.put("threadId", String.valueOf(replyId));
        }

        try {
            result = ApiRequest.requestTyped("http://api.drama.example/m/postcommentreply", params, Integer.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null == result ? ApiResult.<Integer> networkError() : result;
    }

    /**
     * Works like agreeObject: an ek built from the time, typeId and resourceId, and data parsed as
     * a JSONObject.
     */
    public static ApiResult<JSONObject> getTrack(short typeId, String resId) {
        ApiResult<JSONObject> result = null;

        Map<String, String> params = new HashMap<String, String>();
        String ek = DramaApi.encrypt(String.valueOf(System.currentTimeMillis()));
        params.put("typeId", String.valueOf(typeId));
        params.put("resourceId", resId);
        params.put("ek", ek);

        try {
            result = ApiRequest.requestJson("http://api.drama.example/m/track", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null == result ? ApiResult.<JSONObject> networkError() : result;
    }

    /**
     * Takes no parameters, so execute sends the request without calling addParams.
     */
    public static ApiResult<TrackDataList> getTrackDatas() {
        ApiResult<TrackDataList> result = null;

        try {
            result = ApiRequest.requestTyped("http://api.drama.example/m/trackdatas", null, TrackDataList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null == result ? ApiResult.<TrackDataList> networkError() : result;
    }

    /**
     * Writes the four paging keys shared by listVotes and getStills, with length sent as pageSize.
     * A later put with the same key would overwrite one of these.
     */
    private static void fillListParams(Map<String, String> params, short typeId, String resourceId, int start, int length) {
        params.put("typeId", String.valueOf(typeId));
        params.put("resourceId", resourceId);
        params.put("start", String.valueOf(start));
        params.put("pageSize", String.valueOf(length));
    }

    /**
     * Produces the ek value: the UTF-8 bytes of plainTxt go through StreamHelper.enc, and the
     * result is Base64-encoded by Base64Codec. did for login and uid for externalLogin must be
     * non-null, because this runs before their try block and a null throws NullPointerException at
     * getBytes.
     */
    private static String encrypt(String plainTxt) {
        return Base64Codec.encode(StreamHelper.enc(plainTxt.getBytes(Charset.forName("UTF-8"))));
    }
}
