/*
 * Serializes one map of parameters into a JSON object and sends it as the body of an HTTP request
 * to the fixed AdConstants URL, on a background thread. doInBackground narrows the untyped task
 * arguments to HashMap and hands them to post. post opens the connection, sets timeouts and
 * headers, writes the body built by buildJson, and reads only the status code. The result is empty
 * on a 200 status or on any exception, and is a decoded marker string for any other status.
 */
package com.smaato.soma.internal.requests.async;

import android.os.AsyncTask;

import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.DebugLog;
import com.smaato.soma.debug.DebugMessage;
import com.smaato.soma.bannerutilities.constant.AdConstants;
import com.smaato.soma.internal.requests.UserAgentProvider;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostTask extends AsyncTask {

    private static final String encoding = StringDecoder.decode("");

    private String buildJson(HashMap<String, Object> params) throws UnsupportedEncodingException {
    	 JSONObject jsonObject = new JSONObject();
         Set<Entry<String, Object>> set = params.entrySet();
         Iterator<Entry<String, Object>> it = set.iterator();
         while(it.hasNext()){
         	Map.Entry<String,Object> pairs = it.next();
         	try {
				// Each value is stored as its toString() text, so numbers arrive as JSON strings;
				// a null value throws NullPointerException, which is not caught here and ends in
				// post's general catch.
				jsonObject.put(pairs.getKey(), pairs.getValue().toString());
			} catch (JSONException e) {
			}
         }
         return jsonObject.toString();
	}

    protected String post(HashMap<String, Object>... params) {

        HttpURLConnection httpURLConnection = null;
        BufferedWriter bufferedWriter = null;
        String response = "";
        OutputStream outputStream = null;
        int responseCode = 0;
        
        try {
            String response_format = StringDecoder.decode("");
            URL url = new URL(AdConstants.JSON_POST_URL);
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
            // Only the first map is sent; if the task ran with no arguments, params[0] throws and
            // the catch returns an empty string.
            bufferedWriter.write(buildJson(params[0]));
            
            // flush the output stream and close it
            bufferedWriter.flush();
            // Closing the writer finishes the request body, and getResponseCode must come after it
            // because that call waits for the server's reply.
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
		// Arrays.copyOf with HashMap[].class throws ArrayStoreException if any argument is not a
		// HashMap, before post's try block is reached.
		return post(Arrays.copyOf(params, params.length, HashMap[].class));
	}

}
