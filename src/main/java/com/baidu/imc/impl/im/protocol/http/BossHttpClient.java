/*
 * Runs one synchronous HTTP call described by a BossHttpRequest on a new DefaultHttpClient and
 * wraps the result in a BossHttpResponse. It picks the request type from the method string and
 * copies headers. For POST or PUT it adds a body built from either a stream or form fields. It
 * then repeats the call until a response arrives or the attempts run out.
 */
package com.baidu.imc.impl.im.protocol.http;

import com.baidu.im.frame.utils.LogUtil2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class BossHttpClient {
	public static final String TAG = "BossHttpClient";
	public static BossHttpResponse execute(BossHttpRequest request) throws IOException {
		DefaultHttpClient client = new DefaultHttpClient();

		HttpRequestBase req = null;
		if(request.getMethod().equals(HttpConstants.POST)) {
			req = new HttpPost(request.getUrl());
		} else if (request.getMethod().equals(HttpConstants.GET)) {
			req = new HttpGet(request.getUrl());
		} else if (request.getMethod().equals(HttpConstants.PUT)) {
			req = new HttpPut(request.getUrl());
		}
		//设置HTTP消息头
		Map<String, String> headers = request.getHeaders();
		if(headers!= null) {
			for(String key : headers.keySet()) {
				req.setHeader(key, headers.get(key));
			}
		}
		//设置HTTP request entity
		HttpEntity entity = null;
		// A stream body needs a positive content length, so with the default length of zero the
		// stream is ignored.
		if(request.getInputStream() != null && request.getContentLength() > 0) {
			entity = new InputStreamEntity(request.getInputStream(), request.getContentLength());
		}
		
		Map<String, String> params = request.getFormParams();
		//添加FORM参数
		if(params != null) {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				nvps.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			try {
				//编码设置为UTF-8
				entity = new UrlEncodedFormEntity(nvps, HttpConstants.UTF_8);
			} catch (UnsupportedEncodingException e) {
				// If encoding fails, the error is only logged and the stream entity, or none, is
				// kept.
				LogUtil2.e(TAG, e);
			}
		}
		// GET requests get no body even when a stream or form fields were supplied.
		if(request.getMethod().equals(HttpConstants.POST)){
			//把request entity 设置到POST参数中
			HttpPost httpPost = (HttpPost)req;
			if(entity != null) {
				httpPost.setEntity(entity);
			}
		} else if(request.getMethod().equals(HttpConstants.PUT)) {
			//把request entity 设置到PUT参数中
			HttpPut httpPut = (HttpPut)req;
			if(entity != null) {
				httpPut.setEntity(entity);
			}
		}
		
		HttpResponse response = null;
		
		int i = 0;
		//同步执行发送
		while(response == null && i< request.getRetryTimes()) {
			i++;
			try {
				response = client.execute(req);
			} catch (Exception e) {
				continue;
			}
		}
		
		BossHttpResponse bossResp = new BossHttpResponse();
		if(response != null) {
			bossResp.setEntity(response.getEntity());
			bossResp.setStatusCode(response.getStatusLine().getStatusCode());
		} else {	
			bossResp.setStatusCode(400);
			return bossResp;
		}
		return bossResp;
	}
}
