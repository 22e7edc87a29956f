/*
 * Light wrapper around a server result that holds a response code, a message, a payload object and
 * raw encrypted bytes, plus a task key that the caller may set.
 */
package com.kk.drama.model;

import com.kk.drama.http.ApiResult;

import java.util.List;

//轻封装类
public class ApiResponse {
	private String taskKey;
	private int respCode;
	private String respMsg;
	private byte[] body = null;
	private Object data = null;
	private List<?> list=null;

	public ApiResponse(int respCode) {
		super();
		this.respCode = respCode;
	}
	
	public ApiResponse(int respCode, String respMsg, Object data) {
		super();
		this.respCode = respCode;
		this.respMsg = respMsg;
		this.data = data;
	}
	
	/**
	 * A null result gives code 0 with a fixed message, which isFailed counts as a failure.
	 */
	public ApiResponse(ApiResult<?> responseResult) {
		if (responseResult != null) {
			this.respCode = responseResult.code;
			this.respMsg = responseResult.message;
			this.data = responseResult.data;
			this.body = responseResult.encryptData;
		} else {
			this.respCode = 0;
			this.respMsg = "null was responsed";
		}
	}
	
	public String getTaskKey() {
		return taskKey;
	}

	public void setTaskKey(String taskKey) {
		this.taskKey = taskKey;
	}

	public int getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
	
	
	/**
	 * Code 1 means success, -1 counts as neither success nor failure, and every other code is a
	 * failure.
	 */
	public boolean isSuccess() {
		return respCode == 1;
	}

	public boolean isFailed() {
		return respCode != 1 && respCode != -1;
	}

	@Override
	public String toString() {
		// The body bytes and the list are left out of the text.
		return "ApiResponse [ taskKey=" + taskKey + ", respCode=" + respCode
				+ ", respMsg=" + respMsg + ", data=" + data + "]";
	}

}
