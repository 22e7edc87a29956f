/*
 * GET request whose URL is built from a replaceable base URL and the given parameter map, and
 * which sends no JSON body.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import net.http.BaseUrlRequest;

import com.telnenor.mobile.csdk.umupdate.util.RequestUtils;

import java.util.Map;

import org.json.JSONObject;

public class SimpleRequest extends BaseUrlRequest {
  private Map<String, Object> params;

  public SimpleRequest(Map<String, Object> params) {
    // The base URL starts empty and is replaced through setBaseUrl, as FallbackRequest does for
    // each attempt.
    super("");
    this.params = params;
  }


  @Override
  public JSONObject toJson() {
    return null;
  }


  @Override
  public String getHttpMethod() {
    return GET;
  }


  @Override
  public String toGetUrl() {
    return RequestUtils.buildUrl(baseUrl, params);
  }

  @Override
  public void setBaseUrl(String url) {
    baseUrl = url;
  }
}
