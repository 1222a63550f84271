/*
 * Builds a parameter map fluently: create() returns a builder, put adds entries, and build hands
 * back the finished map.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    private Map<String, Object> params = new HashMap<>();

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }

    public static class ParamsBuilder {
        private Map<String, Object> params = new HashMap<>();

        // null values are skipped
        public ParamsBuilder put(String key, Object value) {
            // A repeated key overwrites the earlier value, and null keys are accepted because the
            // map is a HashMap.
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        public Map<String, Object> build() {
            RequestParams requestParams = new RequestParams();
            requestParams.setParams(params);
            // The returned map is the builder's own map, not a copy, so any put made on the same
            // builder after build also shows up in it.
            return requestParams.getParams();
        }
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

}
