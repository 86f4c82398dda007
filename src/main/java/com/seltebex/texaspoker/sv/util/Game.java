/*
 * Shared holder for the home model and socket service, reached through static getters;
 * setSocketService swaps the service on that shared instance.
 */
package com.seltebex.texaspoker.sv.util;

import com.seltebex.texaspoker.sv.communication.SocketService;
import com.seltebex.texaspoker.sv.model.HomeModel;

/***
 * 
 * 描述：游戏参数 <br>
 */
public class Game{
	
	private HomeModel m_homeModel = null;
	private SocketService m_socketService = null;
	/**
	 * Built when the class loads, before any getter runs.
	 */
	private static Game m_gameInstace = new Game();
	
	public Game(){
		m_homeModel = new HomeModel();
		m_socketService = new SocketService();
	}
	
	public static Game getInstance(){
		return m_gameInstace;
	}
	
	public static HomeModel getHomeModel(){
		return m_gameInstace == null ? null : m_gameInstace.m_homeModel;
	}
	
	public static SocketService getSocketService(){
		return m_gameInstace == null ? null : m_gameInstace.m_socketService;
	}
	
	public static void setSocketService(SocketService socketService){
		m_gameInstace.m_socketService = socketService;
	}

}
