/*
 * Sends one request to each configured base URL in turn, with headers from RequestUtils, and stops
 * at the first response whose data is non-null.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import net.http.RequestClient;

import com.telnenor.mobile.csdk.umupdate.util.RequestUtils;

public class FallbackRequest extends RequestClient {
  public ServerResponse requestWithFallback(SimpleRequest simpleRequest) {
    ServerResponse serverResponse = null;
    // try each base URL until one returns data
    for (int i = 0; i < ServerConfig.baseUrls.length; i++) {
      // The base URL is written onto the caller's request object, so afterwards it holds the last
      // URL tried.
      simpleRequest.setBaseUrl(ServerConfig.baseUrls[i]);
      serverResponse =
          setHeader(RequestUtils.getHeaders()).execute(simpleRequest, ServerResponse.class);
      if (serverResponse == null || serverResponse.data == null) {
        continue;
      } else {
        break;
      }
    }
    // If every URL fails, the last response is returned, and it may be null.
    return serverResponse;
  }
}
