/* Stand-in for Umeng push's message (the push SDK is not served here): built from the pushed JSON, with its "extra" map. */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public Map<String, String> extra;

    public UMessage(JSONObject json) throws JSONException {
        // Only extra is read here, while Umeng's UMessage also parses the message's other fields.
        JSONObject e = json.optJSONObject("extra");
        if (e != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = e.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, e.getString(key));
            }
        }
    }
}
