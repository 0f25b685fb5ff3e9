/*
 * Wraps one private SharedPreferences file with typed access. put picks the editor method from the
 * runtime type of the value, and get picks the getter from the type of the default value. A key
 * must therefore be read with a default of the type it was stored as: reading an int key with a
 * String default makes SharedPreferences throw ClassCastException.
 */
package com.fenmenia.pm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，所有数据保存在同一个文件里
 */
public class SPUtils {
    // 保存在手机里面的文件名
    private static final String FILE_NAME = "share_data";

    /**
     * 保存数据，根据 value 的类型选择对应的 put 方法（其他类型按字符串保存，null 则删除该 key）
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, a Double for example, is stored as its toString text and must be
            // read back with a String default.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but a following get on the same file sees the
        // new value at once.
        editor.apply();
    }

    /**
     * 读取数据，根据默认值的类型选择对应的 get 方法（null 默认值按字符串读取）
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue == null || defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Reached for a default of any other type, such as Double, so such calls return null and
        // not the default.
        return null;
    }
}
