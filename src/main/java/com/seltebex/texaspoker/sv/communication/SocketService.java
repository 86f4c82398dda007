/*
 * Keeps one socket connection to the game server and turns its traffic into updates of the shared
 * models reached through Game.getHomeModel(). SocketClient calls onReceive with its stream.
 * onReceive reads an 8-byte header and a body of the length the header gives, decodes both into
 * ByteHashMap objects keyed by field byte, and passes them to handleCommand. handleCommand routes
 * each command code to a handler that writes the person, table, championship or activity models,
 * then posts an EVENT_RECEIVE message to the registered Android Handler. Outgoing requests encode
 * a ByteHashMap body, prefix it with encodeHeader, and write both through sendCommand. A
 * background thread sends a heartbeat every ten seconds once a login reply has arrived. A broken
 * stream or a send while disconnected starts a reconnect loop that repeats facebookLogin.
 */
package com.seltebex.texaspoker.sv.communication;

import android.os.Handler;
import android.os.Message;

import com.seltebex.texaspoker.sv.activity.HallView;
import com.seltebex.texaspoker.sv.activity.LoginView;
import com.seltebex.texaspoker.sv.activity.SplashView;
import com.seltebex.texaspoker.sv.activity.TableView;
import com.seltebex.texaspoker.sv.activity.TableViewHD;
import com.seltebex.texaspoker.sv.model.BankReq;
import com.seltebex.texaspoker.sv.model.ChampionshipBrocast;
import com.seltebex.texaspoker.sv.model.ChampionshipInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipListInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipRankList;
import com.seltebex.texaspoker.sv.model.ChampionshipRankPlayerInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipSystimeInfo;
import com.seltebex.texaspoker.sv.model.ChatDisabled;
import com.seltebex.texaspoker.sv.model.ChatDisabledUtils;
import com.seltebex.texaspoker.sv.model.ChatInfo;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.EliminationResultInfo;
import com.seltebex.texaspoker.sv.model.FacebookLoginModel;
import com.seltebex.texaspoker.sv.model.HomeModel;
import com.seltebex.texaspoker.sv.model.LevelModel;
import com.seltebex.texaspoker.sv.model.LoginModel;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.PlayerUpgrade;
import com.seltebex.texaspoker.sv.model.RoseHunterData;
import com.seltebex.texaspoker.sv.model.RoseHunterMsg;
import com.seltebex.texaspoker.sv.model.SlotMachine;
import com.seltebex.texaspoker.sv.model.SpringData;
import com.seltebex.texaspoker.sv.model.SpringMsg;
import com.seltebex.texaspoker.sv.model.SpringTreeData;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableEndPot;
import com.seltebex.texaspoker.sv.model.TableEndWinUser;
import com.seltebex.texaspoker.sv.model.TableFastWinOpenPokerInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.sv.model.TablePotInfo;
import com.seltebex.texaspoker.sv.model.TableUnEndPlayerInfo;
import com.seltebex.texaspoker.sv.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.sv.model.VipCard;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.HandsPrizesType;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements OnSocketReader, so SocketClient calls onReceive with its input stream. The handlers
 * run on whichever thread makes that call, and each one updates the models before handleCommand
 * posts the UI message. The static fields m_cmdLast, isBroadcastGameStart and isOnlineAward are
 * shared by every instance and are also reachable from outside the class.
 */
public class SocketService implements OnSocketReader {

	/**
	 * Thread.sleep takes milliseconds, so this value puts ten seconds, not ten thousand, between
	 * heartbeat checks in SocketRunable.
	 */
	private static final int BIT_INTERVAL_SECONDS = 10000;

	/**
	 * Returned by login when the whole request was sent, and the value reConnectedServer treats as
	 * a successful reconnect.
	 */
	public static final int	ERR_SUCCESS   = 0;

	public static final int	ERR_UN_LOGIN  = -2;

	public static final int	ERR_DISCONNECT  = -1;

	/**
	 * Equal to Integer.MIN_VALUE, the same value sendCommand returns when the socket wrote fewer
	 * bytes than the frame holds.
	 */
	public static final int	ERR_UNKNOW = (int)Integer.MIN_VALUE;

	public static final int	ERR_SEND_COMMAND_BASE		 = -100;

	/**
	 * Base for login(false): -1 for a missing or empty register model, -2 when the connection
	 * fails, -3 when the body cannot be encoded, so a failed connect returns -202.
	 */
	public static final int	ERR_REGISTE_COMMAND_BASE	 = -200;

	/**
	 * Base for login(true), with the same offsets as the register base; for example a call with no
	 * saved login model returns -301.
	 */
	public static final int	ERR_LOGIN_COMMAND_BASE	= -300;

	public static final int	ERR_GET_ROOM_LIST_BASE = -400;

	/**
	 * Used as msg.what for every decoded server message; handleCommand sets arg1 to the command
	 * code and obj to the decoded body map.
	 */
	public static final int EVENT_RECEIVE = 1;

	/**
	 * Posted by sendOnSocketError when onReceive receives a null stream, just before the reconnect
	 * loop starts.
	 */
	public static final int EVENT_NETWORK_ERR = 2;

	/**
	 * Both reconnect results are posted as empty messages at the end of reConnectedServer, with no
	 * command or body attached.
	 */
	public static final int EVENT_RECONNECTED_FAIL = 3;

	public static final int EVENT_RECONNECTED_SUCCESS = 4;

	private static final String TAG = "SocketService";

	/**
	 * Public and mutable. facebookLogin and login both connect with these two fields, but only the
	 * first connect creates the SocketClient, so later changes have no effect on an existing
	 * client.
	 */
	public static String SERVER_IP = "game-server.example";

	public static int SERVER_PORT = 14555;

	/**
	 * Most request builders store their command here before sending. When the server answers with
	 * 24576, which carries no command of its own, handleCommand passes this value to
	 * handleMobileError to choose the error path. heartBeat does not set it, so a heartbeat sent
	 * after a request does not change how that request's error is handled.
	 */
	public static short m_cmdLast = 0;

	/**
	 * Set to true when command 16393 is handled; nothing in this class sets it back to false.
	 */
	public static boolean isBroadcastGameStart = false;

	/**
	 * True after command 16445 (online time) arrives and false again after 16538. Both changes
	 * happen in this class.
	 */
	public static boolean isOnlineAward = false;

	/**
	 * Created lazily by the first connect call with that call's address and port. It is reused
	 * afterwards, including after close.
	 */
	private SocketClient m_sockClient = null;

	/**
	 * Target of every event this class posts. While it is null, received messages, network errors
	 * and reconnect results are silently dropped after the model updates.
	 */
	private Handler m_handleSocketEvent = null;

	/**
	 * Gates the heartbeat. Login replies 24580 and 24581 set it to true. connect, close and a null
	 * read stream set it to false, so no heartbeat goes out between a new connect and the server's
	 * reply.
	 */
	private boolean m_bLogin = false;

	/**
	 * Volatile because SocketRunable reads it on its own thread while startThread and stopThread
	 * write it from others.
	 */
	private volatile boolean m_bRunning = false;

	private Thread m_thread = null;

	/**
	 * Acts as a latch so that only one reconnect thread runs at a time. reLogin clears it before
	 * starting the thread, and reConnectedServer sets it back to true when it ends.
	 */
	private boolean isReconnected = true;

	/**
	 * Loop condition for reConnectedServer. closeReconnect clears it to stop retries, and the loop
	 * restores it to true on exit, so a stop request only affects the run in progress.
	 */
	private boolean isCloseReconnect = true;

	/**
	 * Returns whatever SocketClient.connect reports. The heartbeat thread starts only when the
	 * connect succeeds, and m_bLogin is cleared first so nothing is sent on the new link until a
	 * login reply arrives.
	 */
	public boolean connect(String ip, int port)
	{
		if (m_sockClient == null)
		{
			m_sockClient = new SocketClient(ip, port, this);
		}
		if (m_sockClient == null) {
			CommonTools.logLoginError("SocketService.connect-m_sockClient is null");
			return false;
		}
		m_bLogin = false;
		boolean bResult = m_sockClient.connect();
		if (bResult)
		{
			// startThread does nothing while the previous heartbeat thread is alive, so repeated
			// connects never stack extra threads.
			startThread();
		}
		return bResult;
	}

	/**
	 * Closes the socket but keeps the SocketClient object and the heartbeat thread. The thread
	 * goes on sleeping and skips heartbeats because m_bLogin is false, and the next connect reuses
	 * the same client.
	 */
	public void close()
	{
		m_bLogin = false;
		if (m_sockClient != null)
		{
			m_sockClient.close();
		}
	}

	public boolean isConnected() {
		// Reports false before the first connect has created a client.
		return (m_sockClient != null)? m_sockClient.isConnected():false;
	}

	/**
	 * Reads exactly one framed message per call. It returns the number of header bytes read: 8 for
	 * a full header, 0 when the stream ended or the header could not be decoded, and -1 on a null
	 * stream or any exception. Only the null-stream case posts a network error and starts
	 * reconnection; an exception is only logged.
	 */
	@Override
	public int onReceive(InputStream in) {
		if (in == null) {
			m_bLogin = false;
			sendOnSocketError();
			reLogin();
			CommonTools.DebugLog(TAG,"onReceive error");
			return -1;
		}
		// The header has a fixed size. read may return fewer bytes than asked, so the loop keeps
		// filling from the current index until all 8 bytes arrive or end of stream is reached.
		final int nTotalLenHeader = 8;
		byte[] header = new byte[nTotalLenHeader];
		int nReadLenHeader = 0;
		int nIdxHeader = 0;
		try
		{
			for ( ; nIdxHeader < header.length; )
			{
				nReadLenHeader = in.read(header, nIdxHeader, header.length - nIdxHeader);
				if (-1 == nReadLenHeader)
				{
					break;
				}
				nIdxHeader += nReadLenHeader;
			}
			// Zero header bytes means the stream ended before any data, so nothing is decoded or
			// dispatched and the call returns 0.
			if (0 == nIdxHeader)
			{
			}
			else
			{
				ByteHashMap hashHeader = CommandHeader.decode(header);
				short command = 0;
				final int nTotalLenBody = 0;
				byte[] body = null;
				int nReadLenBody = 0;
				int nIdxBody = 0;
				ByteHashMap hashBody = null;
				// A header that does not decode resets the count to 0. The dispatch check below
				// then skips the message, and the caller sees the same result as for an empty
				// read.
				if (hashHeader == null) {
					nIdxHeader = 0;
				}
				else {
					// The body length is in header field 5 and the command in field 2, the same
					// field numbers encodeHeader writes. The length passes through
					// CommonTools.shortToUnsignedInt before it is compared.
					final int length = CommonTools.shortToUnsignedInt(hashHeader.getShort((byte) 5));
					command = hashHeader.getShort((byte) 2);

					// nTotalLenBody is 0, so a body is read only for a positive length. A
					// header-only message leaves hashBody null, and handleCommand replaces it with
					// an empty map.
					if (length > nTotalLenBody) {
						body = new byte[length];
						// Same partial-read loop as for the header. If the stream ends early, the
						// loop breaks and the partly filled array is still passed to
						// CommandBody.decode.
						for (nIdxBody = 0; nIdxBody < body.length; ) {
							nReadLenBody = in.read(body, nIdxBody, body.length - nIdxBody);
							if (-1 == nReadLenBody) {
								break;
							}
							nIdxBody += nReadLenBody;
						}
						hashBody = CommandBody.decode(command, body);
					}
				}
				// Every message whose header was read and decoded is dispatched, including
				// header-only ones, so commands without a body still reach handleCommand and the
				// UI.
				if (nIdxHeader > 0)
				{
					handleCommand(command, hashBody);
				}
			}
		}
		catch (Exception e)
		{
			// Any failure while reading or decoding ends up here. The method returns -1 and logs
			// the error, and leaves the login state and reconnection unchanged.
			e.printStackTrace();
			nIdxHeader = -1;
			CommonTools.logLoginError("SocketService.onReceive--"+e.toString());
		}
		return nIdxHeader;
	}

	/**
	 * Each handler reads fields from the map and writes the shared models. After the switch, every
	 * command is posted to the UI with the same map, including codes that have no case, so the UI
	 * always sees the model already updated for that message.
	 */
	protected void handleCommand(short cmd, ByteHashMap hashBody)
	{
		// Handlers call getters on the map without null checks, so an empty map stands in for a
		// missing body.
		if (hashBody == null) {
			hashBody = new ByteHashMap();
		}
		CommonTools.DebugLog(TAG,"SocketService.handleCommand--"+cmd);
		switch (cmd)
		{
		// This error reply does not name the request it answers, so the last command this service
		// sent decides which error handler runs.
		case 24576:
			handleMobileError(m_cmdLast, hashBody);
			break;
		// Field 1 is forced to 0 before routing. handleMobileError sends 24577 to
		// handleRegisteError, which then reads error 0 and sets the register model's status to 1.
		case 24577:
			hashBody.putByte((byte) 1, (byte) 0);
			handleMobileError(cmd, hashBody);
			break;
		// 登陆返回
		case 24580:
			// LoginView.mMax becomes 192 here and 194 for 24581. facebookLogin writes 188 and 190
			// on its failure paths, so the last value shows which of these points was reached.
			LoginView.mMax = 192;
			handleLoginSuccess(cmd, hashBody);
			break;
		case 24581:
			LoginView.mMax = 194;
			handleLoginToRoom(cmd, hashBody);
			break;
		case 16386:
			handleEnterRoom(cmd, hashBody);
			break;
		case 24578:
			handleGetLevel(cmd, hashBody);
			break;
		// Both codes store their body as the raw room list through the same handler.
		case 24579:
		case 24584:
			handleRoomList(cmd, hashBody);
			break;
		case 16390:
			handleSitdownSuccess(cmd, hashBody);
			break;
		case 16393:
			handleBroastBegin(cmd, hashBody);
			break;
		case 16398:
			handlePlayerChipIn(cmd,hashBody);
			break;
		case 16391:
			handlePlayerStandup(cmd, hashBody);
			break;
		case 16395:
			handleOpenThird(cmd, hashBody);
			break;
		case 16396:
			handleOpenForth(cmd, hashBody);
			break;
		case 16397:
			handleOpenFifth(cmd, hashBody);
			break;
		case 16399:
			handleControlPanel(cmd, hashBody);
			break;
		case 16404:
			handleEndShow(cmd, hashBody);
			break;
		case 16401:
			handleFastWin(cmd, hashBody);
			break;
		case 16405:
			handleNoEndAutoClose(cmd, hashBody);
			break;
		case 16402:
			handleEdge(cmd, hashBody);
			break;
		case 16406:
			handleChat(cmd, hashBody);
			break;
		case 16426:
			handlePopPlayer(cmd, hashBody);
			break;
		case 16430:
			handleBuyProp(cmd, hashBody);
			break;
		case 16450:
			handleSynPlayerInfo(cmd, hashBody);
			break;
		case 16451:
			handleBankruptHelp(cmd, hashBody);
			break;
		case 16428:
			handlePlayerUpgrade(cmd, hashBody);
			break;
		case 16416:
			handlerBackHall(cmd, hashBody);
			break;
		case 16469:
			 handlerContinueLoginReward(cmd, hashBody);
			break;
		case 16445:
			 handlerOnlineTime(cmd, hashBody);
			break;
		case 16431:
			 handlerChangeProp(cmd, hashBody);
			break;
		case 16432:
			 handlerBuyAllProp(cmd, hashBody);
			break;
		case 16439:
			 allHappyPot(cmd, hashBody);
			break;
		// Three different codes are parsed by the same championship list handler, so they must
		// share its field layout.
		case 16460:
		case 16565:
		case 16566:
			 handlerChampionshipList(cmd, hashBody);
			break;
		case 16461:
			 handlerChampionshipApply(cmd, hashBody);
			break;
		case 16464:
			 handlerChampionshipRankList(cmd, hashBody);
			break;
		case 16465:
			 handlerChampionshipBrocast(cmd, hashBody);
			break;
		case 16466:
			 handlerChampionshipRankingUpdate(cmd, hashBody);
			break;
		case 16467:
			 handlerChampionshipSystime(cmd, hashBody);
			break;
		case 16434:
			 handlerEliminationBlindChange(cmd, hashBody);
			break;
		case 16433:
			 handlerEliminationResult(cmd, hashBody);
			break;
		case 16536:
			 handlerChampionshipTimeout(cmd, hashBody);
			break;
		case 16485:
			 handlerSlotMachineResult(cmd, hashBody);
			break;
		case 16486:
			 handlerSlotMachinePotSyn(cmd, hashBody);
			break;
		case 16509:
			 handlerPlayerPropData(cmd, hashBody);
			break;
		case 16510:
			 handlerActivatePlayerProp(cmd, hashBody);
			break;
		// This code has no handler method; it only clears the online-award flag that 16445 set.
		case 16538:
			 isOnlineAward = false;
			 CommonTools.DebugLog(TAG,"SERVER_COMMAND_PAUSE_ONLINE_TIME");
			break;
		case 16553:        //玫瑰大亨广播数据
			   rosesHunterMsg(cmd, hashBody);
			break;
		case 16554:       //玫瑰大亨玩家抽奖数据
			   rosesHunterData(cmd, hashBody);
			break;
		case 16556:        //树广播数据
			   springMsg(cmd, hashBody);
			break;
		case 16557:       //树抽奖数据
			springData(cmd, hashBody);
			break;
		case 16542:
			   bankResult(cmd, hashBody);
			break;

		// 服务器下发玩家聊天被禁在此处理
		case 16579:
			chatDisabled(cmd, hashBody);
			break;
		case 16424:
			giveMoney(cmd, hashBody);
			break;
		}

		// Runs after the switch for every command, known or not, so UI code can react to bodies
		// that no handler above parses.
		sendOnSocketEvent(EVENT_RECEIVE, cmd, hashBody);
	}

	/**
	 * Picks the error handler from the command that caused the error. 4097 and 24580 go to login
	 * errors and 20481 and 24577 to register errors. Any other code falls to the default branch,
	 * including 20486, which facebookLogin and login(true) send. For example, after login(false)
	 * sets m_cmdLast to 20481, a 24576 reply reaches handleRegisteError, which reads the error
	 * byte from field 1.
	 */
	protected void handleMobileError(short cmd, ByteHashMap hashBody) {
		if (hashBody != null) {
			switch (cmd) {
			case 4097:
			case 24580:
				handleLoginError((short) 24580, hashBody);
				break;
			case 20481:
			case 24577:
				handleRegisteError((short) 24577, hashBody);
				break;
			default:
				handleLoginError((short) 20486, hashBody);
				break;
			}
		}
	}

	/**
	 * Does nothing here. It is protected, so a subclass can supply login-error behavior without
	 * changing the routing above.
	 */
	protected void handleLoginError(short cmd, ByteHashMap hashBody) {

	}

	/**
	 * Sets the register model's status to 1 when error byte 1 is 0 and to -1 for any other value.
	 * Nothing changes when no register model is held.
	 */
	protected void handleRegisteError(short cmd, ByteHashMap hashBody) {
		LoginModel registeModel = Game.getHomeModel().getRegisteModel();
		if (registeModel != null)
		{
			byte error = hashBody.getByte((byte)1);
			if (error == 0)
			{
				registeModel.setStatus((byte)1);
			}
			else
			{
				registeModel.setStatus((byte)-1);
			}
		}
	}

	/**
	 * Starts the heartbeat by setting m_bLogin, creates the person model if none exists, and
	 * overwrites the profile fields. The model is not reset first, so fields this message does not
	 * carry, such as sit-down state and seat number, keep their earlier values. City comes from
	 * field 19 here and from field 104 in handleLoginToRoom.
	 */
	protected void handleLoginSuccess(short cmd, ByteHashMap hashBody)
	{
		// 登陆之后开始发送心跳
		m_bLogin = true;
		PersonInformation person = Game.getHomeModel().getPersionModel();
		if (person == null)
		{
			person = new PersonInformation();
			Game.getHomeModel().setPersionModel(person);
		}
		person.setUtype( hashBody.getByte((byte)2));
		person.setUserId(hashBody.getInt((byte)1));
		person.setNick( hashBody.getString((byte)17));
		person.setSex(hashBody.getByte((byte)3));
		person.setLogo(hashBody.getByte((byte)100));
		person.setGameMoney(hashBody.getLong((byte)4));
		person.setGameGold(hashBody.getLong((byte)5));
		person.setExperience(hashBody.getInt((byte)6));
		person.setLevel(hashBody.getShort((byte)7));
		person.setLose(hashBody.getInt((byte)8));
		person.setWin(hashBody.getInt((byte)9));
		person.setDiscard(hashBody.getInt((byte)10));
		person.setVipFlag(hashBody.getByte((byte)11));
		person.setCurrentProps(hashBody.getShort((byte)12));
		person.setDualExptime(hashBody.getByte((byte)13));
		person.setMaxWinMoney(hashBody.getInt((byte)14));
		person.setCity(hashBody.getString((byte)19));
		person.setEmail(hashBody.getString((byte)102));
		person.setBestWin(hashBody.getString((byte)15));
	}

	/**
	 * The raw decoded map is stored as the room list; HomeModel is left to interpret its entries.
	 */
	protected void handleRoomList(short cmd, ByteHashMap hashBody) {
		Game.getHomeModel().setRoomList(hashBody);
	}

	/**
	 * Builds a new TableInfo and installs it at the end, so chat, end-of-hand pots and other data
	 * from the previous table are dropped. Seated players are keyed by seat number. When state
	 * field 54 is 1, a hand is in progress, and the dealer, community cards, bets, pots, hole
	 * cards and action limits are rebuilt as well.
	 */
	protected void handleEnterRoom(short cmd, ByteHashMap hashBody)
	{
		PersonInformation personInformation = Game.getHomeModel().getPersionModel();
		TableInfo tableInfo = new TableInfo();
		tableInfo.setRoomId(hashBody.getInt((byte)18));
		tableInfo.setRoomType(hashBody.getByte((byte)19));
		tableInfo.setFastRoomFlag(hashBody.getByte((byte)20));
		tableInfo.setRoomMaxPlayerNum(hashBody.getByte((byte)21));
		tableInfo.setRoomPlayerNum(hashBody.getByte((byte)22));
		tableInfo.setRoomOnlookerNum(hashBody.getByte((byte)23));
		tableInfo.setTimeoutSecond(hashBody.getByte((byte)24));
		tableInfo.setSmallBlind(hashBody.getInt((byte)25));
		tableInfo.setBigBlind(hashBody.getInt((byte)26));
		tableInfo.setMinBuyin(hashBody.getLong((byte)27));
		tableInfo.setMaxBuyin(hashBody.getLong((byte)28));
		tableInfo.setPort(hashBody.getShort((byte)29));
		tableInfo.setRoomName(hashBody.getString((byte)31));
		tableInfo.setIP(hashBody.getString((byte)33));
		// Field 75 lists the seated players. When it is absent the table has no players map until
		// the in-progress branch or a later sit-down creates one.
		ArrayList<ByteHashMap> lstPlayer = (ArrayList<ByteHashMap>) hashBody.get((byte)75);
		if (lstPlayer != null)
		{
			HashMap<Byte, TablePlayer> hashTablePlayer = new HashMap<Byte, TablePlayer>();
			for (ByteHashMap hashPlayer : lstPlayer)
			{
				TablePlayer tablePlayer = new TablePlayer();
				tablePlayer.setSeatNo(hashPlayer.getByte((byte)35));
				tablePlayer.setStatus(hashPlayer.getByte((byte)36));
				tablePlayer.setGender(hashPlayer.getByte((byte)37));
				tablePlayer.setVipFlag(hashPlayer.getByte((byte)38));
				tablePlayer.setCurrentProp(hashPlayer.getShort((byte)39));
				tablePlayer.setBankRoll(hashPlayer.getInt((byte)40));
				tablePlayer.setTotalMoney(hashPlayer.getLong((byte)41));
				tablePlayer.setUserId(hashPlayer.getInt((byte)42));
				tablePlayer.setUserType(hashPlayer.getByte((byte)101));
				tablePlayer.setUserLogo(hashPlayer.getByte((byte)102));
				tablePlayer.setWin(hashPlayer.getInt((byte)43));
				tablePlayer.setLose(hashPlayer.getInt((byte)44));
				tablePlayer.setDiscard(hashPlayer.getInt((byte)45));
				tablePlayer.setExperience(hashPlayer.getInt((byte)46));
				tablePlayer.setUserName(hashPlayer.getString((byte)48));
				tablePlayer.setFaceBookName(hashPlayer.getString((byte)50));
				// Fields 51 and 111 hold the byte lengths of the city and device strings. A zero
				// length stores an empty string instead of reading fields 52 or 112.
				if (hashPlayer.getShort((byte)51) == 0) {
					tablePlayer.setCity("");
				}
				else {
					tablePlayer.setCity(hashPlayer.getString((byte)52));
				}
				if (hashPlayer.getShort((byte)111) == 0) {
					tablePlayer.setDevice("");
				}
				else {
					tablePlayer.setDevice(hashPlayer.getString((byte)112));
				}

				// When the local user's id is in the seat list, the person model takes the
				// server's seat and total money, so the client treats itself as seated.
				if (personInformation != null && personInformation.getUserId() == tablePlayer.getUserId())
				{
					personInformation.setSitdown(true);
					personInformation.setSeatNo(tablePlayer.getSeatNo());
					personInformation.setGameMoney(tablePlayer.getTotalMoney());
				}

				// Keyed by seat; if two entries claim the same seat, the later one replaces the
				// earlier.
				hashTablePlayer.put(tablePlayer.getSeatNo(), tablePlayer);
			}
			tableInfo.setPlayers(hashTablePlayer);
		}

		byte nState = hashBody.getByte((byte)54);
		tableInfo.setState(nState);
		// Only state 1 fills card, pot and action data. Any other state leaves those parts of the
		// new table unset.
		if (nState == 1)
		{
			TableCardInfo cardInfo = new TableCardInfo();
			cardInfo.setDealerPlace(hashBody.getByte((byte)55));
			cardInfo.setSmallBlindPlace(hashBody.getByte((byte)56));
			cardInfo.setBigBlindPlace(hashBody.getByte((byte)57));
			cardInfo.setTimerLocation(hashBody.getByte((byte)58));
			ArrayList<Byte> lstOpenCard= (ArrayList<Byte>) hashBody.get((byte)60);
			if(lstOpenCard != null) {
				tableInfo.setOpenPoker(lstOpenCard);
			}
			tableInfo.setCardInfo(cardInfo);

			HashMap<Byte, TablePlayer> hashTablePlayers = tableInfo.getPlayers();
			if (hashTablePlayers == null)
			{
				hashTablePlayers = new HashMap<Byte, TablePlayer>();
				tableInfo.setPlayers(hashTablePlayers);
			}

			ArrayList<ByteHashMap> lstBetInfo = (ArrayList<ByteHashMap>) hashBody.get((byte)76);
			if (lstBetInfo != null)
			{
				for (ByteHashMap hashBetInfo : lstBetInfo) {
					// Each bet entry names a seat in field 62 and updates the player already
					// placed at that seat from the list above.
					TablePlayer tablePlayer = hashTablePlayers.get(hashBetInfo.getByte((byte)62));
					tablePlayer.setTotalChipInValue(hashBetInfo.getInt((byte)63));
				}
			}

			ArrayList<ByteHashMap> lstPotInfo = (ArrayList<ByteHashMap>) hashBody.get((byte)77);
			if (lstPotInfo != null && lstPotInfo.size() > 0)
			{
				ArrayList<TablePotInfo> lstTablePotInfo = new ArrayList<TablePotInfo>();
				for (ByteHashMap hashPotInfo : lstPotInfo)
				{
					TablePotInfo tablePotInfo = new TablePotInfo();
					tablePotInfo.setPotValue(hashPotInfo.getLong((byte)66));
					lstTablePotInfo.add(tablePotInfo);
				}
				tableInfo.setPotInfo(lstTablePotInfo);
			}
			// Flag 1 stores the two hole cards from fields 68 and 69, and 0 marks them absent. Any
			// other value leaves the card info's default flag unchanged.
			byte cardFlag = hashBody.getByte((byte)67);
			if (cardFlag == 1)
			{
			    cardInfo.setUnderCardFlag(true);
				cardInfo.setUnderCard0(hashBody.getByte((byte)68));
				cardInfo.setUnderCard1(hashBody.getByte((byte)69));
			}
			else if (cardFlag == 0)
			{
			    cardInfo.setUnderCardFlag(false);
			}
			TablePlayerActionInfo playerActionInfo = tableInfo.getActionInfo();
			if (playerActionInfo == null)
			{
				playerActionInfo = new TablePlayerActionInfo();
				tableInfo.setActionInfo(playerActionInfo);
			}
			playerActionInfo.setPlayerActionType(hashBody.getByte((byte)70));
			playerActionInfo.setAllInValue(hashBody.getInt((byte)71));
			playerActionInfo.seRaiseLowValue(hashBody.getInt((byte)72));
			playerActionInfo.setRaiseHighValue(hashBody.getInt((byte)73));
			playerActionInfo.setFollowValue(hashBody.getInt((byte)74));
		}

		// Snapshots the money after any seat sync above, so later comparisons measure the change
		// since this table was entered.
		if (personInformation != null) {
			personInformation.setOldGameMoney(personInformation.getGameMoney());
		}

		Game.getHomeModel().setTableInfo(tableInfo);
	}

	/**
	 * Handles login and table entry in one message. The person model is reset first so nothing
	 * from a previous session remains, profile fields 1 to 17 and 104 are filled, and the same map
	 * is then parsed by handleEnterRoom, whose fields start at 18. Field 19 is the room type in
	 * that layout, which is why city is read from 104 here.
	 */
	protected void handleLoginToRoom(short cmd, ByteHashMap hashBody)
	{
		// 登陆之后开始发送心跳
		m_bLogin = true;

		PersonInformation personInformation = Game.getHomeModel().getPersionModel();
		if (personInformation == null)
		{
			personInformation = new PersonInformation();
			Game.getHomeModel().setPersionModel(personInformation);
		} else {
			personInformation.reset();
		}
		personInformation.setUtype(hashBody.getByte((byte)2));
		personInformation.setUserId(hashBody.getInt((byte)1));
		personInformation.setSex(hashBody.getByte((byte)3));
		personInformation.setGameMoney(hashBody.getLong((byte)4));
		personInformation.setGameGold(hashBody.getLong((byte)5));
		personInformation.setExperience(hashBody.getInt((byte)6));
		personInformation.setLevel(hashBody.getShort((byte)7));
		personInformation.setLose(hashBody.getInt((byte)8));
		personInformation.setWin(hashBody.getInt((byte)9));
		personInformation.setDiscard(hashBody.getInt((byte)10));
		personInformation.setVipFlag(hashBody.getByte((byte)11));
		personInformation.setCurrentProps(hashBody.getShort((byte)12));
		personInformation.setDualExptime(hashBody.getByte((byte)13));
		personInformation.setMaxWinMoney(hashBody.getInt((byte)14));
		personInformation.setNick( hashBody.getString((byte)17));
		personInformation.setCity( hashBody.getString((byte)104));
		personInformation.setBestWin(hashBody.getString((byte)15));

		// 进入房间
		handleEnterRoom(cmd, hashBody);
	}

	/**
	 * Inserts or updates the player at the seat in field 1, creating the table and players map if
	 * they are missing so a sit-down that arrives before any table snapshot is still recorded.
	 * When the user id matches the local user, the person model is marked seated with that seat
	 * and money.
	 */
	protected void handleSitdownSuccess(short cmd, ByteHashMap hashBody)
	{
		TableInfo table = Game.getHomeModel().getTableInfo();
		if (table == null) {
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}
		HashMap<Byte, TablePlayer> hashPlayer = table.getPlayers();
		if (hashPlayer == null) {
			hashPlayer = new HashMap<Byte, TablePlayer>();
			table.setPlayers(hashPlayer);
		}
		byte nSeatNo = hashBody.getByte((byte)1);
		TablePlayer player = hashPlayer.get(nSeatNo);
		if (player == null) {
			player = new TablePlayer();
			hashPlayer.put(nSeatNo, player);
		}

		player.setSeatNo(hashBody.getByte((byte)1));
		player.setStatus(hashBody.getByte((byte)2));
		player.setGender(hashBody.getByte((byte)3));
		player.setVipFlag(hashBody.getByte((byte)4));
		player.setCurrentProp(hashBody.getShort((byte)5));
		player.setBankRoll(hashBody.getInt((byte)6));
		player.setTotalMoney(hashBody.getLong((byte)7));
		player.setUserId(hashBody.getInt((byte)8));
		player.setUserType(hashBody.getByte((byte)9));
		player.setUserLogo(hashBody.getByte((byte)10));
		player.setWin(hashBody.getInt((byte)11));
		player.setLose(hashBody.getInt((byte)12));
		player.setDiscard(hashBody.getInt((byte)13));
		player.setExperience(hashBody.getInt((byte)14));
		player.setUserName(hashBody.getString((byte)16));
		player.setFaceBookName(hashBody.getString((byte)18));
		player.setCity( hashBody.getString((byte)20));
		player.setDevice( hashBody.getString((byte)23));

		PersonInformation personInformation = Game.getHomeModel().getPersionModel();
		if (personInformation != null && (personInformation.getUserId() == player.getUserId()))
		{
			personInformation.setGameMoney(player.getTotalMoney());
			personInformation.setSitdown(true);
			personInformation.setSeatNo(player.getSeatNo());
		}
	}

	/**
	 * Starts a hand. Each listed seat gets its bankroll from field 3. The small-blind seat gets
	 * status 101 and chip-in from field 6, the big-blind seat 102 and field 8, and the rest 104.
	 * For example, with seats 2, 3 and 5 and blinds at 2 and 3, seat 5 gets status 104 and keeps
	 * its previous chip-in total. Seats missing from the list are not touched.
	 */
	public void handleBroastBegin(short cmd, ByteHashMap hashBody)
	{
		isBroadcastGameStart=true;
		TableInfo table = Game.getHomeModel().getTableInfo();
		if (table == null) {
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}
		HashMap<Byte, TablePlayer> hashPlayer = table.getPlayers();
		if (hashPlayer == null) {
			hashPlayer = new HashMap<Byte, TablePlayer>();
			table.setPlayers(hashPlayer);
		}
		byte smallBlindPlace = hashBody.getByte((byte)5);
		byte bigBlindPlace = hashBody.getByte((byte)7);
		ArrayList<ByteHashMap> lstUser = (ArrayList<ByteHashMap>) hashBody.get((byte)21);
		if (lstUser != null) {
			for (ByteHashMap hashUser : lstUser) {
				byte nSeatNo = hashUser.getByte((byte)2);
				int nUserGameMoney = hashUser.getInt((byte)3);
				TablePlayer player = hashPlayer.get(nSeatNo);
				if (player == null) {
					player = new TablePlayer();
					player.setSeatNo(nSeatNo);
					hashPlayer.put(nSeatNo, player);
				}
				player.setBankRoll(nUserGameMoney);
				if (smallBlindPlace == nSeatNo) {
					player.setStatus((byte)101);
					player.setTotalChipInValue(hashBody.getInt((byte)6));
				}
				else if (bigBlindPlace == nSeatNo) {
					player.setStatus((byte)102);
					player.setTotalChipInValue(hashBody.getInt((byte)8));
				}
				else {
					player.setStatus((byte)104);
				}
			}
		}

		TableCardInfo cardInfo = table.getCardInfo();
		if (cardInfo == null) {
			cardInfo = new TableCardInfo();
			table.setCardInfo(cardInfo);
		}
		TablePlayerActionInfo playerAction = table.getActionInfo();
		if (playerAction == null) {
			playerAction = new TablePlayerActionInfo();
			table.setActionInfo(playerAction);
		}
		cardInfo.setDealerPlace(hashBody.getByte((byte)4));
		cardInfo.setSmallBlindPlace(hashBody.getByte((byte)5));
		table.setSmallBlind(hashBody.getInt((byte)6));
		cardInfo.setBigBlindPlace(hashBody.getByte((byte)7));
		table.setBigBlind(hashBody.getInt((byte)8));
		cardInfo.setUnderCard0(hashBody.getByte((byte)9));
		cardInfo.setUnderCard1(hashBody.getByte((byte)10));
		cardInfo.setTimerLocation(hashBody.getByte((byte)11));
		playerAction.setPlayerActionType(hashBody.getByte((byte)12));

		// The action type is read again from field 12 as an int; it is the same value stored on
		// the action object above.
		int type = hashBody.getByte((byte)12);
		// Each action type sets only its own limits: 1 the raise range, 2 the call amount and
		// raise range, 3 and 5 the call amount, and 4 the call and all-in amounts. Where a raise
		// range exists, the player's chosen raise starts at its lower bound.
		switch (type) {
		case 1 :
			playerAction.seRaiseLowValue(hashBody.getInt((byte)14));
			playerAction.setRaiseHighValue(hashBody.getInt((byte)15));
			playerAction.setMySettingAddMoney(playerAction.getRaiseLowValue());
			break;
		case 2 :
			playerAction.setFollowValue(hashBody.getInt((byte)13));
			playerAction.seRaiseLowValue(hashBody.getInt((byte)14));
			playerAction.setRaiseHighValue(hashBody.getInt((byte)15));
			playerAction.setMySettingAddMoney(playerAction.getRaiseLowValue());
			break;
		case 3 :
			playerAction.setFollowValue(hashBody.getInt((byte)13));
			break;
		case 4 :
			playerAction.setFollowValue(hashBody.getInt((byte)13));
			playerAction.setAllInValue(hashBody.getInt((byte)16));
			break;
		case 5 :
			playerAction.setFollowValue(hashBody.getInt((byte)13));
			break;
		}

		byte buyAllHappy = hashBody.getByte((byte)18);
		table.setBuyAllHappy(buyAllHappy);                 //这里是否买全场通知
		// When the buy-all flag is 1, the person model's money is replaced by field 19. This
		// assumes the person model exists.
		if(buyAllHappy == 1){
			     long gameMoney = hashBody.getLong((byte) 19);
			     
					Game.getHomeModel().getPersionModel().setGameMoney(gameMoney);
		}
		// Marks a hand in progress, the same value handleEnterRoom reads from field 54 before it
		// rebuilds card data.
		table.setState((byte)1);
	}

	/**
	 * The acting player is found by user id from field 3, not by seat. A chip-in for an unknown
	 * user changes nothing, and status, bankroll and total chip-in all come from the message.
	 */
	public void handlePlayerChipIn(short cmd, ByteHashMap hashBody)
	{
		TableInfo table = Game.getHomeModel().getTableInfo();
		if (table == null)
		{
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}

		int nUserId = hashBody.getInt((byte)3);
		TablePlayer player = table.getPlayer(nUserId);
		if (player != null)
		{
			player.setChipType(hashBody.getByte((byte)1));
			player.setChipValue(hashBody.getInt((byte)5));
			player.setStatus(hashBody.getByte((byte)2));

			player.setBankRoll(hashBody.getInt((byte)4));
			player.setTotalChipInValue(hashBody.getInt((byte)6));
		}
	}

	/**
	 * Field 2 selects which limits the action panel gets. Types 2 and 5 compare the new call
	 * amount with the stored one before overwriting it: going from 100 to 200 sets
	 * FollowValueChange to true, and 100 to 100 sets it to false. Types 1, 6 and 7 reset the call
	 * amount to 0. Other types only record the type.
	 */
	public void handleControlPanel(short cmd, ByteHashMap hashBody)
	{
		TableInfo table = Game.getHomeModel().getTableInfo();
		if (table == null) {
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}
		TablePlayerActionInfo playerAction = table.getActionInfo();
		if (playerAction == null)
		{
			playerAction = new TablePlayerActionInfo();
			table.setActionInfo(playerAction);
		}
		byte type = hashBody.getByte((byte)2);
		playerAction.setPlayerActionType(type);
		switch (type) {
		case 1 :
			playerAction.setFollowValue(0);
			playerAction.seRaiseLowValue(hashBody.getInt((byte)4));
			playerAction.setRaiseHighValue(hashBody.getInt((byte)5));
			playerAction.setMySettingAddMoney(playerAction.getRaiseLowValue());
			break;
		case 2 :
			if(hashBody.getInt((byte)3) > playerAction.getFollowValue()){
				playerAction.setFollowValueChange(true);
			}else {
				playerAction.setFollowValueChange(false);
			}
			playerAction.setFollowValue(hashBody.getInt((byte)3));
			playerAction.seRaiseLowValue(hashBody.getInt((byte)4));
			playerAction.setRaiseHighValue(hashBody.getInt((byte)5));
			playerAction.setMySettingAddMoney(playerAction.getRaiseLowValue());
			break;
		case 3 :
			playerAction.setFollowValue(hashBody.getInt((byte)3));
			break;
		case 4 :
			playerAction.setFollowValue(hashBody.getInt((byte)3));
			playerAction.setAllInValue(hashBody.getInt((byte)7));
			break;
		case 5 :
			if(hashBody.getInt((byte)3) > playerAction.getFollowValue()){
				playerAction.setFollowValueChange(true);
			}else {
				playerAction.setFollowValueChange(false);
			}
			playerAction.setFollowValue(hashBody.getInt((byte)3));
			break;
		case 6 :
			playerAction.setFollowValue(0);
			break;
		case 7 :
			playerAction.setFollowValue(0);
			break;
		}
	}

	/**
	 * The flop replaces the board list with a new three-card list, so the turn and river from an
	 * earlier hand cannot remain.
	 */
	public void handleOpenThird(short cmd, ByteHashMap hashBody)
	{
		TableInfo table = Game.getHomeModel().getTableInfo();
		if (table == null) {
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}
        ArrayList<Byte> listOpenPoker = new ArrayList<Byte>();
        listOpenPoker.add(hashBody.getByte((byte) 1));
        listOpenPoker.add(hashBody.getByte((byte) 2));
        listOpenPoker.add(hashBody.getByte((byte) 3));
        table.setOpenPoker(listOpenPoker);
	}

	/**
	 * The turn is appended only when exactly three cards are on the board. A repeated turn
	 * message, or one that arrives before the flop, is ignored.
	 */
	public void handleOpenForth(short cmd, ByteHashMap hashBody)
	{
        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }
        ArrayList<Byte> listOpenPoker = table.getOpenPoker();
        if (listOpenPoker != null && listOpenPoker.size() == 3) {
            listOpenPoker.add(hashBody.getByte((byte) 1));
        }
	}

	/**
	 * The river is appended only to a four-card board, so it is ignored before the turn and on a
	 * repeat.
	 */
	public void handleOpenFifth(short cmd, ByteHashMap hashBody)
	{
        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }
        ArrayList<Byte> listOpenPoker = table.getOpenPoker();
        if (listOpenPoker != null && listOpenPoker.size() == 4) {
            listOpenPoker.add(hashBody.getByte((byte) 1));
        }
	}

	/**
	 * Removes whoever sits at the seat in field 1. The person model is not changed even when that
	 * seat is the local user's.
	 */
	public void handlePlayerStandup(short cmd, ByteHashMap hashBody) {
		TableInfo table = Game.getHomeModel().getTableInfo();
		if (table == null) {
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}
		byte nSeatNo = hashBody.getByte((byte)1);
		HashMap<Byte, TablePlayer> hashPlayer = table.getPlayers();
		if (hashPlayer != null) {
			hashPlayer.remove(nSeatNo);
		}
	}

	/**
	 * The end-pot and show-card lists are reused and appended to, so entries build up on the table
	 * until something else replaces them. Each player entry becomes a TableEndWinUser in the show
	 * list and, through the win mask in field 25, is added to the winner list of every pot the
	 * mask marks. Each CommonTools.booleanWinPotN call tests the mask for pot N.
	 */
	public void handleEndShow(short cmd, ByteHashMap hashBody) {
		TableInfo table = Game.getHomeModel().getTableInfo();
		if (table == null) {
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}
		ArrayList<TableEndPot> lstEndPot = table.getEndPot();
		if (lstEndPot == null) {
			lstEndPot = new ArrayList<TableEndPot>();
			table.setEndPot(lstEndPot);
		}
		ArrayList<TableEndWinUser> lstEndGamePlayers = table.getShowCardPlayers();
		if (lstEndGamePlayers == null) {
			lstEndGamePlayers = new ArrayList<TableEndWinUser>();
			table.setShowCardPlayers(lstEndGamePlayers);
		}

		hashBody.getByte((byte)4);

		ArrayList<TableEndWinUser> lstEndPot0WinUser = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> lstEndPot1WinUser = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> lstEndPot2WinUser = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> lstEndPot3WinUser = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> lstEndPot4WinUser = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> lstEndPot5WinUser = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> lstEndPot6WinUser = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> lstEndPot7WinUser = new ArrayList<TableEndWinUser>();
		ArrayList<ByteHashMap> lstPlayerInfo = (ArrayList<ByteHashMap>) hashBody.get((byte)15);
		// Field 15 must be present; the loop has no null check.
		for (ByteHashMap hashPlayer : lstPlayerInfo) {
			TableEndWinUser userInfo = new TableEndWinUser();
			byte seatNo = hashPlayer.getByte((byte)5);
			int currentMoney = hashPlayer.getInt((byte)18);

			userInfo.setPlayerId(hashPlayer.getInt((byte)17));
			userInfo.setSeatNo(seatNo);
			userInfo.setCurrentMoney(currentMoney);
			userInfo.setHasExpCard(hashPlayer.getByte((byte)19));
			userInfo.setAddExpCard(hashPlayer.getByte((byte)20));
			userInfo.setM_nTotalExp(hashPlayer.getInt((byte)21));
			userInfo.setM_nWin(hashPlayer.getInt((byte)22));
			userInfo.setM_nLost(hashPlayer.getInt((byte)23));
			userInfo.setM_nDisCard(hashPlayer.getInt((byte)24));
			userInfo.setPokerType(hashPlayer.getByte((byte)6));
			userInfo.setUserPoker1(hashPlayer.getByte((byte)12));
			userInfo.setUserPoker2(hashPlayer.getByte((byte)13));
			userInfo.setPoker1(hashPlayer.getByte((byte)7));
			userInfo.setPoker2(hashPlayer.getByte((byte)8));
			userInfo.setPoker3(hashPlayer.getByte((byte)9));
			userInfo.setPoker4(hashPlayer.getByte((byte)10));
			userInfo.setPoker5(hashPlayer.getByte((byte)11));
			userInfo.setM_nWinPotIdsData(hashPlayer.getShort((byte)25));

			lstEndGamePlayers.add(userInfo);
			short winIdsData = hashPlayer.getShort((byte)25);
			// A zero mask means the player won no pot, so none of the eight pot tests run.
			if (winIdsData != 0) {
				if(CommonTools.booleanWinPot0(winIdsData)){
					lstEndPot0WinUser.add(userInfo);
				}
				if(CommonTools.booleanWinPot1(winIdsData)){
					lstEndPot1WinUser.add(userInfo);
				}
				if(CommonTools.booleanWinPot2(winIdsData)){
					lstEndPot2WinUser.add(userInfo);
				}
				if(CommonTools.booleanWinPot3(winIdsData)){
					lstEndPot3WinUser.add(userInfo);
				}
				if(CommonTools.booleanWinPot4(winIdsData)){
					lstEndPot4WinUser.add(userInfo);
				}
				if(CommonTools.booleanWinPot5(winIdsData)){
					lstEndPot5WinUser.add(userInfo);
				}
				if(CommonTools.booleanWinPot6(winIdsData)){
					lstEndPot6WinUser.add(userInfo);
				}
				if(CommonTools.booleanWinPot7(winIdsData)){
					lstEndPot7WinUser.add(userInfo);
				}
			}
		}

		ArrayList<ByteHashMap> lstPotInfo = (ArrayList<ByteHashMap>) hashBody.get((byte)14);
		// Pots from field 14 are paired by position with the winner lists built above: pot 0 gets
		// list 0, and so on. Only the first eight pots can receive winners, and a pot with no
		// winners keeps the TableEndPot default.
		for (int i = 0; i < lstPotInfo.size(); i++) {
			TableEndPot potInfo = new TableEndPot();
			potInfo.setPotMoney(lstPotInfo.get(i).getLong((byte)3));

			if(i == 0){
				if(lstEndPot0WinUser != null && lstEndPot0WinUser.size()>0){
					potInfo.setLstEndWinUser(lstEndPot0WinUser);
				}
			}else if(i == 1){
				if(lstEndPot1WinUser != null && lstEndPot1WinUser.size()>0){
					potInfo.setLstEndWinUser(lstEndPot1WinUser);
				}
			}else if(i == 2){
				if(lstEndPot2WinUser != null && lstEndPot2WinUser.size()>0){
					potInfo.setLstEndWinUser(lstEndPot2WinUser);
				}
			}else if(i == 3){
				if(lstEndPot3WinUser != null && lstEndPot3WinUser.size()>0){
					potInfo.setLstEndWinUser(lstEndPot3WinUser);
				}
			}else if(i == 4){
				if(lstEndPot4WinUser != null && lstEndPot4WinUser.size()>0){
					potInfo.setLstEndWinUser(lstEndPot4WinUser);
				}
			}else if(i == 5){
				if(lstEndPot5WinUser != null && lstEndPot5WinUser.size()>0){
					potInfo.setLstEndWinUser(lstEndPot5WinUser);
				}
			}else if(i == 6){
				if(lstEndPot6WinUser != null && lstEndPot6WinUser.size()>0){
					potInfo.setLstEndWinUser(lstEndPot6WinUser);
				}
			}else if(i == 7){
				if(lstEndPot7WinUser != null && lstEndPot7WinUser.size()>0){
					potInfo.setLstEndWinUser(lstEndPot7WinUser);
				}
			}
			lstEndPot.add(potInfo);
		}
	}

	/**
	 * Stores the five board cards from fields 1 to 5 twice, as a list and as separate fields, on a
	 * reused TableFastWinOpenPokerInfo.
	 */
	public void handleFastWin(short cmd, ByteHashMap hashBody) {
		TableInfo table = Game.getHomeModel().getTableInfo();
		if (table == null) {
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}
		TableFastWinOpenPokerInfo fastWinOpenPoker = table.getFastWinOpenPoker();
		if (fastWinOpenPoker == null) {
			fastWinOpenPoker = new TableFastWinOpenPokerInfo();
			table.setFastWinOpenPoker(fastWinOpenPoker);
		}

		byte card1 = hashBody.getByte((byte)1);
		byte card2 = hashBody.getByte((byte)2);
		byte card3 = hashBody.getByte((byte)3);
		byte card4 = hashBody.getByte((byte)4);
		byte card5 = hashBody.getByte((byte)5);

		ArrayList<Byte> listPoker=new ArrayList<Byte>();
		listPoker.add(Byte.valueOf(card1));
		listPoker.add(Byte.valueOf(card2));
		listPoker.add(Byte.valueOf(card3));
		listPoker.add(Byte.valueOf(card4));
		listPoker.add(Byte.valueOf(card5));

		fastWinOpenPoker.setListPokers(listPoker);
		fastWinOpenPoker.setCard1(card1);
		fastWinOpenPoker.setCard2(card2);
		fastWinOpenPoker.setCard3(card3);
		fastWinOpenPoker.setCard4(card4);
		fastWinOpenPoker.setCard5(card5);
	}

	/**
	 * Records a hand that ended without a showdown: pot amounts from the list in field 15, the
	 * winner id from field 5, and per-player results from the list in field 16. Both lists are
	 * replaced each time, and both fields must be present.
	 */
	public void handleNoEndAutoClose(short cmd, ByteHashMap hashBody) {
		TableInfo table = Game.getHomeModel().getTableInfo();
		if (table == null) {
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}
		TableUnEndPotInfo unEndPotInfo = table.getUnEndPotInfo();
		if (unEndPotInfo == null) {
			unEndPotInfo = new TableUnEndPotInfo();
			table.setUnEndPotInfo(unEndPotInfo);
		}

		ArrayList<Long> potMoneys = new ArrayList<Long>();
		ArrayList<ByteHashMap> lstPotMoney = (ArrayList<ByteHashMap>) hashBody.get((byte)15);
		for (ByteHashMap hashPotMoney : lstPotMoney) {
			long potMoney = hashPotMoney.getLong((byte)3);
			potMoneys.add(potMoney);
		}
		unEndPotInfo.setPotMoney(potMoneys);

		unEndPotInfo.setWinnerId(hashBody.getInt((byte)5));

		ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo = new ArrayList<TableUnEndPlayerInfo>();
		ArrayList<ByteHashMap> lstPlayerCount = (ArrayList<ByteHashMap>) hashBody.get((byte)16);
		for (ByteHashMap hashPotPlayer : lstPlayerCount) {
		    TableUnEndPlayerInfo unEndPlayerInfo = new TableUnEndPlayerInfo();
			byte seatNo = hashPotPlayer.getByte((byte)7);
			int curMoney = hashPotPlayer.getInt((byte)8);

			unEndPlayerInfo.setmPlayerId(hashPotPlayer.getInt((byte) 6));
			unEndPlayerInfo.setmSeatId(seatNo);
			unEndPlayerInfo.setmCurrentMoney(curMoney);
			unEndPlayerInfo.setmHasExpCard(hashPotPlayer.getByte((byte) 9));
			unEndPlayerInfo.setmAddExp(hashPotPlayer.getByte((byte) 10));
			unEndPlayerInfo.setmTotalExp(hashPotPlayer.getInt((byte) 11));
			unEndPlayerInfo.setmWin(hashPotPlayer.getInt((byte) 12));
			unEndPlayerInfo.setmLose(hashPotPlayer.getInt((byte) 13));
			unEndPlayerInfo.setmDisCard(hashPotPlayer.getInt((byte) 14));

			lstUnEndPlayerInfo.add(unEndPlayerInfo);
		}
		unEndPotInfo.setLstUnEndPlayerInfo(lstUnEndPlayerInfo);
	}

	/**
	 * Replaces the table's pot list with a new one and fills it in place from the list in field 4.
	 * Every earlier pot value is discarded.
	 */
	public void handleEdge(short cmd, ByteHashMap hashBody) {
		TableInfo table = Game.getHomeModel().getTableInfo();
		if (table == null) {
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}
		table.getPotInfo();
		ArrayList<TablePotInfo> tablePot1 = new ArrayList<TablePotInfo>();
		table.setPotInfo(tablePot1);

		ArrayList<ByteHashMap> listPot = (ArrayList<ByteHashMap>) hashBody.get((byte)4);
		for (ByteHashMap hashPot : listPot) {
			TablePotInfo potInfo = new TablePotInfo();
			potInfo.setPotValue(hashPot.getLong((byte)3));
			tablePot1.add(potInfo);
		}
	}

	/**
	 * Chat is stored only while a table exists and is appended in arrival order. This method never
	 * removes entries.
	 */
	public void handleChat(short cmd, ByteHashMap hashBody) {
		TableInfo tableInfo = Game.getHomeModel().getTableInfo();
		if (tableInfo != null) {
			ArrayList<ChatInfo> lstChatInfo = tableInfo.getChatInfo();
			if (lstChatInfo == null) {
				lstChatInfo = new ArrayList<ChatInfo>();
				tableInfo.setChatInfo(lstChatInfo);
			}
			ChatInfo chatInfo = new ChatInfo();
			chatInfo.setUserid(hashBody.getInt((byte)1));
			chatInfo.setType(hashBody.getByte((byte)2));
			chatInfo.setMsgLen(hashBody.getShort((byte)3));
			chatInfo.setMsg(hashBody.getString((byte)4));
			chatInfo.setPlayerNameLen(hashBody.getShort((byte)5));
			chatInfo.setPlayerName(hashBody.getString((byte)6));
			lstChatInfo.add(chatInfo);
		}
	}

	/**
	 * Each entry in the list in field 5 removes a seat. When the entry's player id is the local
	 * user, that user gets the money from field 5 of the entry and is marked unseated with seat
	 * -1, the same unseated marker handlerBackHall uses.
	 */
	public void handlePopPlayer(short cmd, ByteHashMap hashBody) {
		TableInfo tableInfo = Game.getHomeModel().getTableInfo();
		if (tableInfo != null) {
			HashMap<Byte, TablePlayer> hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				ArrayList<ByteHashMap> lst = (ArrayList<ByteHashMap>) hashBody.get((byte)5);
				if (lst != null && lst.size() > 0) {
					PersonInformation personInformation = Game.getHomeModel().getPersionModel();
					for (ByteHashMap hash : lst) {
						byte seatNo = hash.getByte((byte)2);
						int playerid = hash.getInt((byte)4);
						long money = hash.getLong((byte)5);
						if (personInformation != null && playerid == personInformation.getUserId()) {
							personInformation.setGameMoney(money);
							personInformation.setSitdown(false);
							personInformation.setSeatNo((byte)-1);
						}
						hashPlayer.remove(seatNo);
					}
				}
			}
		}
	}

	/**
	 * Field 0 selects which single value is synced: 1 the interaction count, 2 money, 3 gold, 4
	 * experience, and 9 VIP level and flag from fields 5 and 6. Other types are ignored, and
	 * nothing changes without a person model, even for the count stored on HomeModel.
	 */
	public void handleSynPlayerInfo(short cmd, ByteHashMap hashBody) {
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		int synType = hashBody.getByte((byte)0);
		switch (synType) {
		case 1:
			if (personInfo!=null) {
				int interactive = hashBody.getInt((byte)1);
				Game.getHomeModel().setInteractionCount(interactive);
			}
			break;
		case 2:
			if (personInfo!=null) {
				personInfo.setGameMoney(hashBody.getLong((byte)2));
			}
			break;
		case 3:
			if (personInfo!=null) {
				personInfo.setGameGold(hashBody.getLong((byte)3));
			}
			break;
		case 4:
			if (personInfo!=null) {
				personInfo.setExperience(hashBody.getInt((byte)4));
			}
			break;
		case 9:
			if (personInfo!=null) {
				personInfo.setVipLevel(hashBody.getShort((byte)5));
				personInfo.setVipLevelFlag(hashBody.getShort((byte)6));
			}
			break;
		}
	}

	/**
	 * The money is replaced with field 4 as sent, not added to the current balance.
	 */
	public void handleBankruptHelp(short cmd, ByteHashMap hashBody) {
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if (personInfo != null) {
			personInfo.setGameMoney(hashBody.getLong((byte)4));
		}
	}

	/**
	 * Appends entries from the list in field 4 to any existing level list, so a repeated reply
	 * adds the levels again rather than replacing them.
	 */
	public void handleGetLevel(short cmd, ByteHashMap hashBody) {
		ArrayList<LevelModel> levelModels = Game.getHomeModel().getmLevelModel();
		if (levelModels == null) {
			levelModels = new ArrayList<LevelModel>();
			Game.getHomeModel().setmLevelModel(levelModels);
		}
		ArrayList<ByteHashMap> listLevel = (ArrayList<ByteHashMap>) hashBody.get((byte)4);
		for (ByteHashMap hashMap : listLevel) {
			LevelModel levelmodel = new LevelModel();
			levelmodel.setLevel(hashMap.getByte((byte)2));
			levelmodel.setNextLevelExp(hashMap.getInt((byte)3));
			levelModels.add(levelmodel);
		}
	}

	/**
	 * Replaces money and gold with fields 4 and 5. For prop type 3 bought with buy type 0 or 2,
	 * AmfService.loadUserInfo runs on a new thread, so the socket reading thread does not wait for
	 * that call.
	 */
	public void handleBuyProp(short cmd, ByteHashMap hashBody) {
		byte buytype = hashBody.getByte((byte)2);
		byte propType = hashBody.getByte((byte)1);
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if (personInfo!=null) {
			personInfo.setGameMoney(hashBody.getLong((byte)4));
			personInfo.setGameGold(hashBody.getInt((byte)5));
		}
		CommonTools.DebugLog(TAG,"handleBuyProp: "+buytype+","+propType+","+
		                     personInfo.getGameMoney()+","+personInfo.getGameGold());
		if (propType == 3 && (buytype == 0 || buytype == 2)) {
			new Thread() {
				public void run() {
					 AmfService.loadUserInfo();
				}
			}.start();
		}
	}

	/**
	 * When the player id in field 1 is the local user, both current and new money are set from
	 * field 2 and the user is unseated with seat -1. The seat in field 0 is removed from the table
	 * whoever held it, but only while a person model exists.
	 */
	public void  handlerBackHall( short cmd, ByteHashMap hashBody) {
		byte seatNo = hashBody.getByte((byte)0);
		int playerId = hashBody.getInt((byte)1);
		long gameMoney = hashBody.getLong((byte)2);
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if (personInfo!=null) {
			if (personInfo.getUserId() == playerId) {
				personInfo.setNewGameMoney(gameMoney);
				personInfo.setGameMoney(gameMoney);
				personInfo.setSitdown(false);
				personInfo.setSeatNo((byte)-1);
			}
			TableInfo table = Game.getHomeModel().getTableInfo();
			if(table != null){
			HashMap<Byte, TablePlayer> players = table.getPlayers();
			if(players != null){
				players.remove(seatNo);
			}
			}
		}
	}

	/**
	 * Stores the short in field 1 under key 1 of HallView's static map, where hall code can read
	 * it.
	 */
	public void handlerContinueLoginReward(short cmd ,ByteHashMap hashBody){
		HallView.continueLoginRewardMap.putShort((byte)1, hashBody.getShort((byte)1));
	}
	
	/**
	 * The remaining online time goes to either TableViewHD or TableView depending on
	 * SplashView.isHDDevice, so only the view class for the current device type gets the value.
	 */
	public void handlerOnlineTime(short cmd ,ByteHashMap hashBody){
		isOnlineAward =	true;
		if(SplashView.isHDDevice){
			TableViewHD.onlineTime = hashBody.getShort((byte)2);
		}else{
			TableView.onlineTime = hashBody.getShort((byte)2);
		}
	}
	
	public void handlerChangeProp(short cmd ,ByteHashMap hashBody){
		
	}
	
	public void handlerBuyAllProp(short cmd ,ByteHashMap hashBody){
		CommonResources.getInstance().loadUserInfo();
	}

	/**
	 * Rebuilds the championship list on every call. Only field types 10, 11, 0, 1 and 2 are kept,
	 * and all entries share the time from field 7. Prize amounts are filled locally for types 0, 1
	 * and 2; for example, type 1 gets 1,000,000, 300,000, 200,000 and 100,000, while types 10 and
	 * 11 keep their defaults. The applied-field list is then rebuilt from field 9.
	 */
	public void handlerChampionshipList(short cmd, ByteHashMap hashBody){
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo == null) {
			championshipInfo = new ChampionshipInfo();
			Game.getHomeModel().setmChampionshipInfo(championshipInfo);
		}
		long tm = hashBody.getLong((byte)7);
		Object object = hashBody.get((byte)2);
		ArrayList<ChampionshipListInfo> championships = new ArrayList<ChampionshipListInfo>();
		if (object != null) {
			ArrayList<ByteHashMap> hashMaps = (ArrayList<ByteHashMap>) object;
			if (hashMaps.size() != 0) {
				for (ByteHashMap hashMap : hashMaps) {
					if (hashMap.getByte((byte)4) == 10
							|| hashMap.getByte((byte)4) == 11
							|| hashMap.getByte((byte)4) == 0
							|| hashMap.getByte((byte)4) == 1
							|| hashMap.getByte((byte)4) == 2) {
						ChampionshipListInfo info = new ChampionshipListInfo();
						info.setField_id(hashMap.getShort((byte)3));
						info.setField_type(hashMap.getByte((byte)4));
						info.setFee(hashMap.getInt((byte)5));
						info.setPlayer_num(hashMap.getInt((byte)6));
						info.setStart_time(hashMap.getLong((byte)11));
						info.setTm(tm);
						// 奖金池数值按比赛类型固定
						if (info.getField_type() == 0) {
							info.setFirst_money(500000);
							info.setSecond_money(150000);
							info.setThird_money(100000);
							info.setForth_money(50000);
						}
						else if (info.getField_type() == 1) {
							info.setFirst_money(1000000);
							info.setSecond_money(300000);
							info.setThird_money(200000);
							info.setForth_money(100000);
						}
						else if (info.getField_type() == 2) {
							info.setFirst_money(2000000);
							info.setSecond_money(600000);
							info.setThird_money(400000);
							info.setForth_money(200000);
						}
						championships.add(info);
						CommonTools.DebugLog(TAG, "championships: " + info.toString());
					}
				}
			}
		}
		championshipInfo.setmChampionshipListInfos(championships);
		byte apply_num = hashBody.getByte((byte)8);
		ArrayList<Short> field_ids = new ArrayList<Short>();
		// The byte count in field 8 drives the loop, so the list in field 9 must hold at least
		// that many entries.
		if (apply_num > 0) {
			ArrayList<ByteHashMap> hashMaps = (ArrayList<ByteHashMap>)hashBody.get((byte)9);
			for(int i = 0; i < apply_num; i++) {
				field_ids.add(hashMaps.get(i).getShort((byte)10));
			}
		}
		championshipInfo.setField_id_buf(field_ids);
	}

	/**
	 * Records a successful sign-up. The field id from field 1 is added to the applied list, and
	 * the matching championship gets the new player count from field 3. The early return when no
	 * list is cached also skips the money update from field 2 below.
	 */
	public void handlerChampionshipApply(short cmd, ByteHashMap hashBody){
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo != null) {
			ArrayList<Short> field_ids = championshipInfo.getField_id_buf();
			if (field_ids == null) {
				field_ids = new ArrayList<Short>();
				championshipInfo.setField_id_buf(field_ids);
			}
			field_ids.add(Short.valueOf(hashBody.getShort((byte)1)));
			ArrayList<ChampionshipListInfo> infos = championshipInfo.getmChampionshipListInfos();
			if (infos == null || infos.size() == 0) {
				return;
			}
			for (ChampionshipListInfo info : infos) {
				if (info.getField_id() == hashBody.getShort((byte)1)) {
					info.setPlayer_num(hashBody.getInt((byte)3));
				}
			}
			PersonInformation personInformation = Game.getHomeModel().getPersionModel();
			if (personInformation != null) {
				personInformation.setGameMoney(hashBody.getLong((byte)2));
			}
		}
	}

	/**
	 * Ranking, remaining players and total come from fields 1 to 3. The player list from field 10
	 * replaces the stored one only when the count in field 4 is positive and the list is present;
	 * otherwise the earlier player list stays.
	 */
	public void handlerChampionshipRankList(short cmd, ByteHashMap hashBody) {
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo == null) {
			championshipInfo = new ChampionshipInfo();
			Game.getHomeModel().setmChampionshipInfo(championshipInfo);
		}
		ChampionshipRankList championshipRankList = championshipInfo.getmChampionshipRankList();
		if (championshipRankList == null) {
			championshipRankList = new ChampionshipRankList();
			championshipInfo.setmChampionshipRankList(championshipRankList);
		}

		championshipRankList.setRanking(hashBody.getShort((byte)1));
		championshipRankList.setPlayer_left_num(hashBody.getShort((byte)2));
		championshipRankList.setPlayer_total_num(hashBody.getShort((byte)3));
		championshipRankList.setPlayer_num(hashBody.getShort((byte)4));
		if (championshipRankList.getPlayer_num() > 0) {
			ArrayList<ChampionshipRankPlayerInfo> rankPlayerInfos = new ArrayList<ChampionshipRankPlayerInfo>();
			ArrayList<ByteHashMap> hashMaps = (ArrayList<ByteHashMap>) hashBody.get((byte)10);
			if (hashMaps == null || hashMaps.size() <= 0) {
				return;
			}
			for (ByteHashMap hashMap : hashMaps) {
				ChampionshipRankPlayerInfo info = new ChampionshipRankPlayerInfo();
				info.setBalance_in_game(hashMap.getInt((byte)5));
				info.setFid(hashMap.getString((byte)7));
				info.setName(hashMap.getString((byte)9));
				rankPlayerInfos.add(info);
			}
			championshipRankList.setmPlayerInfos(rankPlayerInfos);
		}
	}

	public void handlerChampionshipBrocast(short cmd, ByteHashMap hashBody) {
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo == null) {
			championshipInfo = new ChampionshipInfo();
			Game.getHomeModel().setmChampionshipInfo(championshipInfo);
		}
		ChampionshipBrocast championshipBrocast = championshipInfo.getmChampionshipBrocast();
		if (championshipBrocast == null) {
			championshipBrocast = new ChampionshipBrocast();
			championshipInfo.setmChampionshipBrocast(championshipBrocast);
		}

		championshipBrocast.setLeft_minute(hashBody.getByte((byte)1));
		championshipBrocast.setField_id(hashBody.getShort((byte)2));
		championshipBrocast.setField_type(hashBody.getByte((byte)3));
	}

	/**
	 * Updates only the rank counters. Here field 2 is the total and field 3 the number left, the
	 * reverse of the order in the full rank-list message.
	 */
	public void handlerChampionshipRankingUpdate(short cmd, ByteHashMap hashBody) {
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo == null) {
			championshipInfo = new ChampionshipInfo();
			Game.getHomeModel().setmChampionshipInfo(championshipInfo);
		}
		ChampionshipRankList championshipRankList = championshipInfo.getmChampionshipRankList();
		if (championshipRankList == null) {
			championshipRankList = new ChampionshipRankList();
			championshipInfo.setmChampionshipRankList(championshipRankList);
		}

		championshipRankList.setRanking(hashBody.getShort((byte)1));
		championshipRankList.setPlayer_total_num(hashBody.getShort((byte)2));
		championshipRankList.setPlayer_left_num(hashBody.getShort((byte)3));
	}

	/**
	 * Overwrites the championship clock snapshot: server time, start time and blind-change time
	 * from fields 1 to 3, and the counts and ids from fields 4 to 9.
	 */
	public void handlerChampionshipSystime(short cmd, ByteHashMap hashBody) {
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo == null) {
			championshipInfo = new ChampionshipInfo();
			Game.getHomeModel().setmChampionshipInfo(championshipInfo);
		}
		ChampionshipSystimeInfo championshipSystimeInfo = championshipInfo.getmChampionshipSystimeInfo();
		if (championshipSystimeInfo == null) {
			championshipSystimeInfo = new ChampionshipSystimeInfo();
			championshipInfo.setmChampionshipSystimeInfo(championshipSystimeInfo);
		}

		championshipSystimeInfo.setSys_time(hashBody.getLong((byte)1));
		championshipSystimeInfo.setStart_time(hashBody.getLong((byte)2));
		championshipSystimeInfo.setBlind_update_tm(hashBody.getLong((byte)3));
		championshipSystimeInfo.setPlayer_num(hashBody.getShort((byte)4));
		championshipSystimeInfo.setRanking(hashBody.getShort((byte)5));
		championshipSystimeInfo.setField_id(hashBody.getShort((byte)6));
		championshipSystimeInfo.setField_type(hashBody.getByte((byte)7));
		championshipSystimeInfo.setLeft_player_num(hashBody.getShort((byte)8));
		championshipSystimeInfo.setLeft_rooms_num(hashBody.getShort((byte)9));
	}

	public void handlerEliminationBlindChange(short cmd, ByteHashMap hashBody) {
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		EliminationInfo eliminationInfo = Game.getHomeModel().getEliminationInfo();
		if (eliminationInfo == null) {
			eliminationInfo = new EliminationInfo();
			Game.getHomeModel().setEliminationInfo(eliminationInfo);
		}
		eliminationInfo.setSmallBlind(hashBody.getInt((byte) 1));
		eliminationInfo.setBigBlind(hashBody.getInt((byte) 2));
	}

	/**
	 * Stores the three prizes and the player count. The result list from field 12 replaces the
	 * stored one only when the count is positive and the list is present, so a count with no list
	 * leaves the earlier results in place.
	 */
	public void handlerEliminationResult(short cmd, ByteHashMap hashBody) {
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		EliminationInfo eliminationInfos = Game.getHomeModel().getEliminationInfo();
		if (eliminationInfos == null) {
			eliminationInfos = new EliminationInfo();
			Game.getHomeModel().setEliminationInfo(eliminationInfos);
		}

		eliminationInfos.setFirstPrise(hashBody.getInt((byte)1));
		eliminationInfos.setSecondPrise(hashBody.getInt((byte)2));
		eliminationInfos.setThirdPrise(hashBody.getInt((byte)3));
		eliminationInfos.setPlayerNum(hashBody.getByte((byte)4));
		if (eliminationInfos.getPlayerNum() > 0) {
			ArrayList<EliminationResultInfo> eliResultInfo = new ArrayList<EliminationResultInfo>();
			ArrayList<ByteHashMap> hashMaps = (ArrayList<ByteHashMap>)hashBody.get((byte)12);
			if (hashMaps == null || hashMaps.size() <=0) {
				return;
			}
			for (ByteHashMap hashMap : hashMaps) {
				EliminationResultInfo info = new EliminationResultInfo();
				info.setResultType(hashMap.getByte((byte)5));
				info.setUserId(hashMap.getInt((byte)6));
				info.setGameMoney(hashMap.getLong((byte)7));
				hashMap.getShort((byte)8);
				info.setFacebookId(hashMap.getString((byte)9));
				hashMap.getShort((byte)10);
				info.setNickName(hashMap.getString((byte)11));
				eliResultInfo.add(info);
			}
			eliminationInfos.setEliminationResultInfos(eliResultInfo);
		}
	}

	/**
	 * Stores the two counters from fields 1 and 2 as bytes on the current table.
	 */
	public void handlerChampionshipTimeout(short cmd, ByteHashMap hashBody) {
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		TableInfo table = Game.getHomeModel().getTableInfo();
		if (table == null) {
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}
		table.setCurrentNum(hashBody.getByte((byte) 1));
		table.setTotalNum(hashBody.getByte((byte) 2));
	}

	//取消托管
	public int cancelTrust(){
		final short command = 0x1058;
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short)0);
		return sendCommand(header, null);
	}

	/**
	 * Stores the spin type, three reel values, the win from field 6 and the five pots from fields
	 * 7 to 11. The player's money is then replaced with field 1, which requires a person model.
	 */
	public void handlerSlotMachineResult(short cmd, ByteHashMap hashBody) {
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
		if (slotMachine == null) {
			slotMachine = new SlotMachine();
			Game.getHomeModel().setSlotMachine(slotMachine);
		}
		slotMachine.setSlot_type(hashBody.getByte((byte) 2));
		slotMachine.setSlot_data0(hashBody.getByte((byte) 3));
		slotMachine.setSlot_data1(hashBody.getByte((byte) 4));
		slotMachine.setSlot_data2(hashBody.getByte((byte) 5));
		slotMachine.setSlot_money(hashBody.getInt((byte) 6));
		slotMachine.setSlot_pot0(hashBody.getInt((byte) 7));
		slotMachine.setSlot_pot1(hashBody.getInt((byte) 8));
		slotMachine.setSlot_pot2(hashBody.getInt((byte) 9));
		slotMachine.setSlot_pot3(hashBody.getInt((byte) 10));
		slotMachine.setSlot_pot4(hashBody.getInt((byte) 11));
		Game.getHomeModel().getPersionModel().setGameMoney(hashBody.getLong((byte) 1));
	}

	/**
	 * Uses the same pot field numbers, 7 to 11, as the spin result, but changes only the pots.
	 */
	public void handlerSlotMachinePotSyn(short cmd, ByteHashMap hashBody) {
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
		if (slotMachine == null) {
			slotMachine = new SlotMachine();
			Game.getHomeModel().setSlotMachine(slotMachine);
		}
		slotMachine.setSlot_pot0(hashBody.getInt((byte) 7));
		slotMachine.setSlot_pot1(hashBody.getInt((byte) 8));
		slotMachine.setSlot_pot2(hashBody.getInt((byte) 9));
		slotMachine.setSlot_pot3(hashBody.getInt((byte) 10));
		slotMachine.setSlot_pot4(hashBody.getInt((byte) 11));
	}

	/**
	 * Writes to a process-wide singleton rather than the home model. The three times arrive as
	 * longs and are cast to int, keeping only their low 32 bits.
	 */
	public void rosesHunterMsg(short cmd, ByteHashMap hashBody) {		//玫瑰广播
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		RoseHunterMsg roseHunterMsg = RoseHunterMsg.getInstance();
		roseHunterMsg.setStartTime((int)(hashBody.getLong((byte) 1)));
		roseHunterMsg.setEndTime((int)(hashBody.getLong((byte) 2)));
		roseHunterMsg.setSysTime((int)(hashBody.getLong((byte) 3)));
		roseHunterMsg.setTimeZone(hashBody.getByte((byte) 4));		//服务器时区
		roseHunterMsg.setAwardRound(hashBody.getInt((byte) 5));
		roseHunterMsg.setMaRound(hashBody.getInt((byte) 6));		//最大轮数
		roseHunterMsg.setBuyMoney(hashBody.getInt((byte) 7));
		roseHunterMsg.setBuyLimitTimes(hashBody.getInt((byte) 8));		//购买次数
		roseHunterMsg.setAwardMoney(hashBody.getInt((byte) 9));		//获得奖励
	}

	/**
	 * Overwrites the singleton's player state from fields 1 to 10 on every reply.
	 */
	public void rosesHunterData(short cmd, ByteHashMap hashBody) {		//活动数据
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		RoseHunterData roseHunterData = RoseHunterData.getInstance();
		roseHunterData.setErrCode(hashBody.getInt((byte) 1));			//结果id
		roseHunterData.setBuyTimes(hashBody.getInt((byte) 2));
		roseHunterData.setRounds(hashBody.getInt((byte) 3));
		roseHunterData.setCoupons(hashBody.getInt((byte) 4));
		roseHunterData.setRose1Num(hashBody.getInt((byte) 5));
		roseHunterData.setRose2Num(hashBody.getInt((byte) 6));
		roseHunterData.setRose2Num(hashBody.getInt((byte) 6));
		roseHunterData.setRose3Num(hashBody.getInt((byte) 7));
		roseHunterData.setPrizeNum(hashBody.getInt((byte) 8));
		roseHunterData.setValueType(hashBody.getShort((byte) 9));	//奖励的物品类型
		roseHunterData.setValue(hashBody.getInt((byte) 10));
	}

	/**
	 * Stores the pot from field 1 on the current table, creating the table if none exists yet.
	 */
	private void allHappyPot(short cmd, ByteHashMap hashBody) {
		TableInfo table = Game.getHomeModel().getTableInfo();
		if (table == null) {
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}
		int pot = hashBody.getInt((byte) 1);
		table.setAllHappyPot(pot);
	}

	/**
	 * The tree list is cleared before refilling, so it holds only the trees from the latest
	 * broadcast's field 14. Times are cast from long to int as in rosesHunterMsg.
	 */
	public void springMsg(short cmd, ByteHashMap hashBody) {		//广播
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		SpringMsg springMsg = SpringMsg.getInstance();
		ArrayList<SpringTreeData> treeList = SpringMsg.getInstance().getTreeList();
		if (treeList == null) {
			treeList = new ArrayList<SpringTreeData>();
			SpringMsg.getInstance().setTreeList(treeList);
		}
		treeList.clear();
		springMsg.setStartTime((int)(hashBody.getLong((byte) 1)));
		springMsg.setEndTime((int)(hashBody.getLong((byte) 2)));
		springMsg.setSysTime((int)(hashBody.getLong((byte) 3)));
		springMsg.setTimeZone(hashBody.getByte((byte) 4));
		springMsg.setRound(hashBody.getInt((byte) 5));	//当前轮数
		springMsg.setMaxRound(hashBody.getInt((byte) 6));	//最大轮数
		springMsg.setDropPrice(hashBody.getInt((byte) 7));
		springMsg.setCutTime(hashBody.getInt((byte) 8));	//砍树时间
		ArrayList<ByteHashMap> trees = (ArrayList<ByteHashMap>) hashBody.get((byte)14);
		for (ByteHashMap hashMap : trees) {
			SpringTreeData springTree = new SpringTreeData();
			springTree.setTreeByChips(hashMap.getInt((byte) 9));		//筹码值
			springTree.setTreebyGolds(hashMap.getInt((byte) 10));		//金币值
			springTree.setTreeAwardType(hashMap.getInt((byte) 11));
			springTree.setTreeAwardId(hashMap.getInt((byte) 12));
			springTree.setTreeCycleTime(hashMap.getInt((byte) 13));		//树的倒计时
			treeList.add(springTree);
		}
	}

	public void springData(short cmd, ByteHashMap hashBody) {		//活动数据
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		SpringData springData = SpringData.getInstance();
		springData.setErrCode(hashBody.getInt((byte) 1));	//结果id
		springData.setGuideFlag(hashBody.getByte((byte) 2));	//新手引导
		springData.setDropNum(hashBody.getInt((byte) 3));	//掉落次数
		springData.setRound(hashBody.getInt((byte) 4));		//当前轮数
		springData.setTree1Time(hashBody.getInt((byte) 5));	//树一的倒计时
		springData.setTree2Time(hashBody.getInt((byte) 6));	//树二的倒计时
		springData.setTree3Time(hashBody.getInt((byte) 7));	//树三的倒计时
		springData.setTree4Time(hashBody.getInt((byte) 8));	//树四的倒计时
		springData.setTreeType(hashBody.getByte((byte) 9));
		springData.setAwardType(hashBody.getShort((byte) 10));		//物品类型
		springData.setAwardValue(hashBody.getInt((byte) 11));	//奖励值
	}

	/**
	 * Makes no model change; the body still reaches the UI through the EVENT_RECEIVE message that
	 * handleCommand posts.
	 */
	public void bankResult(short cmd, ByteHashMap hashBody) {
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
	}

	/** 服务器下发玩家聊天被禁信息后，进入该函数处理 */
	public void chatDisabled(short cmd, ByteHashMap hashBody) {
		// The ban record pairs the server's end time from field 1 and server time from field 3
		// with the device clock at receipt, so the model has both clocks to work with.
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		ChatDisabledUtils chatDisabledUtils = Game.getHomeModel().getChatDisabledUtils();
		long endTime = hashBody.getLong((byte)1);
		byte type = hashBody.getByte((byte)2);
		long sysTime = hashBody.getLong((byte)3);
		long beginTime = System.currentTimeMillis();
		ChatDisabled chatDisabled = new ChatDisabled(type, endTime, sysTime, beginTime);
		chatDisabledUtils.addChat(chatDisabled);
	}
	
	/**
	 * Stores the send limit from field 4 only when the sender in field 8 is the local user. This
	 * needs a person model. The request side is the giveMoney overload that takes a uid and count.
	 */
	public void giveMoney(short cmd, ByteHashMap hashBody) {
		if (hashBody == null || hashBody.isEmpty()) {
			return;
		}
		int senderId = hashBody.getInt((byte)8);
		int limitMoney = hashBody.getInt((byte)4);
		if(senderId == Game.getHomeModel().getPersionModel().getUserId())
			Game.getHomeModel().setLimitSendMoney(limitMoney);
	}

	/**
	 * Builds the header map that onReceive expects on the way back, with the command in field 2
	 * and the body size in field 5. Field 1 holds the version bytes, and fields 3 and 4 are both
	 * set to 1. On an encoding error it returns null, which makes sendCommand return -102.
	 */
	public byte[] encodeHeader(short cmd, short bodySize)
	{
		final String VERSION = "LT";
		final byte ENCRYPT = 1;
		final byte ZIP = 1;

		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putString((byte) 1, VERSION.getBytes());
		hashBody.putShort((byte) 2, cmd);
		hashBody.putByte((byte) 3, ENCRYPT); // 加密
		hashBody.putByte((byte) 4, ZIP); // 压缩
		hashBody.putShort((byte) 5, bodySize);

		byte[] result = null;
		try {
			result = CommandHeader.encode(hashBody);
		}
		catch (Exception e)
		{
			CommonTools.logLoginError("SocketService.encodeHeader--"+e.toString());
		}
		return result;
	}

	/**
	 * When the count in field 1 is positive, rebuilds the person's card list from the list in
	 * field 3. Types 1 and 2 are deduplicated by buy time and given a name and image from the
	 * matching catalog entry. Type 4 carries only a count string and turns the expression flag on.
	 * Other types are skipped.
	 */
	public void handlerPlayerPropData(short cmd ,ByteHashMap hashBody){
		if(hashBody == null || hashBody.isEmpty()){
			return;
		}
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if(personInfo == null){
			personInfo = new PersonInformation();
			Game.getHomeModel().setPersionModel(personInfo);
		}
		HomeModel homeModel = Game.getHomeModel();
		if(homeModel == null){
			homeModel = new HomeModel();
		}
		ArrayList<VipCard> vipCards =  homeModel.getmListVipCard();
		ArrayList<VipCard> expCards =  homeModel.getmListExpCard();
		ArrayList<VipCard> vipCards2 = new ArrayList<VipCard>();
		
		int propCount = hashBody.getShort((byte) 1);
		if(propCount > 0){
			ArrayList<ByteHashMap> vipHashMaps = (ArrayList<ByteHashMap>) hashBody.get((byte) 3);
			if(!(vipHashMaps == null || vipHashMaps.size() <= 0)){
				for(ByteHashMap hashMap : vipHashMaps){
					VipCard info = new VipCard();
					byte type = hashMap.getByte((byte) 2);
					info.setPropType(type);
					// 1 金币卡  
					if(type == 1){
						String id = hashMap.getString((byte) 4);
						String mySqlId = hashMap.getString((byte) 5);
						String buyTime = hashMap.getString((byte) 6);
						// The buy time is the duplicate key, so a second card with the same buy
						// time is dropped even when its id differs.
						if(!idExist(buyTime,vipCards2)){
							info.setId(id);
							info.setMySqlId(mySqlId);
							info.setBuyTime(buyTime);
							info.setExpireTime(hashMap.getString((byte) 7));
							// With no catalog list, break stops the whole loop. Cards gathered
							// before that point are still stored below.
							if(vipCards == null){
								break;
							}
							int index = propItem1(type,id,vipCards);
							//存放名字以及图片
							if(index >= 0){
								info.setName(vipCards.get(index).getName());
								info.setFilepath(vipCards.get(index).getFilepath());
							}
							vipCards2.add(info);
						}
						
					}// 2 经验卡  
					else if(type == 2){
						String id = hashMap.getString((byte) 4);
						String mySqlId = hashMap.getString((byte) 5);
						String buyTime = hashMap.getString((byte) 6);
						if(!idExist(buyTime,vipCards2)){
							info.setId(id);
							info.setMySqlId(mySqlId);
							info.setBuyTime(buyTime);
							info.setStartTime(hashMap.getString((byte) 8));
							info.setEndTime(hashMap.getString((byte) 9));
							if(expCards == null ){
								break;
							}
							int index = propItem1(type,id,expCards);
							if(index >= 0){
								info.setName(expCards.get(index).getName());
								info.setFilepath(expCards.get(index).getFilepath());
							}
							vipCards2.add(info);
						}
						
					}
					else if(type == 4){
						String head = hashMap.getString((byte) 10);
						info.setCount(head);
						personInfo.setExpression(true);
						vipCards2.add(info);
						continue;
					}
					
				}
			}
			personInfo.setVipCards(vipCards2);
		}
	
		
	}
	
	/**
	 * Looks up the card by type and by id and mysql id compared as strings. When the person has no
	 * card list, an empty list is used and the lookup finds nothing. Type 1 stores the result
	 * flag, expiry and money and sets the player's money; type 2 stores the start and end times.
	 */
	public void handlerActivatePlayerProp(short cmd ,ByteHashMap hashBody){
		if(hashBody == null || hashBody.isEmpty()){
			return;
		}
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if(personInfo == null){
			personInfo = new PersonInformation();
			Game.getHomeModel().setPersionModel(personInfo);
		}
		HomeModel homeModel = Game.getHomeModel();
		if(homeModel == null){
			homeModel = new HomeModel();
		}
		ArrayList<VipCard> vipCards = personInfo.getVipCards();
		if(vipCards == null){
			vipCards = new ArrayList<VipCard>();
		}
		byte type = hashBody.getByte((byte)2);
		int id = hashBody.getInt((byte)4);
		int mysqlId = hashBody.getInt((byte)5);
		
		int item = propItem(type,String.valueOf(id),String.valueOf(mysqlId),vipCards);
		if(item < 0){
			return;
		}
		if(type == 1){
			vipCards.get(item).setSuccessFlag(hashBody.getString((byte)11));
			vipCards.get(item).setExpireTime(hashBody.getString((byte)7));
			vipCards.get(item).setMoney(String.valueOf(hashBody.getLong((byte)12)));
			long money = hashBody.getLong((byte)12);
			 personInfo.setGameMoney(money);
		}else if(type == 2){
			vipCards.get(item).setSuccessFlag(hashBody.getString((byte)11));
			vipCards.get(item).setStartTime(hashBody.getString((byte)8));
			vipCards.get(item).setEndTime(hashBody.getString((byte)9));
		}
	}
	
	/**
	 * Reads bits 1 to 5 of the mask in field 1; bit 0 is not tested. For a mask of 10 (binary
	 * 1010), i = 0 tests 2 and sets royal flush, and i = 2 tests 8 and sets four of a kind. A new
	 * HandsPrizesType is created each time, so flags from an earlier result do not carry over.
	 */
	public void handsPrizesResult(short cmd ,ByteHashMap hashBody){
		if(hashBody == null || hashBody.isEmpty()){
			return;
		}
		TableInfo table = Game.getHomeModel().getTableInfo();
		if(table == null){
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}
		
		short prizes = hashBody.getShort((byte)1);
		HandsPrizesType handsType = new HandsPrizesType();
		for(int i = 0 ; i < 5; i++){
			 int k = ((int) (prizes)) & (1 << (i + 1));
			 if(k != 0){
				 switch(i){
				     case 0: 
				    	 handsType.setPokerRoyalFlush(true);
				         break;
			         case 1: 
			        	  handsType.setPokerStraightFlush(true);
			         break;
				     case 2: 
					     handsType.setPokerFourOfKind(true);
					     break;
				     case 3:  
				    	 handsType.setPokerFullHouse(true);
					 break;
				     case 4: 
				    	 handsType.setPokerFlush(true);
					 break;
					 default :
						 break;
				 }
				 
			 }
		}
		table.setHandsType(handsType);
	}
	
	/**
	 * Reads fields 1 and 3 to 7 and passes them to PlayerUpgrade in the order exp, userId, chips,
	 * coins, next chips, next coins, which differs from the field order. The result replaces the
	 * table's upgrade.
	 */
	public void handlePlayerUpgrade(short cmd , ByteHashMap hashBody) {
		TableInfo table = Game.getHomeModel().getTableInfo();
		if(table == null){
			table = new TableInfo();
			Game.getHomeModel().setTableInfo(table);
		}
		
		int exp = hashBody.getInt((byte)1);
		int chips = hashBody.getInt((byte)3);
		int coins = hashBody.getInt((byte)4);
		int userId = hashBody.getInt((byte)5);
		int nextChips = hashBody.getInt((byte)6);
		int nextCoins = hashBody.getInt((byte)7);
		
		PlayerUpgrade upgrade = new PlayerUpgrade(exp, userId, chips, coins, nextChips,nextCoins);
		table.setUpgrade(upgrade);
	}
	
	/**
	 * Linear search that returns the first index whose id, mysql id and type all match, or -1.
	 * Entries with a null id are skipped. The parameters are compared with equals, so they must
	 * not be null.
	 */
	private int propItem(int type, String id,String mysqlId,ArrayList<VipCard> array ){
		int num = array.size();
		int index = -1;
		for(int i = 0 ; i< num ; i++){
			String itemId = array.get(i).getId();
			String sqlId = array.get(i).getMySqlId();
			if(itemId != null){
				if(id.equals(itemId) && mysqlId.equals(sqlId)&&type == array.get(i).getPropType()){
					index = i;
					break;
				}
			}
		}
		
		return index;
	}
	
	
	
	/**
	 * Same search without the mysql id. handlerPlayerPropData uses it to find a card's catalog
	 * entry by id and type.
	 */
	private int propItem1(int type, String id,ArrayList<VipCard> array ){
		int num = array.size();
		int index = -1;
		for(int i = 0 ; i< num ; i++){
			String itemId = array.get(i).getId();
			if(itemId != null){
				if(id.equals(itemId) && type == array.get(i).getPropType()){
					index = i;
					break;
				}
			}
		}
		
		return index;
	}
	
	/**
	 * Returns true when any entry has the given buy time. Entries with a null time are skipped,
	 * and an empty list returns false.
	 */
	private static boolean idExist(String buyTime,ArrayList<VipCard> array ){
		if(array.size() > 0){
			int num = array.size();
			for(int i= 0 ; i < num; i++){
				String time = array.get(i).getBuyTime();
				if(time != null){
					if(time.equals(buyTime)){
						return true;//有重复
					}
				}
			}
			return false;//无重复
		}
		return false;
	}
	
	
	/**
	 * Return codes: -101 when disconnected, which also starts reLogin, or when no client exists;
	 * -102 for a null header; 0 when every byte was written; Integer.MIN_VALUE for a short write.
	 * Header and body are copied into one array so a single send call carries the whole frame. For
	 * example, a 10-byte header and 6-byte body form a 16-byte array, and a send that returns 16
	 * gives 0.
	 */
	public int sendCommand(byte[] header, byte[] body)
	{
		int result = -101;
		if (!isConnected())
		{
			reLogin();
			CommonTools.logLoginError("SocketService.sendCommand- is not Connected");
			return result;
		}
		if (header == null) {
			CommonTools.logLoginError("SocketService.sendCommand- header is null");
			return -102;
		}
		int totoal = header.length;
		if (body != null)
		{
			totoal += body.length;
		}
		ByteBuffer buffer = ByteBuffer.allocate(totoal);
		buffer.put(header);
		if (body != null)
		{
			buffer.put(body);
		}

		byte[] data = buffer.array();
		if (m_sockClient == null) {
			CommonTools.logLoginError("SocketService.sendCommand- m_sockClient is null");
			return result;
		}
		int done = m_sockClient.send(data, data.length);
		result = Integer.MIN_VALUE;
		if (done == data.length)
		{
			result = 0;
		}
		((Buffer) buffer).clear();
		System.gc();
		return result;
	}

	/**
	 * Connects first, which also clears m_bLogin. It returns Integer.MAX_VALUE when there is no
	 * Facebook model, Integer.MAX_VALUE - 1 when the connection fails, and otherwise the
	 * sendCommand result. The body alternates length fields, taken from the model, with byte
	 * fields. reConnectedServer calls this for every retry.
	 */
	public int facebookLogin() {
		int nResult = 0;
		short command = 20486;
		boolean isConnected = false;
		isConnected = connect(SERVER_IP, SERVER_PORT);
		if (isConnected) {
			FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
			if (facebookLoginModel == null) {
				LoginView.mMax = 190;
				CommonTools.logLoginError("SocketService.facebookLogin-FacebookLoginModel is null");
				nResult = Integer.MAX_VALUE;
			}
			else {
				int playerId = facebookLoginModel.getPlayerId();
				short facebookNameLen = facebookLoginModel.getFacebookNameLen();
				byte[] fbName = null;
				String facebookName = facebookLoginModel.getFacebookName();
				// Visitors send an empty name with length 0.
				if (SplashView.s_bisVisitor) {
					facebookName = "";
					facebookNameLen = 0;
				}
				// The name bytes in field 2 are added only for a non-empty name; field 1 still
				// carries the model's length value.
				if (facebookName != null && !"".equals(facebookName)) {
					fbName = facebookName.getBytes();
				}

				short tokenKeyLen = facebookLoginModel.getTokenKeyLen();
				String tokenKey = facebookLoginModel.getTokenKey();
				byte[] token = tokenKey.getBytes();

				short clientTypeLen = facebookLoginModel.getClientTypeLen();
				String clientTypeStr = facebookLoginModel.getClientType();
				byte[] clientType = clientTypeStr.getBytes();

				short clientVersionLen = facebookLoginModel.getClientVersionLen();
				String clientVersionStr = facebookLoginModel.getClientVersion();
				byte[] clientVersion = clientVersionStr.getBytes();

				short regionLen = facebookLoginModel.getRegionLen();
				String regionStr = facebookLoginModel.getRegion();
				byte[] region = regionStr.getBytes();

				short languageLen = facebookLoginModel.getLanguageLen();
				String languageStr = facebookLoginModel.getLanguage();
				byte[] language = languageStr.getBytes();

				short deviceLen = facebookLoginModel.getDeviceLen();
				String deviceStr = facebookLoginModel.getDevice();
				byte[] device = deviceStr.getBytes();

				short softwareVersionLen = facebookLoginModel.getSoftwareVersionLen();
				String softwareVersionStr = facebookLoginModel.getSoftwareVersion();
				byte[] softwareVersion = softwareVersionStr.getBytes();

				ByteHashMap hashBody = new ByteHashMap();
				hashBody.putInt((byte) 0, playerId);
				hashBody.putShort((byte) 1, facebookNameLen);
				if (fbName != null) {
					hashBody.putString((byte) 2, fbName);
				}
				hashBody.putShort((byte) 3, tokenKeyLen);
				hashBody.putString((byte) 4, token);
				hashBody.putShort((byte) 5, clientTypeLen);
				hashBody.putString((byte) 6, clientType);
				hashBody.putShort((byte) 7, clientVersionLen);
				hashBody.putString((byte) 8, clientVersion);
				hashBody.putShort((byte) 9, regionLen);
				hashBody.putString((byte) 10, region);
				hashBody.putShort((byte) 11, languageLen);
				hashBody.putString((byte) 12, language);
				hashBody.putShort((byte) 13, deviceLen);
				hashBody.putString((byte) 14, device);
				hashBody.putShort((byte) 15, softwareVersionLen);
				hashBody.putString((byte) 16, softwareVersion);

				// Recorded before sending, so a 24576 error reply reaches handleLoginError through
				// the default branch of handleMobileError.
				m_cmdLast = command;
				byte[] body = CommandBody.encode(command, hashBody);

				byte[] header = encodeHeader(command, (short) body.length);
				CommonTools.DebugLog(TAG,"facebookLogin");
				nResult = sendCommand(header, body);
			}
		}
		else {
			LoginView.mMax = 188;
			nResult = Integer.MAX_VALUE - 1;
			CommonTools.logLoginError("SocketService.facebookLogin-not connect");
		}

		return nResult;
	}

	/**
	 * bLogin chooses the model, command and error base: the login model, 20486 and -300, or the
	 * register model, 20481 and -200. Failures subtract 1 for missing credentials, 2 for a failed
	 * connect and 3 for an encoding failure. After a successful send the sendCommand result
	 * replaces the base entirely.
	 */
	protected int login(boolean bLogin) {
		int nResult = ERR_SUCCESS;

		LoginModel loginModel = null;
		short command = 0;
		if (bLogin) {
			loginModel = Game.getHomeModel().getLoginModel();
			command = 20486;
			nResult = ERR_LOGIN_COMMAND_BASE;
		}
		else {
			loginModel = Game.getHomeModel().getRegisteModel();
			command = 20481;
			nResult = ERR_REGISTE_COMMAND_BASE;
		}
		if (loginModel == null)
		{
			nResult--;
			return nResult;
		}
		String name = loginModel.getName();
		String pwd = loginModel.getPassword();
		if (name == null || name.length() == 0 || pwd == null
		        || pwd.length() == 0) {
			nResult--;
			return nResult;
		}

		// 与服务器建立连接
		boolean isConnected = false;
		isConnected = connect(SERVER_IP, SERVER_PORT);

		if (isConnected) {
			ByteHashMap hashBody = new ByteHashMap();
			// Lengths count the bytes from getBytes, not characters. With Android's default UTF-8,
			// a three-character name containing one two-byte character gives length 4.
			hashBody.putShort((byte) 1, (short) name.getBytes().length);
			hashBody.putString((byte) 2, name.getBytes());
			hashBody.putShort((byte) 3, (short) pwd.getBytes().length);
			hashBody.putString((byte) 4, pwd.getBytes());

			byte[] body = null;
			try {
				body = CommandBody.encode(command, hashBody);
			}
			catch (Exception e) {
			}
			if (body == null) {
				nResult -= 3;
			}
			else {
				m_cmdLast = command;
				byte[] header = encodeHeader(command, (short) body.length);
				nResult = sendCommand(header, body);
			}
		}
		else {
			nResult -= 2;
		}
		return nResult;
	}

	/**
	 * Returns Integer.MAX_VALUE - 2 when the body cannot be encoded. Otherwise it returns the
	 * sendCommand result, which is 0 once the whole frame is written.
	 */
	public int enterRoom(int nRoomId, byte nRoomType)
	{
		int nResult = 0;

		final short command = 4114;

		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putInt((byte) 1, nRoomId);
		hashBody.putByte((byte) 2, nRoomType);

		byte[] body = null;
		try {
			body = CommandBody.encode(command, hashBody);
		}
		catch (Exception e) {
		}
		if (body == null) {
			nResult = Integer.MAX_VALUE - 2;
		}
		else {
			m_cmdLast = command;
			byte[] header = encodeHeader(command, (short) body.length);
			nResult = sendCommand(header, body);
		}
		return nResult;
	}

	/**
	 * Retries facebookLogin while retries are allowed and the socket is not connected. The waits
	 * before each attempt are 0, 1, 2, 3 and 4 seconds, then 5 seconds with index counting. index
	 * reaches 5 on the tenth attempt, so the loop gives up after ten attempts and about 35 seconds
	 * of sleeping. A non-zero last result closes the socket and posts the fail event; otherwise
	 * the success event is posted.
	 */
	private int reConnectedServer() {
		int nResult = (int)ERR_SUCCESS;
		int index = 0;
		int time = 0;
		while (isCloseReconnect && !isConnected()) {
			try {
				Thread.sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			nResult = Game.getSocketService().facebookLogin();
			if (time == 0) {
				time = 1000;
				CommonTools.DebugLog(TAG,"=1000=reConnectedServer...time:"+time);
			} else if (time == 1000) {
				time = 2000;
				CommonTools.DebugLog(TAG,"=2000=reConnectedServer...time:"+time);
			} else if (time == 2000) {
				time = 3000;
				CommonTools.DebugLog(TAG,"=3000=reConnectedServer...time:"+time);
			} else if (time == 3000) {
				time = 4000;
				CommonTools.DebugLog(TAG,"=4000=reConnectedServer...time:"+time);
			} else if (time == 4000) {
				time = 5000;
				CommonTools.DebugLog(TAG,"=5000=reConnectedServer...time:"+time);
			} else {
				time = 5000;
				index++;
				CommonTools.DebugLog(TAG,"=5000=reConnectedServer...index:"+index);
			}
			if (index > 4) {
				nResult = 1;
				break;
			}
		}
		if (nResult != (int)ERR_SUCCESS) {
			close();
			CommonTools.DebugLog(TAG,"======reConnectedServer...fail:");
			if (m_handleSocketEvent != null) {
				m_handleSocketEvent.sendEmptyMessage(SocketService.EVENT_RECONNECTED_FAIL);
			}
		} else {
			CommonTools.DebugLog(TAG,"======reConnectedServer...success:");
			if (m_handleSocketEvent != null) {
				m_handleSocketEvent.sendEmptyMessage(SocketService.EVENT_RECONNECTED_SUCCESS);
			}
		}
		// Both flags are restored whatever the outcome, so a later reLogin can start a new run and
		// an earlier stop request does not block it.
		isReconnected = true;
		isCloseReconnect = true;
		return nResult;
	}

	/**
	 * Starts reConnectedServer on a new thread unless a run is already in progress, in which case
	 * the call only logs. sendCommand and onReceive call this on failure without waiting for the
	 * result.
	 */
	public void reLogin() {
		CommonTools.DebugLog(TAG,"reLogin==============");
		if (isReconnected) {
			isReconnected = false;
			CommonTools.DebugLog(TAG,"isReconnected==============");
			new Thread() {
				public void run() {
					reConnectedServer();
				}
			}.start();
		}
	}

	/**
	 * Ends the retry loop at its next condition check. A sleep already in progress is not
	 * interrupted.
	 */
	public void closeReconnect() {
		isCloseReconnect = false;
	}

	/**
	 * Header-only, and it leaves m_cmdLast unchanged. Sent while disconnected, it goes through
	 * sendCommand's reLogin path, so the heartbeat thread can also start a reconnection.
	 */
	public int heartBeat() {
		final short command = 4116;
		byte[] header = encodeHeader(command, (short) 0);
		return sendCommand(header, null);
	}

	public int getRoomList(byte nRoomType) {
		final short command = 20483;

		// The body is the single room-type byte written directly, not encoded through CommandBody.
		byte[] body = new byte[] { nRoomType };
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * Same single-byte body as getRoomList, under command 20488.
	 */
	public int getRoomListNew(byte nRoomType) {
		final short command = 20488;

		byte[] body = new byte[] { nRoomType };
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * Header-only request. It is recorded in m_cmdLast, which routes any 24576 error reply to the
	 * default login-error branch.
	 */
	public int logout() {
	    final short command = 4098;
	    m_cmdLast = command;
	    byte[] header = encodeHeader(command, (short) 0);
	    return sendCommand(header, null);
	}
	public int getBankruptHelp() {
		final short command = 4140;
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) 0);
		return sendCommand(header, null);
	}

	public int checkBankruptTimes() {
		final short command = 4152;
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) 0);
		return sendCommand(header, null);
	}
	
	/**
	 * Request-side overload of giveMoney. The uid and amount go in through the generic put as
	 * boxed Integers rather than putInt.
	 */
	public int giveMoney(int uid, int count) {
		final short command = 4111;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.put((byte) 1, uid);
		hashBody.put((byte) 2, count);
		m_cmdLast = command;
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	public int onlineReward() {
		final short command = 4121;
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) 0);
		return sendCommand(header, null);
	}

	/**
	 * Seat, buy-in and buy-in type in fields 1 to 3. The seat is confirmed later by command 16390.
	 */
	public int sitdown(byte nSeatNo, int nBuyIn, byte buyInType) {
		final short command = 4099;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putByte((byte) 1, nSeatNo);
		hashBody.putInt((byte) 2, nBuyIn);
		hashBody.putByte((byte) 3, buyInType);

		m_cmdLast = command;
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	public int standup() {
		final short command = 4106;
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) 0);
		return sendCommand(header, null);
	}

	/**
	 * Sends the action type and amount. The server's answer for each player arrives as 16398 and
	 * is handled by handlePlayerChipIn.
	 */
	public int chipIn(byte nType, int nValue)
	{
		final short command = 4101;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putByte((byte) 1, nType);
		hashBody.putInt((byte) 2, nValue);

		m_cmdLast = command;
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * Outgoing field numbers differ from the incoming chat layout: message length 6, text 3, name
	 * length 4, name 5. Both lengths are array byte counts cast to short.
	 */
	public int chat(int userid, byte type, byte[] content,byte[] playerName)
	{
		short msgLen = (short)content.length;
		short nameLen = (short)playerName.length;
		final short command = 4102;
		ByteHashMap hashBody = new ByteHashMap();

		hashBody.putInt((byte)1, userid);
		hashBody.putByte((byte) 2, type);
		hashBody.putShort((byte)6,msgLen);
		hashBody.putString((byte) 3, content);

		hashBody.putShort((byte)4,nameLen);
		hashBody.putString((byte) 5, playerName);

		m_cmdLast = command;
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * Sends one byte in field 1 under command 4125. It sets m_cmdLast both before and after
	 * encoding; the value is the same both times.
	 */
	public int fastStart(byte n) {
		final short command = 4125;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putByte((byte) 1, n);
		m_cmdLast = command;
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		m_cmdLast = command;
		return sendCommand(header, body);
	}

	/**
	 * Player count, fast-room flag and small blind go in fields 1 to 3.
	 */
	public int normalStart(byte num, byte fastroom, int smallBlind) {
		final short command = 4126;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putByte((byte) 1, num);
		hashBody.putByte((byte) 2, fastroom);
		hashBody.putInt((byte) 3, smallBlind);
		m_cmdLast = command;
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	public int getLevel() {
		final short command = 20482;
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) 0);
		return sendCommand(header, null);
	}

	/**
	 * The recipients travel as an int array in field 5 through the generic put; field 4 is never
	 * set.
	 */
	public int buyProperty(byte propType, int propid, byte count,
	        int[] playerId) {
		final short command = 4113;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putByte((byte)1, propType);
		hashBody.putInt((byte)2, propid);
		hashBody.putByte((byte)3, count);
		hashBody.put((byte) 5, playerId);

		m_cmdLast = command;
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}
	
	public int playerPorpData(){
		final short command = 4166;
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) 0);
		return sendCommand(header, null);
	}
	
	/**
	 * The byte type is widened and sent with putInt. Fields 2 and 5 match the type and mysql id
	 * that handlerActivatePlayerProp reads back.
	 */
	public int activatePlayerPorp(byte type , int sqlId) {
		final short command = 4167;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putInt((byte)2, type);
		hashBody.putInt((byte)5, sqlId);
		
		m_cmdLast = command;
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}
	
	/**
	 * Prop id in field 1 and target user in field 2, both as ints.
	 */
	public int useProps(int propId, int uid) {
		final short command = 4115;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putInt((byte)1, propId);
		hashBody.putInt((byte)2, uid);

		m_cmdLast = command;
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * Type 1 needs at least two ids, in fields 2 and 3, and type 2 needs one, in field 4. Fewer
	 * ids throw ArrayIndexOutOfBoundsException. Any other type sends only the type byte.
	 */
	public int addFriend(byte type, int... id) {
		final short command = 4107;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putByte((byte) 1, type);
		if (type == 1)
		{
			hashBody.putInt((byte) 2, id[0]);
			hashBody.putInt((byte) 3, id[1]);
		}
		else if (type == 2)
		{
			hashBody.putInt((byte) 4, id[0]);
		}

		m_cmdLast = command;
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * The whole id array is placed in field 1 through the generic put.
	 */
	public int deleteMessages(int[] ids) {
		final short command = 4117;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.put((byte) 1, ids);

		m_cmdLast = command;
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * Header-only request; the list reply is parsed by handlerChampionshipList.
	 */
	public int client_command_player_get_championship_list() {
		final short command = 4134;
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) 0);
		return sendCommand(header, null);
	}
	
	/**
	 * The type goes in as a long under the key defined by Enum_Championship_List_New.
	 */
	public int client_command_player_get_championship_list_new(long type) {
		final short command = 4202;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putLong(Enum_Championship_List_New.TYPE, type);

		m_cmdLast = command;
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * Field 2 is always sent as 0 here; the reply is handled by handlerChampionshipApply.
	 */
	public int cmd_client_command_player_championship_apply(short field_id) {
		final short command = 4135;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putShort((byte) 1, field_id); 
		hashBody.putByte((byte) 2, (byte)0);

		m_cmdLast = command;
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * Both championship queries here are header-only requests recorded in m_cmdLast.
	 */
	public int cmd_client_command_championship_ranking_list() {
		final short command = 4136;
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) 0);
		return sendCommand(header, null);
	}

	public int cmd_client_command_championship_time() {
		final short command = 4137;
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) 0);
		return sendCommand(header, null);
	}

	/**
	 * The stake goes in field 6; the result comes back as 16485.
	 */
	public int cmd_client_command_slot_req(int buyMoney) {
		CommonTools.DebugLog(TAG,"cmd_client_command_slot_req=============");
		final short command = 4151;
		m_cmdLast = command;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putInt((byte) 6, buyMoney);
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * Sends the tip amount as an int in field 1.
	 */
	public int dealerTips(int chips) {
		final short command = 4171;
		m_cmdLast = command;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putInt((byte) 1, chips);
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * Header-only request. handsPrizesResult parses a reply of the shape this feature uses.
	 */
	public int handsPrizes() {
		final short command = 4185;
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) 0);
		return sendCommand(header, null);
	}

	/**
	 * Header-only request to show the player's cards.
	 */
	public int cmd_client_show_handle_cards() {
		final short command = 4129;
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) 0);
		return sendCommand(header, null);
	}
	
	/**
	 * The type byte goes in field 1. Whether the purchase applied shows up in field 18 of the next
	 * hand-start message.
	 */
	public int client_user_buy_all_happy(byte type) {
		final short command = 4118;
		m_cmdLast = command;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putByte((byte) 1, type);
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * The caller supplies the length, so it must match the content array; it is not computed here.
	 */
	public int client_user_click_statistics(short length, byte[] content) {
		final short command = 4124;
		m_cmdLast = command;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putShort((byte) 1, length);
		hashBody.putString((byte) 2, content);
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * Request type in field 1; replies arrive as 16553 and 16554.
	 */
	public int client_command_activity_roses_hunter_data_req(int reqType) {
		final short command = 4192;
		m_cmdLast = command;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putInt((byte) 1, reqType);
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * Request type and tree type in fields 1 and 2; replies arrive as 16556 and 16557.
	 */
	public int client_command_activity_spring_data_req(int reqType, int treeType) {
		final short command = 4195;
		m_cmdLast = command;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putInt((byte) 1, reqType);
		hashBody.putInt((byte) 2, treeType);
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}

	/**
	 * Type, flag and amount go in fields 1 to 3, followed by the password's byte length and bytes.
	 * bankReq and its password must not be null.
	 */
	public int bankReq(BankReq bankReq) {
		final short command = 4186;
		m_cmdLast = command;
		ByteHashMap hashBody = new ByteHashMap();
		hashBody.putByte((byte) 1, bankReq.type);
		hashBody.putByte((byte) 2, bankReq.flag);
		hashBody.putLong((byte) 3, bankReq.amount);
		short len = (short)bankReq.password.getBytes().length;
		hashBody.putShort((byte) 4, len);
		hashBody.putString((byte) 5, bankReq.password.getBytes());
		byte[] body = CommandBody.encode(command, hashBody);
		byte[] header = encodeHeader(command, (short) body.length);
		return sendCommand(header, body);
	}
	
	/**
	 * Header-only request recorded in m_cmdLast like the other session commands.
	 */
	public int tryLogout() {
		final short command = 4207;
		m_cmdLast = command;
		byte[] header = encodeHeader(command, (short) 0);
		return sendCommand(header, null);
	}

	/**
	 * Events already posted stay with the old handler; later ones go to the new one. Passing null
	 * stops event delivery without stopping the model updates.
	 */
	public void setOnSocketHandler(Handler handle) {
		m_handleSocketEvent = handle;
	}

	/**
	 * Takes a message from the handler's pool. what is the event code, arg1 the command widened to
	 * int, and obj the body map.
	 */
	protected void sendOnSocketEvent(int what, int cmd, Object object) {
		if (m_handleSocketEvent != null) {
			Message msg = m_handleSocketEvent.obtainMessage();
			msg.what = what;
			msg.arg1 = cmd;
			msg.obj = object;

			m_handleSocketEvent.sendMessage(msg);
		}
	}
	
	/**
	 * Sends no command or body, so receivers can tell a network error apart only by the event
	 * code.
	 */
	protected void sendOnSocketError() {
		if (m_handleSocketEvent != null) {
			CommonTools.DebugLog(TAG,"sendOnSocketError==================");
			Message msg = m_handleSocketEvent.obtainMessage();
			msg.what = SocketService.EVENT_NETWORK_ERR;
			msg.arg1 = 0;
			msg.obj = null;

			m_handleSocketEvent.sendMessage(msg);
		}
	}

	/**
	 * Starts a new heartbeat thread only when none exists or the old one has ended, and sets the
	 * running flag before start so the new loop does not exit at once.
	 */
	public void startThread() {
		
		if (m_thread == null || !m_thread.isAlive())
		{
			m_thread = null;
			m_bRunning = true;
			m_thread = new Thread(new SocketRunable(),SocketRunable.class.getSimpleName());
			m_thread.start();
			CommonTools.DebugLog(TAG,"startThread");
		}
	}

	/**
	 * Clears the flag and interrupts the sleep. The loop catches the interruption, may send one
	 * more heartbeat if still logged in, and then exits at its condition check.
	 */
	protected void stopThread() {
		m_bRunning = false;
		if (m_thread != null)
		{
			m_thread.interrupt();
			m_thread = null;
		}
	}

	/**
	 * Sleeps first and then checks m_bLogin, so the first heartbeat goes out about ten seconds
	 * after the thread starts. Heartbeats go out only while logged in.
	 */
	protected class SocketRunable implements Runnable
	{

		@Override
		public void run() {
			while (m_bRunning) {
				try {
					Thread.sleep(BIT_INTERVAL_SECONDS);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (m_bLogin) {
					CommonTools.DebugLog(TAG,"heartBeat");
					heartBeat();
				}
			}
		}

	}
	
	/**
	 * Holds the field key used by client_command_player_get_championship_list_new; the constant
	 * can be read statically even though the class is an inner class.
	 */
	public final class Enum_Championship_List_New
	{
		public final static  byte TYPE = 1;
	}
}
