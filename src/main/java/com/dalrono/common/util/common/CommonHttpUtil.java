/*
 * Issues blocking HTTP requests with Apache HttpClient and reports whether an active network
 * exists. The three request methods each build a fresh DefaultHttpClient per call and share no
 * state. They differ in what a failure returns: get yields an empty string on a non-200 status or
 * a caught exception. doGet and doPost yield null in those cases. Only doGet shuts down its
 * client's connections afterwards.
 */
package com.dalrono.common.util.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class CommonHttpUtil {
	
	public static String get(Context context, String url) {

		String getData = "";
		HttpResponse httpResponse = null;

		try {
			// 生成一个Http请求
			HttpGet httpRequest = new HttpGet(url);


			// 生成一个默认的Http客户端
			HttpClient httpClent = new DefaultHttpClient();
			// 超时设置
			// 设置连接超时和 Socket 超时
			HttpParams httpParameters = httpClent.getParams();
			// 180000 ms is used as both the connect timeout and the socket read timeout.
			int timeOut = 180000;//1000*3*60
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeOut);//设置连接超时
			HttpConnectionParams.setSoTimeout(httpParameters, timeOut);//设置 Socket 超时

			// 对所请求的资料做响应
			httpResponse = httpClent.execute(httpRequest);

			// 对响应码判断

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获取响应资料
				HttpEntity entity = httpResponse.getEntity();
				// The body is decoded as UTF-8 whatever charset the server declares.
				getData = IOUtils.toString(entity.getContent(), "utf-8");
				// Releases the entity's remaining content once the body is read into the string.
				entity.consumeContent();

			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Log.e("公共模块", "CommonHttpUtil.get方法错误:" + e.getMessage());
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Log.e("公共模块", "CommonHttpUtil.get方法错误:" + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Still "" when the status is not 200 or an exception was caught, so callers cannot tell
		// an empty body from a failure.
		return getData;
	}


	// 网络是否可用
	public static boolean checkNetwork(Context context) {
		boolean flag = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is called twice; false is returned when there is no manager or no
		// active network.
		if (cwjManager != null && cwjManager.getActiveNetworkInfo() != null)
			flag = cwjManager.getActiveNetworkInfo().isAvailable();
		return flag;
	}
	
	/**
	 * 拼装url,发送报文
	 * 
	 * @param path
	 */
	public static String doGet(String path) {
		String result = null;
		// 拼装url
		String url = path;
		// 创建HTTPGet请求
		HttpGet httpGet = new HttpGet(url);
		HttpClient hc = new DefaultHttpClient();
		// 执行
		try {
			HttpResponse response = hc.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is));
				String line = null;
				while ((line = reader.readLine()) != null) {
					// readLine strips line terminators, so a multi-line body comes back joined
					// into one line. A 200 response with an empty body leaves result null.
					result = (result == null ? "" : result) + line;
				}

			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Log.e("公共模块", "CommonHttpUtil.doget方法错误:" + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("公共模块", "CommonHttpUtil.doget方法错误:" + e.getMessage());
		} finally {
			// 关闭连接（连同读到一半的流）
			hc.getConnectionManager().shutdown();
		}
		return result;

	}
	
	/**
	 * post发送报文
	 * 
	 * @param path
	 */
	public static String doPost(String path,List<NameValuePair> params) {
		String result = null;		
		// 创建POST请求
		HttpPost httpPost = new HttpPost(path);
		try {			
			// The name-value pairs are sent as a UTF-8 URL-encoded form body.
			httpPost.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));						
			HttpResponse httpResponse=new DefaultHttpClient().execute(httpPost);
			Log.i("AAA", "httpResponse.getStatusLine().getStatusCode()="+httpResponse.getStatusLine().getStatusCode());
			
			// Only a 200 status reads the entity; any other status returns null.
			if(httpResponse.getStatusLine().getStatusCode()  == HttpStatus.SC_OK){
				result = EntityUtils.toString(httpResponse.getEntity());
			}			
		} catch (ClientProtocolException e) {			
			e.printStackTrace();
			Log.e("公共模块", "CommonHttpUtil.dopost方法错误:" + e.getMessage());
		} catch (IOException e) {			
			e.printStackTrace();
			Log.e("公共模块", "CommonHttpUtil.dopost方法错误:" + e.getMessage());
		}		
		return result;
	}
}
