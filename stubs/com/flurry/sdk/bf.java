// Stand-in for the analytics SDK's remote-config reader: JSON whose keys are the config's field names
// ({"b":refresh s,"c":expiry s,"e":{"a":[templates],"b","c","d","e"},"f":{"b":bool}}, a template's
// triggers in "c" as {"a":event} or {"a","c":param,"d":[values]}).
package com.flurry.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

final class bf implements dw<af> {
    @Override
    public void a(OutputStream out, af value) throws IOException {
        throw new IOException("read only");
    }

    @Override
    public af a(InputStream in) throws IOException {
        try {
            JSONObject json = new JSONObject(new dx().a(in));
            af config = new af();
            config.b = json.optLong("b");
            config.c = json.optLong("c");
            config.f = new af.a();
            config.f.b = json.optJSONObject("f") == null || json.getJSONObject("f").optBoolean("b", true);
            JSONObject callbacks = json.optJSONObject("e");
            if (callbacks != null) {
                config.e = new ad();
                config.e.b = callbacks.optInt("b");
                config.e.c = callbacks.optInt("c");
                config.e.d = callbacks.optInt("d");
                config.e.e = callbacks.optString("e", null);
                config.e.a = new ArrayList<>();
                JSONArray templates = callbacks.optJSONArray("a");
                for (int i = 0; templates != null && i < templates.length(); i++) {
                    JSONObject t = templates.getJSONObject(i);
                    ac template = new ac();
                    template.a = t.optLong("a", -1);
                    template.b = t.optString("b");
                    template.e = t.optString("e");
                    template.f = t.optString("f", null);
                    template.d = t.optInt("d");
                    template.g = t.optInt("g");
                    template.h = t.optString("h", null);
                    template.i = t.optInt("i");
                    template.j = t.optLong("j");
                    template.c = new ArrayList<>();
                    JSONArray triggers = t.optJSONArray("c");
                    for (int j = 0; triggers != null && j < triggers.length(); j++) {
                        JSONObject r = triggers.getJSONObject(j);
                        ai trigger = r.has("c") ? new aj() : new ai();
                        trigger.a = r.optString("a");
                        if (trigger instanceof aj) {
                            ((aj) trigger).c = r.getString("c");
                            JSONArray values = r.optJSONArray("d");
                            ((aj) trigger).d = new String[values != null ? values.length() : 0];
                            for (int k = 0; k < ((aj) trigger).d.length; k++) {
                                ((aj) trigger).d[k] = values.getString(k);
                            }
                        }
                        template.c.add(trigger);
                    }
                    config.e.a.add(template);
                }
            }
            return config;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
