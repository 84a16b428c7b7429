/*
 * Reads the "description" string of a response object, returning "" for a null object or a missing
 * key.
 */
package com.allario.zijinqianbao.utils;

import org.json.JSONObject;

public class JSONUtils {
    public static String getRespDesc(JSONObject jobj){
        if(jobj == null)
        {
            return "";
        }
        return jobj.optString("description");
    }
}
