package com.seltebex.texaspoker.sv.communication;

import java.nio.channels.SocketChannel;

public interface SocketChannelEvent
{
    /**
     * Called on the daemon thread after finishConnect, before read interest is set. When the
     * connect failed, hChannel.isConnected() is false.
     */
    public abstract void onConnect(SocketChannel hChannel);
    public abstract void onRead(SocketChannel hChannel);
    public abstract void onWrite(SocketChannel hChannel);
}
