/*
 * Holds the feed list for seven camera streams as three parallel public arrays: stream URLs,
 * thumbnail images and titles. Entries at the same index describe the same feed, so the arrays
 * must stay the same length and in the same order. The arrays are not final, so other code can
 * change them at run time.
 */
package com.fenmenia.pm.adapter;

public class VideoConstant {

    /**
     * The HLS playlist address for each feed, indexed in step with videoThumbs and videoTitles.
     */
    public static String[] videoUrls = {
            //恩瑞万豪酒店 旧源
            "http://stream.example:6713/mag/hls/e3006399622048209d996e1387d6c0d5/1/live.m3u8",
            //金辉优步花园 旧源
            "http://stream.example:6713/mag/hls/96c0d7cda78e455eaddfe99484ebca41/1/live.m3u8",
            //新源 金辉优步花园 33
            "http://camera.example:7010/ychls/camera33.m3u8",
            //新源 万豪 52
            "http://camera.example:7010/ychls/camera52.m3u8",
            //新源 邦盛水岸 260
            "http://camera.example:7010/ychls/camera260.m3u8",
            //新源 振业城 106
            "http://camera.example:7010/ychls/camera106.m3u8",
            //新源 燕子山安置房 129
            "http://camera.example:7010/ychls/camera129.m3u8",
    };
    /**
     * This is a single image, separate from the per-feed videoThumbs array.
     */
    public static String videoThumb = "http://stream.example/pic/jcbg.png";
    /**
     * Every entry names the same picture, but there are seven of them so that any index valid for
     * videoUrls is also valid here.
     */
    public static String[] videoThumbs = {
            "http://stream.example/pic/1.png",
            "http://stream.example/pic/1.png",
            "http://stream.example/pic/1.png",
            "http://stream.example/pic/1.png",
            "http://stream.example/pic/1.png",
            "http://stream.example/pic/1.png",
            "http://stream.example/pic/1.png",
    };



    /**
     * These are the display labels, in the same order as videoUrls.
     */
    public static String[] videoTitles = {
            "恩瑞万豪酒店 旧源 HLS",
            "金辉优步花园 旧源 HLS",
            "新源 金辉优步花园 33",
            "新源 万豪 52",
            "新源 邦盛水岸 260",
            "新源 振业城 106",
            "新源 燕子山安置房 129",
    };

}
