/*
 * Receives commands from the ad's JavaScript in the banner's web view and turns them into Android
 * actions. Each @JavascriptInterface method puts its work in an AsyncCallable and calls execute().
 * Once its checks pass, it either posts a Message with a command code and a Bundle to the shared
 * Handler, or it opens a URL or intent. Expand, open, playVideo and resize first call
 * isBannerReady. When the web view reports false, reportFraud records the attempt on the web view
 * and posts message 108 instead. A successful open or video launch ends in handleBannerView.
 */
package com.smaato.soma.internal.connector;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.smaato.soma.AsyncCallable;
import com.smaato.soma.BaseView;
import com.smaato.soma.UrlOpener;
import com.smaato.soma.bannerutilities.BannerController;
import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.DebugLog;
import com.smaato.soma.debug.DebugMessage;
import com.smaato.soma.internal.views.CustomWebView;
import com.smaato.soma.interstitial.InterstitialBannerView;
import com.smaato.soma.measurements.FraudesType;
import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class WebViewBridge {
	/**
	 * Every command from the page reaches the rest of the banner code as a Message on this
	 * handler, each kind under its own code (101, 102, 103, 106, 107, 108).
	 */
	private Handler handler;
	/**
	 * This can be replaced through setContext; canHandleIntent reads it through getContext, while
	 * handleOpenUrl uses the field directly.
	 */
	private Context context;
	/**
	 * This supplies the web view through d() for the readiness and fraud checks, and the BaseView
	 * through i() for handleBannerView.
	 */
	private BannerController banner;
	private static final String logTag = StringDecoder.decode("");
	private static final String dataKey = StringDecoder.decode("");
    

	public WebViewBridge(Handler handler, Context context, BannerController banner) {
		super();
		this.handler = handler;
		this.context = context;
        this.banner = banner;
    }
	
	// interstitial banners additionally get a "close" command before the view's q() call
	private void handleBannerView(@NonNull BannerController bannerController){
    	// If the controller has no view yet, nothing happens, not even the close command.
    	BaseView bannerView = bannerController.i();
		if(bannerView != null){
			if(bannerView instanceof InterstitialBannerView){
				sendCloseMessage();
			}
			bannerView.q();
		}
    }
	
	private void sendStringsMessage(String title, String message){
        // Code 108 carries a title and a message string, used here for fraud notices and failed
        // video launches.
        Message msg = handler.obtainMessage(108);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), title);
        bundle.putString(StringDecoder.decode(""), message);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
	
	/**
	 * The result is whatever execute() returns, cast to Boolean; process itself returns true once
	 * the fraud record and the message are sent.
	 */
	private boolean reportFraud(final FraudesType fraudesType, final String value, final String message){
		return (Boolean) new AsyncCallable() {
            @Override
            public Object process() throws Exception {
            	CustomWebView webView = (CustomWebView) banner.d();
				webView.a(fraudesType , value);
				// The title is a fixed prefix plus the message, and the bare message is sent as
				// the body.
				sendStringsMessage(StringDecoder.decode("") + message, message);
                return true;
            }
        }.execute();
	}
	
    private void sendCloseMessage(){
        // Code 102 carries no Bundle; both close() and the interstitial branch of handleBannerView
        // send it.
        Message msgPro = handler.obtainMessage(102);
        handler.sendMessage(msgPro);
    }
    
    // opens the url through a matching activity if one exists, otherwise through the external opener
    private void handleOpenUrl(final String url){     	
    	new AsyncCallable() {
    	    @Override
    	    public Object process() throws Exception {
    	    	DebugLog.log(new DebugMessage(logTag, StringDecoder.decode("") + url + StringDecoder.decode("") , 1, DebugCategory.INFO));
    	    	boolean bannerAction = false;
    	    	if(canHandleIntent(url)){
    	    		if (!url.equalsIgnoreCase(StringDecoder.decode(""))) {
                        // URI_INTENT_SCHEME lets the string carry a full intent (action, data,
                        // extras). The intent then gets the browsable category, and its component
                        // and selector are cleared. This way it can only be resolved by what it
                        // declares, not sent to a named component.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // startActivity from a Context that is not an Activity requires NEW_TASK;
                        // the context held here may be any Context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        bannerAction = true;
                    }
    	    	} else {
    	    		// For plain web addresses canHandleIntent returns false, so they come here,
    	    		// and the opener's boolean decides whether the banner view is handled.
    	    		bannerAction = UrlOpener.open(url, context);
    	    	}
    	    	// after a successful action the banner view is handled
    			if(bannerAction && banner != null){
    				handleBannerView(banner);
    			}	
    	    	return null;
    	    }
    	}.execute();
    }
    
	public Context getContext() {
		return this.context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	@VisibleForTesting
	boolean canHandleIntent(final String url){
		// Any string that matches the web-address pattern is left to UrlOpener, so only other
		// schemes are tried as activity intents.
		if (Patterns.WEB_URL.matcher(url).matches()) {
            return false;
        }
		Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
        // Flags of 0 means any matching activity counts. A non-null ResolveInfo only shows that
        // some activity would accept the intent, not that it will start.
        ResolveInfo info = getContext().getPackageManager().resolveActivity(intent, 0);
        return info != null;
	}
	
	// asks the web view for its state and logs a warning when it reports false
	public boolean isBannerReady(final String url){
        return (Boolean) new AsyncCallable() {
            @Override
            public Object process() throws Exception {
            	// The url here is only used in the warning text; the readiness answer comes from
            	// the web view alone.
            	final boolean isBannerReady = ((CustomWebView) banner.d()).a();
            	if (!isBannerReady) {
					DebugLog.log(new DebugMessage(logTag, StringDecoder.decode("") + url + StringDecoder.decode(""), 1, DebugCategory.WARNING));
   			 	}
            	return isBannerReady;
            }
        }.execute();
	}
   
	@JavascriptInterface
    public void close(){
    	new AsyncCallable() {
    	    @Override
    	    public Object process() throws Exception {
    	        DebugLog.log(new DebugMessage(logTag, StringDecoder.decode("") , 1, DebugCategory.INFO));
    	        // Closing needs no readiness check, unlike expand, open, playVideo and resize.
    	        sendCloseMessage();
    	        return null;
    	    }
    	}.execute();
    }
    
	@JavascriptInterface
    public void expand(final int w, final int h, final int x, final int y, final String url, final boolean overlay){
    	new AsyncCallable() {
    	    @Override
    	    public Object process() throws Exception {
    	        if (!isBannerReady(url)){
    	        	 reportFraud(FraudesType.AUTO_EXPAND, url, StringDecoder.decode(""));
    	        } else {
    	        	// Only the overlay flag goes into the 101 message; the size, position and url
    	        	// arguments are not added to it.
    	        	Message msg = handler.obtainMessage(101);
	                Bundle bundle = new Bundle();
	                bundle.putBoolean(StringDecoder.decode(""), overlay);
	                msg.setData(bundle);
	                handler.sendMessage(msg);

                DebugLog.log(new DebugMessage(logTag, StringDecoder.decode("") + overlay , 1, DebugCategory.INFO));
        	    }
        	    return null;
    	    }
    	}.execute();
    }
    
	@JavascriptInterface
    public void open(final String url){    	
    	new AsyncCallable() {
    	    @Override
    	    public Object process() throws Exception {
    	    	// A null url takes the fraud branch just as an unready banner does, and is
    	    	// reported under AUTO_REDIRECT.
    	    	if (url != null && isBannerReady(StringDecoder.decode(""))) {
                    handleOpenUrl(url);
                } else {
                    reportFraud(FraudesType.AUTO_REDIRECT, url, StringDecoder.decode(""));
                    DebugLog.log(new DebugMessage(logTag, StringDecoder.decode("") + url + StringDecoder.decode("") + StringDecoder.decode(""), 1, DebugCategory.WARNING));
                }
    	    	return null;
    	    }
    	}.execute();
    }
    
	@JavascriptInterface
    public void playVideo(final String url){    	
    	new AsyncCallable() {
    	    @Override
    	    public Object process() throws Exception {
    	    	boolean bannerAction = false;
    	    	if (!isBannerReady(StringDecoder.decode(""))) {
    	    		reportFraud(FraudesType.AUTO_PLAY, url, StringDecoder.decode(""));
                } else {
                	// An empty url, or one equal to the fixed string, leaves bannerAction false.
                	// That falls through to the warning and the 108 message, the same as when
                	// UrlOpener fails.
                	if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase(StringDecoder.decode(""))) {
               		 	bannerAction = UrlOpener.open(url, getContext());
               	 	}
	               	if(bannerAction && banner != null){
	    				handleBannerView(banner);
	    			} else {
	    				DebugLog.log(new DebugMessage(logTag, StringDecoder.decode("") + url, 1, DebugCategory.WARNING));
             	 		sendStringsMessage(StringDecoder.decode(""), StringDecoder.decode(""));
	    			}
                }
                return null;
    	    }
    	}.execute();
    }
    
	@JavascriptInterface
    public void resize(final int w, final int h, final int x, final int y, final String position, final boolean isModal){
    	new AsyncCallable() {
    	    @Override
    	    public Object process() throws Exception {   	        
    	        if (!isBannerReady(StringDecoder.decode(""))){
    	        	// The fraud record has no value here, unlike the other reports, which pass the
    	        	// url.
    	        	reportFraud(FraudesType.AUTO_RESIZE, null, StringDecoder.decode(""));
    	        	DebugLog.log(new DebugMessage(logTag, StringDecoder.decode("") , 1, DebugCategory.WARNING));
    	        } else {
        	        DebugLog.log(new DebugMessage(logTag, StringDecoder.decode("") + w + StringDecoder.decode("") + h , 1, DebugCategory.INFO));
        	        // Code 103 carries all six resize arguments, so the receiver can place and
        	        // size the view without calling back.
        	        Message msg = handler.obtainMessage(103);
        	        Bundle bundle = new Bundle();
        	        bundle.putInt(StringDecoder.decode(""), w);
        	        bundle.putInt(StringDecoder.decode(""), h);
        	        bundle.putInt(StringDecoder.decode(""), x);
        	        bundle.putInt(StringDecoder.decode(""), y);
        	        bundle.putString(StringDecoder.decode(""), position);
        	        bundle.putBoolean(StringDecoder.decode(""), isModal);
        	        msg.setData(bundle);
        	        handler.sendMessage(msg);
    	        }
        	    return null;
    	    }
    	}.execute();
    	

    }
    
	@JavascriptInterface
    public void setOrientationProperties(final boolean allowOrientationChange, final String forceOrientation){
    	new AsyncCallable() {
    	    @Override
    	    public Object process() throws Exception {
    	    	DebugLog.log(new DebugMessage(logTag, StringDecoder.decode("") + allowOrientationChange + StringDecoder.decode("") + forceOrientation , 1, DebugCategory.INFO));
    	    	// Orientation changes skip the readiness check and go straight to code 106 with
    	    	// both arguments.
    	    	Message msg = handler.obtainMessage(106);
	            Bundle bundle = new Bundle();
	            bundle.putBoolean(StringDecoder.decode(""), allowOrientationChange);
	            bundle.putString(StringDecoder.decode(""), forceOrientation);
	            msg.setData(bundle);
	            handler.sendMessage(msg);
        	    return null;
    	    }
    	}.execute();
    }
    
	@JavascriptInterface
    public void useCustomClose(final boolean customClose){    	
    	new AsyncCallable() {
    	    @Override
    	    public Object process() throws Exception {
    	    	DebugLog.log(new DebugMessage(logTag, StringDecoder.decode("") + customClose , 1, DebugCategory.INFO));
    	    	// Code 107 carries only the flag; this method, like setOrientationProperties, does
    	    	// no readiness check.
    	    	Message msg = handler.obtainMessage(107);
	            Bundle bundle = new Bundle();
	            bundle.putBoolean(StringDecoder.decode(""), customClose);
	            msg.setData(bundle);
	            handler.sendMessage(msg);
        	    return null;
    	    }
    	}.execute();
    }
}
