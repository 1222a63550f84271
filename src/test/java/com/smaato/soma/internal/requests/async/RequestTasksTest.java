package com.smaato.soma.internal.requests.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestTasksTest {

    @Test
    public void tasksTakeTheirExecuteParamsAndAPayloadGoesOncePerUrl() throws Exception {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("a", 1);
        assertEquals("", new JsonPostTask().execute(fields).get());

        HashMap<String, String> extra = new HashMap<>();
        extra.put("b", "2");
        assertEquals("", new PostRequestTask("payload").setUrl("http://127.0.0.1:1/one").execute(extra).get());
        assertNull(new PostRequestTask("payload").setUrl("http://127.0.0.1:1/one").execute().get());
        assertEquals("", new PostRequestTask("payload").setUrl("http://127.0.0.1:1/two").execute().get());
        assertEquals("", new PostRequestTask("other").setUrl("http://127.0.0.1:1/one").execute().get());
    }
}
