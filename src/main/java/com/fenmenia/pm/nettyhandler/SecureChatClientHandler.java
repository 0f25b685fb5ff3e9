/*
 * Handles decoded text lines from the server on the Netty event loop. Every line other than the
 * server's Ok. acknowledgement goes to the shared PmApplication.msg_handler as a Message with what
 * 2000. When the IdleStateHandler reports write idleness it sends a heartbeat. When the channel
 * drops, it schedules TcpClient.doConnect ten seconds later on the same event loop.
 */
package com.fenmenia.pm.nettyhandler;

import android.os.Message;
import android.util.Log;

import com.fenmenia.pm.application.PmApplication;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.concurrent.TimeUnit;

public class SecureChatClientHandler extends SimpleChannelInboundHandler<String> {
    private String TAG = "nettyChatClientHandler";

    private String user_code="";
    public SecureChatClientHandler(String user_code){
        this.user_code = user_code;
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, String msg) throws Exception {
        System.err.println(msg);
        Log.d(TAG, "channelRead0:"+msg);
        // Exact match only: Ok. with a trailing space or different case is forwarded like any
        // other message; the line delimiter has already been stripped by the frame decoder.
        if(!msg.equals("Ok.")){
            Message m = new Message();
            m.what = 2000;
            m.obj = msg;
            PmApplication.msg_handler.sendMessage(m);
            Log.d(TAG, "msg send "+m.what+":"+m.obj.toString());
        }
    }



    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // 捕获异常
        cause.printStackTrace();
        Log.e(TAG, "exceptionCaught:"+cause.toString());
        // Closing an active channel fires channelInactive, which schedules the reconnect.
        ctx.close();
    }

    @Override
    public void channelActive(final ChannelHandlerContext ctx) {

        Log.e(TAG, "channelActive:");
    }

    @Override
    public void channelInactive(final ChannelHandlerContext context) throws Exception {
        Channel incoming = context.channel();
        Log.e(TAG, "channelInactive:---" + incoming.remoteAddress() + "---掉线");

        // 10秒后重新连接
        context.channel().eventLoop().schedule(new Runnable() {
            @Override
            public void run() {
                TcpClient.doConnect();
            }
        }, 10, TimeUnit.SECONDS);
        // The reconnect task belongs to the event loop, not to this channel, so closing here does
        // not cancel it.
        context.close();
    }

    @Override
    public void handlerRemoved(ChannelHandlerContext ctx) throws Exception {
        Log.e(TAG, "---------------handlerRemove d");
    }



    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Calling super first passes the event on to any later handler in the pipeline.
        super.userEventTriggered(ctx, evt);
        if(evt instanceof IdleStateEvent){
            IdleStateEvent e = (IdleStateEvent) evt;
            //1、读事件未触发就是"空闲 | Idle "，说明很久没收到服务器的反馈了.
            if(e.state().equals(IdleState.READER_IDLE)){
                Log.d(TAG,"------长期未收到服务器反馈数据------");
            }
            else if(e.state().equals(IdleState.WRITER_IDLE)){
                //2、写事件未触发就是"空闲 | Idle "，说明很久没有向服务端发数据了。此时发送一个心跳消息给服务端。

                Log.d(TAG,"------发送心跳包------[LinkTest]\r\n");
                // The newline completes a line for a line-framed reader, and the write resets the
                // writer-idle timer, so heartbeats repeat after every 20 s of silence.
                ctx.writeAndFlush("I'm here.\n");
            }
            else if(e.state().equals(IdleState.ALL_IDLE)){
                // 读写都空闲, 不做处理
            }
        }
    }

}
