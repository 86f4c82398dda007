/*
 * Non-blocking TCP client built on a SocketChannel and a Selector, with a background thread that
 * passes connect, read and write readiness to a SocketChannelEvent listener. connect clears any
 * earlier state, starts a non-blocking connect and launches the daemon. The daemon then finishes a
 * pending connect on its own thread, calls onConnect and switches the key to read interest. write
 * sends from the caller's thread on the same channel the daemon selects on. close stops the daemon
 * first and then closes the selector and channel, so connect can be called again on the same
 * object.
 */
package com.seltebex.texaspoker.sv.communication;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

public class SocketChanelClient
{
    private static final int DEFAULT_BUF_SIZE = 1024;
    private static final String TAG = "SocketChanelClient";

    private String m_strIP;
    private int m_nPort;
    private ByteBuffer m_bufferOut;
    private SocketChannel m_chanelClient;
    private Selector m_selectorClient;
    private SocketChannelEvent m_eventChanel;

    private boolean m_bRunning;
    private Thread m_threadDaemon;

    /**
     * Loops while m_bRunning, blocking in select; while no open selector exists it sleeps 100 ms
     * per pass instead of spinning.
     */
    protected class DaemonThread implements Runnable
    {
        @Override
        public void run()
        {
            while (m_bRunning)
            {
                if ((m_selectorClient != null) && (m_selectorClient.isOpen()))
                {
                    try
                    {
                        int nEventCount = m_selectorClient.select();
                        if (nEventCount > 0)
                        {
                            Set<SelectionKey> hKeys = m_selectorClient.selectedKeys();
                            Iterator<SelectionKey> hIt = hKeys.iterator();
                            while (hIt.hasNext())
                            {
                                SelectionKey hKey = hIt.next();
                                // The selector never clears its selected-key set itself; removing
                                // each key here keeps it from being handled again after the next
                                // select.
                                hIt.remove();

                                // One callback runs per key per pass, checked in this order, so a
                                // key that is both readable and writable gets only onRead. The
                                // registrations shown ask only for OP_CONNECT and OP_READ.
                                if (hKey.isConnectable())
                                {
                                    if (m_chanelClient.isConnectionPending())
                                    {
                                        // Completes the connect. If the connect failed, this
                                        // throws IOException; onConnect below still runs, with a
                                        // channel that is not connected.
                                        try
                                        {
                                            m_chanelClient.finishConnect();
                                        }
                                        catch (IOException exc)
                                        {
                                            exc.printStackTrace();
                                        }
                                    }
                                    if (m_eventChanel != null)
                                    {
                                        m_eventChanel.onConnect((SocketChannel)hKey.channel());
                                        // Registering a channel that is already registered
                                        // replaces the key's interest set, so the key now waits
                                        // for reads instead of connect completion; this happens
                                        // only when a listener is set.
                                        m_chanelClient.register(m_selectorClient, SelectionKey.OP_READ);
                                    }
                                }
                                else if (hKey.isReadable())
                                {
                                    if (m_eventChanel != null)
                                        m_eventChanel.onRead((SocketChannel)hKey.channel());
                                }
                                else if (hKey.isWritable())
                                {
                                    if (m_eventChanel != null)
                                        m_eventChanel.onWrite((SocketChannel)hKey.channel());
                                }
                                else
                                    Log.e(TAG, "receive unknow event");
                            }
                        }
                    }
                    catch (ClosedSelectorException exc)
                    {
                        // A selector closed by close lands here; close clears m_bRunning before
                        // closing it, so the loop ends on its next check.
                        exc.printStackTrace();
                    }
                    catch (IOException exc)
                    {
                        exc.printStackTrace();
                    }
                }
                else
                {
                    try
                    {
                        Thread.sleep(100);
                    }
                    catch (Exception exc)
                    {
                        exc.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * False before the first connect; otherwise it mirrors the channel, which stays false while a
     * non-blocking connect is pending.
     */
    public boolean isConnected()
    {
        if (m_chanelClient == null)
            return false;

        return m_chanelClient.isConnected();
    }

    public SocketChanelClient(SocketChannelEvent eventChanel)
    {
        m_eventChanel = eventChanel;
    }

    /**
     * Makes one non-blocking write from the caller's thread and returns its byte count. It returns
     * -1 when the channel is missing, closed or not yet connected, when no selector exists, or on
     * an exception. The count can be below arrayBytes.length, for example 0 when the socket send
     * buffer is full.
     */
    public int write(byte[] arrayBytes)
    {
        int nBytesWrite = -1;
        if ((m_chanelClient != null) && (m_chanelClient.isOpen()) && (m_chanelClient.isConnected()))
        {
            // Registers for reads a channel that is connected but not registered with the
            // selector, so the daemon can report its incoming data.
            if (!m_chanelClient.isRegistered())
            {
                if (m_selectorClient == null)
                    return nBytesWrite;

                try
                {
                    m_chanelClient.register(m_selectorClient, SelectionKey.OP_READ);
                }
                catch (ClosedChannelException exc)
                {
                    exc.printStackTrace();
                }
                catch (Exception exc)
                {
                    exc.printStackTrace();
                }
            }

            m_bufferOut = ByteBuffer.wrap(arrayBytes);
            try
            {
                nBytesWrite = m_chanelClient.write(m_bufferOut);
            }
            catch (IOException exc)
            {
                exc.printStackTrace();
                nBytesWrite = -1;
            }
            catch (Exception exc)
            {
                exc.printStackTrace();
                nBytesWrite = -1;
            }
        }

        return nBytesWrite;
    }

    /**
     * Returns true only when the connect completed at once. False means the connect is pending,
     * with its outcome delivered later through onConnect on the daemon thread, or that an
     * IOException occurred, in which case no daemon is started.
     */
    public boolean connect(String strIP, int nPore)
    {
        // Tears down any previous channel, selector and daemon, so the object holds one connection
        // at a time.
        close();

        boolean bConnect;
        m_strIP = strIP;
        m_nPort = nPore;

        // Building the address resolves a host name on the calling thread.
        InetSocketAddress socketServer = new InetSocketAddress(strIP, nPore);
        try
        {
            m_chanelClient = SocketChannel.open();
            // register needs non-blocking mode; on a blocking channel it throws
            // IllegalBlockingModeException.
            m_chanelClient.configureBlocking(false);
            m_selectorClient = Selector.open();

            bConnect = m_chanelClient.connect(socketServer);
            if (!bConnect)
            {
                // The daemon finishes this pending connect when the selector reports OP_CONNECT.
                m_chanelClient.register(m_selectorClient, SelectionKey.OP_CONNECT);
            }
            else
            {
                m_chanelClient.register(m_selectorClient, SelectionKey.OP_READ);
            }

            startThread();
        }
        catch (IOException exc)
        {
            bConnect = false;
        }

        return bConnect;
    }

    public void close()
    {
        // The run flag is cleared first, so when closing the selector below wakes the daemon, its
        // loop condition is already false.
        closeThread();

        if ((m_selectorClient != null) && (m_selectorClient.isOpen()))
        {
            try
            {
                m_selectorClient.close();
            }
            catch (ClosedSelectorException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (m_chanelClient != null)
        {
            try
            {
                Socket hSocket = m_chanelClient.socket();
                // Shutdown is attempted only on a connected socket, because shutdownOutput and
                // shutdownInput throw on an unconnected one.
                if ((hSocket != null) && (hSocket.isConnected()))
                {
                    if (!hSocket.isOutputShutdown())
                        hSocket.shutdownOutput();
                    if (!hSocket.isInputShutdown())
                        hSocket.shutdownInput();
                }
                if (m_chanelClient.isOpen())
                    m_chanelClient.close();
                m_chanelClient = null;
            }
            catch (ClosedChannelException exc)
            {
                exc.printStackTrace();
            }
            catch (IOException exc)
            {
                exc.printStackTrace();
            }
            catch (Exception exc)
            {
                exc.printStackTrace();
            }
        }

        if (m_bufferOut != null)
        {
            ((Buffer) m_bufferOut).clear();
            m_bufferOut = null;
        }
    }

    protected void startThread()
    {
        closeThread();

        m_bRunning = true;
        // The flag is set before start, so the new thread's first loop check passes.
        m_threadDaemon = new Thread(new DaemonThread());
        m_threadDaemon.start();
    }

    protected void closeThread()
    {
        // Clearing the flag alone does not wake a thread blocked in select, hence the interrupt
        // below.
        m_bRunning = false;
        if (m_threadDaemon != null)
        {
            m_threadDaemon.interrupt();
            m_threadDaemon = null;
        }
    }
}
