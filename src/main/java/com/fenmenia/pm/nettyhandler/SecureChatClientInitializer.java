/*
 * Builds the pipeline for each new client socket channel: TLS first, then line framing, string
 * decoding and encoding, a writer-idle timer and finally SecureChatClientHandler. Inbound bytes
 * pass through them in that order and outbound strings in reverse, so the handler exchanges plain
 * text lines. TcpClient hands an instance to its Bootstrap, and initChannel runs once per
 * connection, reconnects included.
 */
package com.fenmenia.pm.nettyhandler;

import android.util.Log;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.Delimiters;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

public class SecureChatClientInitializer extends ChannelInitializer<SocketChannel> {
    //netty -- addr
    public static String HOST = "yth.service.example";
    public static int PORT = 58992;

    private final SslContext sslCtx;
    private String user_code;
    private String TAG = "netty ClientInitializer";

    /**
     * This constructor leaves user_code null, and the handler then receives null.
     */
    public SecureChatClientInitializer(SslContext sslCtx) {
        this.sslCtx = sslCtx;
    }

    public SecureChatClientInitializer(SslContext sslCtx,String user_code) {
        this.sslCtx = sslCtx;
        this.user_code = user_code;
    }

    @Override
    public void initChannel(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();

        // Add SSL handler first to encrypt and decrypt everything.
        pipeline.addLast(sslCtx.newHandler(ch.alloc(),HOST,PORT));

        // On top of the SSL handler, add the text line codec.
        //上面的SSL处理程序上，添加文本行编解码器。
        pipeline.addLast(new DelimiterBasedFrameDecoder(8192, Delimiters.lineDelimiter()));
        // With no charset given, both string codecs use the platform default charset.
        pipeline.addLast(new StringDecoder());
        pipeline.addLast(new StringEncoder());
        //心跳设置 // 长期没有往服务器发送消息就自动发送一个消息过去
        pipeline.addLast("ping", new IdleStateHandler(0, 20, 0, TimeUnit.SECONDS));

        // and then business logic.  and netty message handler --消息处理操作
        pipeline.addLast(new SecureChatClientHandler(user_code));
        // remoteAddress is usually still null here, because initChannel runs at registration,
        // before the connect completes.
        Log.d(TAG,"SimpleChatClient:"+ch.remoteAddress() +"连接上");
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        Log.d(TAG,"---channelRead--- msg="+msg);
        super.channelRead(ctx, msg);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        Log.d(TAG,"---channelReadComplete---");
        super.channelReadComplete(ctx);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Log.d(TAG,"ClientInitializer ---channelActive---");
        super.channelActive(ctx);
    }
}
