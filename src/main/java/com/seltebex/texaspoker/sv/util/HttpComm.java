/*
 * Runs HTTP GET and POST requests on a new background thread per call. Each outcome goes back
 * through m_handlerPost to the caller's OnHttpPostListener, together with the caller's command
 * number. A POST body comes from a name–value list or a raw string, while a GET puts the list into
 * the query string. Status 200 delivers the body bytes; any other status or a thrown exception is
 * delivered as an exception. Only GET copies the client's cookies into AmfService.cookies.
 */
package com.seltebex.texaspoker.sv.util;

import android.os.Handler;
import android.os.Message;

import com.seltebex.texaspoker.sv.communication.AmfService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpComm {

	/**
	 * These are the what codes of each Message sent to m_handlerPost, and they tell handleMessage
	 * whether obj carries an exception or a response body.
	 */
	private final static int MSG_EXCEPTION = 0x01;
	private final static int MSG_CONTENT = 0x02;
	private static final String TAG = "HttpComm";

	public HttpComm() {

	}

	/**
	 * Returns 0 at once, before the request has run; the result arrives later through l on the
	 * handler's thread.
	 */
	public int postHttp(int command, String strUrl, Cookie cookie,
			List<NameValuePair> nvps, OnHttpPostListener l) {
		startPost(command, strUrl, cookie, nvps, l);
		return 0;
	}

	/**
	 * Overload that sends strContent as the raw POST body instead of form fields.
	 */
	public int postHttp(int command, String strUrl, Cookie cookie,
			String strContent, OnHttpPostListener l) {
		startPost(command, strUrl, cookie, strContent, l);
		return 0;
	}
	
	public int getHttp(int command, String strUrl, Cookie cookie,
			List<NameValuePair> nvps, OnHttpPostListener l) {
		startGet(command, strUrl, cookie, nvps, l);
		return 0;
	}

	/**
	 * A fresh thread is started for each request, so requests run concurrently and their callbacks
	 * can arrive in any order; command is what tells them apart.
	 */
	protected void startPost(int command, String strUrl, Cookie cookie,
			List<NameValuePair> nvps, OnHttpPostListener l) {
		Thread m_thdHttpThread = new Thread(new HttpThread(true, command,
				strUrl, cookie, nvps, l));
		m_thdHttpThread.start();
	}

	protected void startPost(int command, String strUrl, Cookie cookie,
			String strContent, OnHttpPostListener l) {
		Thread m_thdHttpThread = new Thread(new HttpThread(true, command,
				strUrl, cookie, strContent, l));
		m_thdHttpThread.start();
	}
	
	protected void startGet(int command, String strUrl, Cookie cookie,
			List<NameValuePair> nvps, OnHttpPostListener l) {
		Thread m_thdHttpThread = new Thread(new HttpThread(false, command,
				strUrl, cookie, nvps, l));
		m_thdHttpThread.start();
	}
	
	/**
	 * 保存Cookie
	 */
	private void saveCookies(HttpClient httpClient) {
		// Copies every cookie held by this request's client into the shared AmfService.cookies map
		// by name, so a later cookie with the same name overwrites the earlier value.
		List<Cookie> cookies = ((AbstractHttpClient) httpClient)
				.getCookieStore().getCookies();
    	if (!cookies.isEmpty()) {
        	int size = cookies.size();
        	for(int i = 0;i<size;i++) {
        		Cookie c = cookies.get(i);
        		AmfService.cookies.put(c.getName(), c.getValue());
        	}
        }
	}

	/**
	 * URL encodes s as UTF-8. String.valueOf turns null into the text "null", and if the charset
	 * were rejected the raw text would be returned unencoded.
	 */
	private String encodeParam(String s) {
		try {
			return URLEncoder.encode(String.valueOf(s), HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/**
	 * Carries one request's settings from the caller's thread into run; depending on the
	 * constructor, either m_lstContent or m_strContent is set.
	 */
	protected class HttpThread implements Runnable {

		private int m_command = 0;
		private String m_strUrl = null;
		private Cookie m_cookie = null;
		private List<NameValuePair> m_lstContent = null;
		private OnHttpPostListener m_lonPostListener = null;
		private String m_strContent = null;
		private boolean m_bPost = true;

		public HttpThread(boolean bPost, int command, String strUrl,
				Cookie cookie, String content, OnHttpPostListener l) {
			m_command = command;
			m_strUrl = strUrl;
			m_cookie = cookie;
			m_strContent = content;
			m_lonPostListener = l;
			m_bPost = bPost;
		}

		public HttpThread(boolean bPost, int command, String strUrl,
				Cookie cookie, List<NameValuePair> lstContent,
				OnHttpPostListener l) {
			m_command = command;
			m_strUrl = strUrl;
			m_cookie = cookie;
			m_lstContent = lstContent;
			m_lonPostListener = l;
			m_bPost = bPost;
		}

		/**
		 * Code 0 marks a failure, and nothing is sent when m_handlerPost is null.
		 */
		protected void pushExecptionMessage(Exception e) {
			if (m_handlerPost != null) {
				Message msg = m_handlerPost.obtainMessage();
				MessageData data = new MessageData();
				data.code = 0;
				data.command = m_command;
				data.l = m_lonPostListener;
				data.object = e;
				msg.what = MSG_EXCEPTION;
				msg.obj = data;
				m_handlerPost.sendMessage(msg);
			}
		}

		protected void pushContentMessage(int code, byte[] content) {
			if (m_handlerPost != null) {
				Message msg = m_handlerPost.obtainMessage();
				MessageData data = new MessageData();
				data.code = code;
				data.command = m_command;
				data.l = m_lonPostListener;
				data.object = content;
				msg.what = MSG_CONTENT;
				msg.obj = data;
				m_handlerPost.sendMessage(msg);
			}
		}

		protected void handlePost() {
			// 创建HttpPost对象
			HttpPost httpRequest = new HttpPost(m_strUrl);
			httpRequest.setHeader("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			// Disabling expect-continue sends the body straight away instead of first waiting for
			// a 100 Continue reply.
			httpRequest.getParams().setBooleanParameter(
					"http.protocol.expect-continue", false);
			// Connection close stops the socket being kept alive after the reply; each call builds
			// a new client anyway.
			httpRequest.setHeader("Connection", "close");
			// 创建Http发送信息
			try {
				// 设置字符集
				if (m_lstContent != null) {
					// 设置参数实体
					httpRequest.setEntity(new UrlEncodedFormEntity(m_lstContent,
							HTTP.UTF_8));
				} else if (m_strContent != null && m_strContent.length() > 0) {
					// The list wins when both are set, and a null or empty string leaves the POST
					// without a body.
					StringEntity se = new StringEntity(m_strContent, HTTP.UTF_8);
					// 设置请求参数
					httpRequest.setEntity(se);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				pushExecptionMessage(e);
				return;
			}

			// 创建请求对象
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// A new DefaultHttpClient starts with an empty cookie store, so the caller's cookie,
			// if given, is the only one sent.
			if (m_cookie != null)
				httpClient.getCookieStore().addCookie(m_cookie);
			
			try {
				HttpResponse httpResponse = httpClient.execute(httpRequest);
				// Unlike handleGet, this path never calls saveCookies, so cookies set by a POST
				// reply are not kept.
				int nStatusCode = httpResponse.getStatusLine().getStatusCode();
				// A status other than 200 is passed to the listener as an exception.
				if (nStatusCode == HttpStatus.SC_OK) {
					byte[] arrContent = EntityUtils.toByteArray(httpResponse
							.getEntity());
					pushContentMessage(nStatusCode, arrContent);
				} else {
					pushExecptionMessage(new IOException("HTTP status " + nStatusCode));
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				pushExecptionMessage(e);
			} catch (IOException e) {
				e.printStackTrace();
				pushExecptionMessage(e);
			} catch (Exception e) {
				e.printStackTrace();
				pushExecptionMessage(e);
			}
		}

		/**
		 * For example, the pairs a=1 and b=x y give url?a=1&b=x+y, because URLEncoder turns a
		 * space into a plus. A null or empty list leaves the URL as given.
		 */
		protected void handleGet() {
			// Names and values are URL encoded before being put into the query string.
			StringBuilder sbParams = new StringBuilder();
			String strParam = null;
			if (m_lstContent != null && m_lstContent.size() > 0) {
				strParam = String.format("%s=%s", encodeParam(m_lstContent.get(0).getName()),
						encodeParam(m_lstContent.get(0).getValue()));
				sbParams.append(strParam);
				for (int i = 1; i < m_lstContent.size(); i ++) {
					NameValuePair nvp = m_lstContent.get(i);
					strParam = String.format("%s=%s", encodeParam(nvp.getName()),
							encodeParam(nvp.getValue()));
					sbParams.append("&");
					sbParams.append(strParam);
				}
			}
			
			String strHttpUrl = null;
			if (sbParams.length() == 0)
				strHttpUrl = m_strUrl;
			else
				strHttpUrl = String.format("%s?%s", m_strUrl, sbParams.toString());
			
			HttpGet httpRequest = new HttpGet(strHttpUrl);
			httpRequest.setHeader("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			httpRequest.getParams().setBooleanParameter(
					"http.protocol.expect-continue", false);
			httpRequest.setHeader("Connection", "close");
			
			// 创建请求对象
			DefaultHttpClient httpClient = new DefaultHttpClient();
			if (m_cookie != null)
				httpClient.getCookieStore().addCookie(m_cookie);

			try {
				HttpResponse httpResponse = httpClient.execute(httpRequest);
				int nStatusCode = httpResponse.getStatusLine().getStatusCode();
				
				// The reply's cookies are saved after both success and error statuses, but not
				// when execute throws.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					HttpEntity httpEntity = httpResponse.getEntity();
					byte[] arrContent = EntityUtils.toByteArray(httpEntity);
					pushContentMessage(nStatusCode, arrContent);
				} else {
					pushExecptionMessage(new IOException("HTTP status " + nStatusCode));
				}
				// 在list中获取cookie
				saveCookies(httpClient);
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				pushExecptionMessage(e);
			} catch (IOException e) {
				e.printStackTrace();
				pushExecptionMessage(e);
			} catch (Exception e) {
				e.printStackTrace();
				pushExecptionMessage(e);
			}
		}

		/**
		 * m_bPost, set by the start method that built this object, picks POST or GET.
		 */
		public void run() {
			if (m_bPost)
				handlePost();
			else
				handleGet();
		}

	}

	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * constructs HttpComm and every listener callback runs on that thread. That thread must have a
	 * Looper.
	 */
	public Handler m_handlerPost = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MessageData data = new MessageData();
			// A message whose obj is not exactly a MessageData is ignored, as is one that has no
			// listener.
			if (msg.obj.getClass() == data.getClass()) {
				data = (MessageData) msg.obj;
				OnHttpPostListener l = data.l;
				if (l != null) {
					if (msg.what == MSG_EXCEPTION) {
						if (data.object != null
								&& data.object.getClass() == Exception.class) {
							l.onException(data.command, (Exception) data.object);
						} else {
							l.onException(data.command, (Exception) data.object);
						}
					} else if (msg.what == MSG_CONTENT) {
						// A body is delivered only if it is a byte array; anything else, including
						// null, produces no callback at all.
						if (data.object != null
								&& data.object.getClass() == byte[].class) {
							l.onHttpRespondContent(data.command, data.code,
									(byte[]) data.object);
						}
					}
				}
			}
		}
	};

	/**
	 * Payload of one Message: the caller's command, the HTTP status (0 for failures), the body
	 * bytes or exception, and the listener to call.
	 */
	protected class MessageData {
		public int command;
		public int code;
		public Object object;
		public OnHttpPostListener l;
	}

}
