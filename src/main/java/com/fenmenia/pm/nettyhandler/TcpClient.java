/*
 * Runs a long-lived TLS TCP connection on its own thread. run builds a Bootstrap with
 * SecureChatClientInitializer, connects, sends the account line, then waits in a 5-second loop
 * until exit sets the flag, after which the event loop group is shut down. The bootstrap,
 * listener, group and channel are static so that the static doConnect, called by
 * SecureChatClientHandler after a drop, can redial with the same bootstrap and a listener that
 * resends the account line. doConnect therefore needs run to have assigned bootstrap and
 * channelFutureListener first.
 */
package com.fenmenia.pm.nettyhandler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.fenmenia.pm.application.PmApplication;
import com.fenmenia.pm.utils.FileUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;

import java.net.InetSocketAddress;

public class TcpClient extends Thread {
    //netty -- addr
    public static String HOST = "yth.service.example";
    public static int PORT = 58992;
    /**
     * Checked only by mHandler; server lines are forwarded with 2000 instead, by
     * SecureChatClientHandler.
     */
    public static int MSG_REC = 2748; //netty接收消息回调.
    public static final String TAG = "TcpClient netty";

    /**
     * Static, so constructing a second TcpClient replaces the account used by every reconnect.
     */
    private static String user_code = "";
    /**
     * Volatile so that the write from exit, made on another thread, is seen by the loop in run.
     */
    private volatile int exit_flag = 0;
    private static Bootstrap bootstrap;
    private static ChannelFuture cf;
    private static ChannelFutureListener channelFutureListener;
    private static EventLoopGroup group;
    private static Channel channel;

    public TcpClient(String user_code){
        this.exit_flag = 0;
        TcpClient.user_code = user_code;
    }

    @Override
    public void run() {
        super.run();
        group = new NioEventLoopGroup();
        try {
            // forClient with no trust settings uses the default trust manager, so the server
            // certificate must chain to a trusted root.
            SslContext sslCtx = SslContextBuilder.forClient().build();
            bootstrap = new Bootstrap();
            bootstrap.group(group)
                    .channel(NioSocketChannel.class)
                    .handler(new SecureChatClientInitializer(sslCtx,user_code));
            bootstrap.option(ChannelOption.SO_KEEPALIVE, true);  //  seted long connection
            bootstrap.option(ChannelOption.TCP_NODELAY, true);
            bootstrap.option(ChannelOption.SO_TIMEOUT,5000);

            // The first connect has no listener; this connection's account line is written below,
            // and the listener serves reconnects only.
            ChannelFuture future = bootstrap.connect(new InetSocketAddress(HOST, PORT));
            channelFutureListener = new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture
                ) throws Exception {
                    if (channelFuture.isSuccess()) {
                        Log.e(TAG,"重新连接服务器成功");
                        String sendMsgOK = "user account is:"+user_code+"\n";
                        channelFuture.channel().writeAndFlush(sendMsgOK);
                        //打印输出
                        Log.d(TAG,"send message222:"+sendMsgOK);

                    } else {
                        Log.e(TAG,"重新连接服务器失败");
                    }
                }
            };
            // Start the client.
            Channel ch = future.sync().channel();
            // 发送登录信息
            String sendMsgOK = "user account is:"+user_code+"\n";
            ch.writeAndFlush(sendMsgOK);
            Log.d(TAG,"send message:"+sendMsgOK);
            // This thread only sleeps while the event loop does the I/O; exit takes effect at the
            // next check, within about 5 s.
            while(exit_flag==0)
            {
                Log.d(TAG,"netty running ");
                Thread.currentThread().sleep(5000);
            }
        }catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,"Exception:"+e.toString());
            FileUtils.dumpExceptionToSDCard("Exception:"+e.toString());
        }finally{
            FileUtils.dumpExceptionToSDCard("shutdownGracefully");
            // Runs after normal exit and after failure; shutting down the group closes its
            // channels and drops any reconnect scheduled on its loops.
            group.shutdownGracefully();
        }
    }

    /**
     * Reconnects with the stored bootstrap. On success the listener writes the account line; on
     * failure sync rethrows into the catch, which only logs, so no further retry is scheduled from
     * here.
     */
    public static void doConnect() {
        Log.d(TAG, "doConnect");
        try {
            cf = bootstrap.connect(new InetSocketAddress(HOST, PORT));  // 连接退出时触发 -- 重新连接
            cf.addListener(channelFutureListener);
            channel = cf.sync().channel();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "关闭连接");
        }
    }

    /**
     * Only ends the waiting loop in run; the finally block there then shuts the group down.
     */
    public void exit(){
            this.exit_flag = 1;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread constructing the TcpClient, so
     * that thread must have one, as the main thread does.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if(msg.what==MSG_REC){
                Toast.makeText(PmApplication.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
            }
        }
    };

}
