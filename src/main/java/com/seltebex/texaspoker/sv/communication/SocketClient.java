/*
 * Blocking TCP client that connects with a 10-second timeout and polls for incoming data on a
 * background thread. connect replaces any current socket, caches its streams and starts the
 * poller. Every 100 ms the poller hands the input stream to OnSocketReader.onReceive when bytes
 * are waiting, and send and poll failures call onReceive with null. The public methods and
 * isConnected lock on the client object, so the poller takes that lock on every pass.
 */
package com.seltebex.texaspoker.sv.communication;

import com.seltebex.texaspoker.sv.util.CommonTools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketClient {
	private static final String TAG = "SocketClient";
	public static final int TIME_OUT_MIL_SECONDS = 10000; // unit:mill seconds，这里是10秒超时。
	
	private Socket m_sockSocket;
	private OutputStream m_osWriter;
	private InputStream m_inReader;

	private OnSocketReader m_cSocketReader;
	private String mHost;
	private int mPort;
	private Thread m_thdDaemon;
	private volatile boolean mIsReceiveRunning;

	public SocketClient(String host, int port, OnSocketReader cSocketReader) {
		mHost = host;
		mPort = port;
		m_cSocketReader = cSocketReader;
	}

	/**
	 * 判断是否已经连接到服务器
	 * 
	 * @return true 已经连接
	 */
	public synchronized boolean isConnected() {
		if (m_sockSocket == null || m_sockSocket.isClosed()
				|| !m_sockSocket.isConnected())
			return false;

		return true;
	}

	/**
	 * 连接到服务器
	 * 
	 * @return true/false
	 */
	public synchronized boolean connect() {

		close();

		m_sockSocket = new Socket();
		InetSocketAddress remoteAddr = new InetSocketAddress(mHost, mPort);

		boolean bConnect = false;
		try {
			if (m_sockSocket == null) {
				bConnect = false;
				CommonTools.logLoginError("SocketClient.connect-Socket is null");
			} else {
				m_sockSocket.setKeepAlive(true);
				// A refused connection or the timeout throws an IOException subclass and returns
				// false through the catch.
				m_sockSocket.connect(remoteAddr, SocketClient.TIME_OUT_MIL_SECONDS);
				bConnect = isConnected();
				if (bConnect) {
					m_osWriter = m_sockSocket.getOutputStream();
					m_inReader = m_sockSocket.getInputStream();
					
					// The streams are fetched before the poller starts, so its first pass reads
					// the new socket's stream.
					startThread();
				}
			}
		} catch (IOException exc) {
			bConnect = false;
			CommonTools.logLoginError("SocketClient.connect-" + exc.toString());
		}

		return bConnect;
	}

	/**
	 * 关闭Socket连接
	 */
	public synchronized void close() {
		try {
			if (m_sockSocket != null) {
				m_sockSocket.close();
				m_sockSocket = null;
			}
		} catch (IOException exc) {
			exc.printStackTrace();
			CommonTools.logLoginError("SocketClient.close-" + exc.toString());
		}
	}

	/**
	 * 向服务器发送数据
	 * 
	 * @param arrayBuffer
	 *            数据缓存
	 * @param nBufferSize
	 *            缓存大小
	 * @return 返回发送的数据长度
	 */
	public synchronized int send(byte[] arrayBuffer, int nBufferSize) {
		CommonTools.DebugLog(TAG, "send==============");
		// Returns nBufferSize on success and -1 otherwise. nBufferSize must be between 0 and
		// arrayBuffer.length, or write throws IndexOutOfBoundsException to the caller.
		int hNumberOfSend = -1;
		if (!isConnected()) {
			CommonTools.logLoginError("SocketClient.send-- is not connected");
			m_cSocketReader.onReceive(null);
		} else if (m_sockSocket.isOutputShutdown()) {
			CommonTools.logLoginError("SocketClient.send-- m_sockSocket isOutputShutdown");
			m_cSocketReader.onReceive(null);
		} else {
			try {
				m_osWriter.write(arrayBuffer, 0, nBufferSize);
				m_osWriter.flush();
				hNumberOfSend = nBufferSize;
			} catch (IOException exc) {
				exc.printStackTrace();
				// After this close isConnected returns false, so later sends take the
				// not-connected branch.
				this.close();
				CommonTools.DebugLog(TAG, "send IOException==============");
				m_cSocketReader.onReceive(null);
				CommonTools.logLoginError("SocketClient.send-- " + exc.toString());
			}
		}

		return hNumberOfSend;
	}
	
	//////////內部迴圈
	private synchronized void startThread() {
		mIsReceiveRunning = true;
		// A poller that is still alive is reused after a reconnect; it reads m_inReader again on
		// each pass and picks up the new stream.
		if (m_thdDaemon == null || !m_thdDaemon.isAlive()) {
			m_thdDaemon = null;
			m_thdDaemon = new Thread(new DaemonThread(), DaemonThread.class.getSimpleName());
			m_thdDaemon.start();
		}
	}

	private synchronized void terminateThread() {
		if (m_thdDaemon != null) {
			mIsReceiveRunning = false;
			m_thdDaemon.interrupt();
			m_thdDaemon = null;
		}
	}
	
	public class DaemonThread implements Runnable {
		@Override
		public void run() {
			
			while(mIsReceiveRunning){
				try {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The available() > 0 check gates the callback; if onReceive leaves bytes
					// unread, it is called again on the next pass.
					if(isConnected() && m_inReader != null && !m_sockSocket.isInputShutdown() && m_inReader.available() > 0){
						CommonTools.DebugLog(TAG, "onReceive");
						m_cSocketReader.onReceive(m_inReader);
					}
				} catch (IOException exc) {
					exc.printStackTrace();
					m_cSocketReader.onReceive(null);
					CommonTools.logLoginError("SocketClient.DaemonThread--"+ exc.toString());
				}
			}
		}
	}
	
}
