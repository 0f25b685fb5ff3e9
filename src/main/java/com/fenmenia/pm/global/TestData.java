/*
 * Keeps a fixed sample video list as one static string, so screens can be exercised without a
 * server response.
 */
package com.fenmenia.pm.global;

public class TestData {

    /**
     * The text is a JSON-like array of four objects with unquoted keys, so a strict JSON parser
     * rejects it. Each entry repeats asset_id 57 and the same prop5_val, and differs only in
     * asset_name and the prop7_val HLS playlist address. The field is public and non-final, so any
     * code can replace it.
     */
    public static String videolist_str ="[{\n" +
            "asset_name: \"示例加油站1\",\n" +
            "prop5_val: \"http://video.example/#/player?t=&uuid=54e63f305400cd160001000600000000_2_0\",\n" +
            "asset_id: \"57\",\n" +
            "prop7_val: \"http://v.service.example:7010/ychls/camera3323.m3u8\"\n" +
            "},{\n" +
            "asset_name: \"示例加油站2\",\n" +
            "prop5_val: \"http://video.example/#/player?t=&uuid=54e63f305400cd160001000600000000_2_0\",\n" +
            "asset_id: \"57\",\n" +
            "prop7_val: \"http://v.service.example:7010/ychls/camera3324.m3u8\"\n" +
            "},{\n" +
            "asset_name: \"示例加油站3\",\n" +
            "prop5_val: \"http://video.example/#/player?t=&uuid=54e63f305400cd160001000600000000_2_0\",\n" +
            "asset_id: \"57\",\n" +
            "prop7_val: \"http://v.service.example:7010/ychls/camera3325.m3u8\"\n" +
            "},{\n" +
            "asset_name: \"示例加油站4\",\n" +
            "prop5_val: \"http://video.example/#/player?t=&uuid=54e63f305400cd160001000600000000_2_0\",\n" +
            "asset_id: \"57\",\n" +
            "prop7_val: \"http://v.service.example:7010/ychls/camera3326.m3u8\"\n" +
            "}]";

}
