/*
 * Tracking request sent as a GET to the first configured track URL, with the params map as its
 * query, and the same map is also offered as a JSON body. send passes the request to a new
 * RequestSender with a null second argument.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import net.http.BaseRequest;

import com.telnenor.mobile.csdk.umupdate.util.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TrackRequest extends BaseRequest {
  private static final String TAG = TrackRequest.class.getName();
  public Map<String, Object> params;

  public TrackRequest(Map<String, Object> params) {
    this.params = params;
  }

  public void send() {

    new RequestSender().send(this, null);
  }

  @Override
  public String getHttpMethod() {
    return GET;
  }

  @Override
  public JSONObject toJson() {
    return new JSONObject(params);
  }


  @Override
  public String toGetUrl() {
    return RequestUtils.buildUrl(ServerConfig.trackUrls[0], params);
  }

  public String getFilteredUrl() {
    // Copies every entry except date, action_type, time and ts into a new map, leaving params
    // unchanged, then builds the URL from that map.
    Map<String, Object> noDuplicationParams = new HashMap<String, Object>();
    for (String key : params.keySet()) {
      if (!(key.equals("date")) && !key.equals("action_type") && !key.equals("time")
          && !key.equals("ts"))
        noDuplicationParams.put(key, params.get(key));
    }
    return RequestUtils.buildUrl(ServerConfig.trackUrls[0], noDuplicationParams);
  }

}
