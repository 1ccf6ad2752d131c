/*
 * Turns one JSON reply text into a new JSON text that always holds exactly three keys. The input
 * string is not changed. A malformed input makes the JSONObject constructor throw, and that
 * exception reaches the caller.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.polymerization;

import org.json.JSONObject;

/**
 * 聚合认证接口的返回转换为{code,msg,data}：code为0、200或success为true时视为成功（"0"），
 * msg取msg或message，data取data的文本
 */
public class PolymerizationAdapter {

    public String convert(String content) throws Exception {
        JSONObject source = new JSONObject(content);
        String code = source.optString("code", "");
        // Example: {"code":"500","success":true} counts as success and becomes code "0". A reply
        // with no code and no success flag keeps code "".
        boolean success = "0".equals(code) || "200".equals(code) || source.optBoolean("success", false);
        JSONObject result = new JSONObject();
        result.put("code", success ? "0" : code);
        result.put("msg", source.has("msg") ? source.optString("msg") : source.optString("message"));
        // A missing data key or a JSON null becomes "". A nested object or array is stored as its
        // JSON text, not as a nested object.
        result.put("data", source.isNull("data") ? "" : source.optString("data"));
        return result.toString();
    }
}
