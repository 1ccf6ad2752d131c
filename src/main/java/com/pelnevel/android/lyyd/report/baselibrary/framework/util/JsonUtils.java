/*
 * Converts JSON text into beans, maps and lists of either, and objects back into JSON text. The
 * org.json path parses a JSONObject, and jsonObjectToBean fills each declared field of a new
 * instance by reflection, picking an opt accessor by field type and parseDate for dates; the map
 * path stores JSON nulls as empty strings. A lazily created shared Gson reads JSON nulls into
 * String fields as "" through StringAdapterFactory, while object2JsonString builds a separate Gson
 * on each call without HTML escaping.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json解析帮助类，支持实体类、Map、List<Map>和Json的互相转换
 */

public class JsonUtils {

    @SuppressLint("SimpleDateFormat")
    private static Date parseDate(Object objDate) {
        // The pattern is chosen by string length alone: 10, 16 and 19 characters map to date,
        // minute and second patterns. Length 21 covers a trailing fraction such as .0 and uses the
        // seconds pattern, since SimpleDateFormat.parse ignores text after the match; every other
        // length returns null.
        SimpleDateFormat formatter = new SimpleDateFormat();
        Date date = null;
        String temp = objDate.toString();
        int length = temp.length();
        switch (length) {
            case 10:   //yyyy-mm-dd
                formatter.applyPattern("yyyy-MM-dd");
                break;
            case 16:   //yyyy-mm-dd hh:mi
                formatter.applyPattern("yyyy-MM-dd HH:mm");
                break;
            case 19:   //yyyy-mm-dd hh:mi:hh
                formatter.applyPattern("yyyy-MM-dd HH:mm:ss");
                break;
            case 21:   //yyyy-mm-dd hh:mi:hh.0
                formatter.applyPattern("yyyy-MM-dd HH:mm:ss");
                break;

            default:
                return null;
        }
        try {
            // If parsing fails, null is returned.
            date = formatter.parse(temp);
        } catch (ParseException e) {
            e.printStackTrace();
            String error = e.toString();
            LogUtil.e(JsonUtils.class, "getMapStringDataByKey()" + error);
        }
        return date;
    }


    /**
     * 获取map中键指定的内容值
     *
     * @param map
     * @param key
     * @return
     */
    public static String getStringFromMap(Map<String, Object> map, String key) {
        String value = "";
        try {
            if (null != map) {
                // A missing key makes map.get return null, and the NullPointerException from
                // toString is caught, so absent keys, null values and the text "null" all yield
                // "".
                value = !isNullOrEmptyString(map.get(key).toString()) ? map.get(key).toString() : "";
            } else {
                LogUtil.e(JsonUtils.class, "method getMapStringDataByKey()：map = null");
            }
        } catch (Exception e) {
            String error = e.toString();
            LogUtil.e(JsonUtils.class, "getMapStringDataByKey()" + error);
        }
        return value;
    }


    private static Gson gson;
    private static final Object gsonLock = new Object();

    public static Gson getGson() {
        // Created once on first use under gsonLock; later calls return the same instance, so its
        // String adapter applies to every caller.
        if (gson == null) {
            synchronized (gsonLock) {
                if (gson == null) {
                    gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory()).create();
                }
            }
        }
        return gson;
    }

    public static boolean isNullOrEmptyString(String str){
        // Also treats the four-letter text "null" as empty.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    public static class StringAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Only exactly String gets the adapter; returning null tells Gson to use its usual
            // adapter for every other type.
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType == String.class) {
                return (TypeAdapter<T>) new NullToEmptyStringAdapter();
            }
            return null;
        }
    }

    public static class NullToEmptyStringAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            // Only an explicit JSON null becomes ""; a key missing from the JSON leaves the field
            // at whatever value the bean already holds.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // Null Strings are written as JSON null, which Gson omits from objects unless
            // serializeNulls is enabled, and the shared Gson does not enable it.
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }


    /**
     * json转换成实体类
     *
     * @param string
     * @param cls
     * @param <T>
     * @return
     * @throws Exception
     */
    public static <T> T parseObject(String string, Class<T> cls) throws Exception {
        // Throws JSONException when the text is not a JSON object.
        JSONObject object = new JSONObject(string);
        return jsonObjectToBean(object, cls);
    }

    /**
     * 将JSONObject映射到Java对象
     *
     * @param object json的JSONObject对象
     * @param cls    javabean的Class
     * @param <T>
     * @return
     * @throws Exception
     */
    public static <T> T jsonObjectToBean(JSONObject object, Class<T> cls) throws Exception {
        // cls needs an accessible no-argument constructor, and only fields declared on cls itself
        // are filled, not inherited ones.
        T obj = cls.newInstance();

        //获得Class所有的字段属性
        Field[] fields = cls.getDeclaredFields();

        String fieldName;
        //遍历所有字段属性
        for (Field field : fields) {
            Class<?> fieldType = field.getType();
            fieldName = field.getName();
            field.setAccessible(true);

            // JSON中不包含此字段或值为null时，不对此字段赋值
            if (object.isNull(fieldName))
                continue;

            // The numeric opt calls coerce strings, so {"age":"7"} sets an int field to 7, while
            // non-numeric text gives 0 for int and long fields and NaN for float and double
            // fields.
            if (fieldType == String.class) {
                field.set(obj, object.optString(fieldName));
            } else if (fieldType == int.class || fieldType == Integer.class) {
                field.set(obj, object.optInt(fieldName));
            } else if (fieldType == Long.TYPE || fieldType == Long.class) {
                field.set(obj, object.optLong(fieldName));
            } else if (fieldType == Float.TYPE || fieldType == Float.class) {
                field.set(obj, (float) object.optDouble(fieldName));
            } else if (fieldType == Double.TYPE || fieldType == Double.class) {
                field.set(obj, object.optDouble(fieldName));
            } else if (fieldType == Date.class || fieldType == java.sql.Date.class) {
                Date date = parseDate(object.opt(fieldName));
                // A java.sql.Date field gets a converted copy; an unparseable or wrongly sized
                // value sets the field to null.
                field.set(obj, fieldType == java.sql.Date.class && date != null ? new java.sql.Date(date.getTime()) : date);
            } else if (fieldType == byte.class || fieldType == Byte.class) {
                // Values outside -128..127 wrap, so 200 becomes -56.
                field.set(obj, (byte) object.optInt(fieldName));
            } else if (fieldType == List.class) {
                // List类型字段不做处理
            } else {
                // Any other type receives the raw org.json value, so a boolean field takes the
                // Boolean, but a nested bean field would be handed a JSONObject and Field.set
                // throws IllegalArgumentException when the types do not match.
                field.set(obj, object.opt(fieldName));
            }
        }
        return obj;
    }


    /**
     * json转换成Map
     *
     * @param string
     * @return
     * @throws Exception
     */
    public static Map<String, Object> parseJsonToMap(String string) throws Exception {
        JSONObject object = new JSONObject(string);
        return jsonObjectToMap(object);
    }

    /**
     * JSONObject转换成Map，值为null的键存为空字符串
     *
     * @param object
     * @return
     * @throws Exception
     */
    public static Map<String, Object> jsonObjectToMap(JSONObject object) throws Exception {
        if (object == null) {
            // A null object gives an empty mutable map rather than throwing.
            return new HashMap<>();
        }
        Map<String, Object> resultMap = new HashMap<>();
        Iterator<String> keyIter = object.keys();
        String key;
        Object value;
        while (keyIter.hasNext()) {
            key = (String) keyIter.next();
            // Nested objects and arrays stay as JSONObject and JSONArray values; only JSON null is
            // replaced by "".
            value = object.get(key);
            if (object.isNull(key)) {
                value = "";
            }
            resultMap.put(key, value);
        }
        return resultMap;
    }



    /**
     * 将json字符串转换为实体类对象的List
     *
     * @param string java字符串
     * @param cls    映射java对象的类
     * @param <T>    java对象
     * @return
     * @throws Exception
     */
    public static <T> List<T> parseList(String string, Class<T> cls) throws Exception {

        JSONArray array = new JSONArray(string);
        return jsonArrayToList(array, cls);
    }

    /**
     * 将JSONArray对象转换为实体类对象的List
     *
     * @param array json的JSONArray对象
     * @param cls   映射java对象的类
     * @param <T>
     * @return
     * @throws Exception
     */
    public static <T> List<T> jsonArrayToList(JSONArray array, Class<T> cls) throws Exception {
        int size = array.length();
        List<T> resultList = new ArrayList<T>(size);
        for (int i = 0; i < size; i++) {
            // getJSONObject throws if an element is not an object, so [1,2] fails the whole list.
            JSONObject object = array.getJSONObject(i);
            resultList.add(jsonObjectToBean(object, cls));
        }
        return resultList;
    }


    /**
     * 将json字符串转换为List<Map>
     *
     * @param string java字符串
     * @param <T>    java对象
     * @return
     * @throws Exception
     */
    public static <T> List<Map<String, Object>> parseMapList(String string) throws Exception {
        // Null text gives an empty list, but an empty string still reaches JSONArray and throws.
        if (string == null) {
            return new ArrayList<>();
        }
        JSONArray array = new JSONArray(string);
        return jsonArrayToMapList(array);
    }

    /**
     * 将JSONArray对象转换为List<Map>
     *
     * @param array JSONArray对象
     * @return
     * @throws Exception
     */
    public static List<Map<String, Object>> jsonArrayToMapList(JSONArray array) throws Exception {
        int size = array.length();
        List<Map<String, Object>> resultList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            JSONObject object = array.getJSONObject(i);
            Map<String, Object> resultMap = new HashMap<>();
            resultList.add(jsonObjectToMap(object));
        }
        return resultList;
    }


    /*********************************
     * @description 将服务端响应的数据对象封装成JSON字符串
     * ***************************************/
    public static String object2JsonString(Object object) {
        // Any serialisation error is logged and the result is an empty string.
        String jsonString = "";
        try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            jsonString = gson.toJson(object);
        } catch (Exception e) {
            String error = e.toString();
            LogUtil.e(JsonUtils.class, "object2JsonArrayString()" + error);
        }
        return jsonString;
    }

}
