/*
 * Sends a payload string, together with a list of ids and several fixed and device fields, as a
 * JSON body to a configurable URL on a background thread. setUrl and setIds return this for
 * chaining and must be called before the task runs, because post reads both fields. A static map
 * shared by every instance remembers the last payload sent to each URL, and post skips the request
 * when the payload repeats. buildJson puts the ids in a JSON array beside the parameter map, and
 * the status code alone decides the returned string.
 */
package com.smaato.soma.internal.requests.async;

import android.os.AsyncTask;

import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.DebugLog;
import com.smaato.soma.debug.DebugMessage;
import com.smaato.soma.DeviceInfo;
import com.smaato.soma.bannerutilities.constant.AdConstants;
import com.smaato.soma.internal.requests.UserAgentProvider;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostRequestTask extends AsyncTask {
	private String payload;
	private String url = AdConstants.POST_REQUEST_URL;
    private List<String> ids = new ArrayList<String>();
    private static final String encoding = StringDecoder.decode("");
    private static final String tag = PostRequestTask.class.getSimpleName();
    /**
     * Keyed by URL and holding the last payload posted there; being static, it suppresses repeats
     * across all instances for the life of the process.
     */
    private static final Map<String, String> sentPayloads = new HashMap<String, String>();

	public PostRequestTask(String payload) {
		super();
		this.payload = payload;
	}

    private String buildJson(HashMap<String, String>params) {
        JSONObject jsonObject = new JSONObject();
        
        try {
        	// The ids array is put first, so a parameter whose key equals the array's key replaces
        	// it; a JSONException stops the copy and the partly filled object is still returned.
        	JSONArray jArr= new JSONArray();
        	for (String id : ids) {
                jArr.put(id);
            }
        	jsonObject.put(StringDecoder.decode(""), jArr);
            
            Set<Entry<String,String>> set = params.entrySet();
            Iterator<Entry<String, String>> it = set.iterator();
            while(it.hasNext()){
            	Map.Entry<String,String> pairs = it.next();
            	jsonObject.put(pairs.getKey(), pairs.getValue());
            }
            DebugLog.log(new DebugMessage(tag, StringDecoder.decode("") + jsonObject.toString(), 1, DebugCategory.DEBUG));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsonObject.toString();
    }
	
	public PostRequestTask setUrl(String url) {
		this.url = url;
		return this;
	}
	

    public PostRequestTask setIds(List<String> ids){
	    // Stores the caller's list itself, not a copy; a null list makes the loop in buildJson
	    // throw NullPointerException, which post's catch absorbs.
	    this.ids = ids;
        return this;
    }

    protected String post(HashMap<String, String>... params) {
    	// Example: two tasks with payload "a" for the same URL; the first records "a" and posts,
    	// the second finds "a" stored and returns null without connecting.
    	if ((payload == null) || (payload != null && payload.equals(sentPayloads.get(url)))) {
            return null;
        }
        // The payload is recorded before the request, so a failed or timed-out send still blocks a
        // later send of the same payload to that URL.
        sentPayloads.put(url, payload);

        // A map passed in is changed in place: the entries below are added to the caller's own
        // HashMap.
        HashMap<String, String> parameters = (params != null && params.length != 0)? params[0]:new HashMap<String, String>();
        
    	parameters.put(StringDecoder.decode(""), payload);
    	parameters.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Current time in milliseconds since the epoch, so each request carries its own send time.
        parameters.put(StringDecoder.decode(""), String.valueOf(System.currentTimeMillis()));
        parameters.put(StringDecoder.decode(""), DeviceInfo.getDeviceInfo());
        parameters.put(StringDecoder.decode(""), StringDecoder.decode(""));
        parameters.put(StringDecoder.decode(""), String.valueOf(600));
        
    	 
        HttpURLConnection httpURLConnection = null;
        BufferedWriter bufferedWriter = null;
        String response = "";
        OutputStream outputStream = null;
        int responseCode = 0;
        
        try {
            String response_format = StringDecoder.decode("");
            URL url = new URL(this.url);
            httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setRequestMethod(StringDecoder.decode(""));
			httpURLConnection.setConnectTimeout(15000 );
			httpURLConnection.setReadTimeout(15000);
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			//http header
			httpURLConnection.setRequestProperty(StringDecoder.decode(""), UserAgentProvider.getInstance().getUserAgent());
			httpURLConnection.setRequestProperty(StringDecoder.decode(""), response_format);
			
			httpURLConnection.connect();
	        outputStream = httpURLConnection.getOutputStream();
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, encoding));
            bufferedWriter.write(buildJson(parameters));
            
            // flush the output stream and close it
            bufferedWriter.flush();
            bufferedWriter.close();
            outputStream.close();
            
            // check the response code
            responseCode = httpURLConnection.getResponseCode();
            if(responseCode != 200) {
            	response = StringDecoder.decode("");
        		DebugLog.log(new DebugMessage(StringDecoder.decode(""), StringDecoder.decode("") + responseCode, 1, DebugCategory.DEBUG));
	        }
            httpURLConnection.disconnect();
        } catch (Exception ex) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        
		return response;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return post(Arrays.copyOf(params, params.length, HashMap[].class));
	}

}
