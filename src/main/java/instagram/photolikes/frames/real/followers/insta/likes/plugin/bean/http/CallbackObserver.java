/*
 * Turns RxJava callbacks into two abstract hooks: onSuccess for each emitted value and
 * onError(code, msg) for failures. The throwable onError walks the cause chain and maps the
 * failure to a numeric code. It uses 1 for no network or a timeout, the server's own code for
 * CHttpRuntimeException and the HTTP status for HttpException. It uses -3 when an HTTP error body
 * is read, and 0 otherwise. Exceptions thrown by onSuccess are also routed to onError with code 0.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.BufferedReader;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.ApplicationHolder;

public abstract class CallbackObserver<T> extends DisposableObserver<T> {
	public abstract void onSuccess(T t);
	public abstract void onError(int code, String msg);
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// A null NetworkInfo, meaning no active network or a failed lookup, counts as unavailable.
		return info != null ? info.isAvailable() : false;
	}
	private static NetworkInfo getActiveNetworkInfo(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(StringDecoder.decode(""));
			return manager.getActiveNetworkInfo();
		} catch (Exception e) {
			return null;
		}
	}
	@Override
	public void onError(@NonNull Throwable t) {
		// thr ends as the throwable just above the root cause, or t itself when there is no cause
		Throwable thr = t;
		int code = 0;
		String errorMsg = "";
		// Example: for a chain A caused by B caused by C, the loop ends with t as C and thr as B.
		while(t.getCause()!=null){
			thr =t;
			t = t.getCause();
		}
		boolean isNetworkAvaiable = isNetworkAvailable(ApplicationHolder.getApplication());
		if(!isNetworkAvaiable||thr instanceof SocketTimeoutException){
			// no network or timed out
			errorMsg = thr.getMessage();
			code =  1;
		}else{
			if(thr instanceof CHttpRuntimeException){
				CHttpRuntimeException e =   (CHttpRuntimeException)thr;
				// A non-numeric error code makes parseInt throw NumberFormatException out of this
				// method.
				code = Integer.parseInt(e.getErrCode());
				errorMsg =  e.getErrMsg();
			}else if(thr instanceof HttpException){
				HttpException e =  (HttpException)thr;
				code = e.code();
                errorMsg = e.getMessage();
                // http exception: report the error body when there is one
				try{
					ResponseBody body = e.response().errorBody();
					if (body != null) {
						BufferedReader reader = new BufferedReader(body.charStream());
						StringBuilder msg = new StringBuilder();
						for (String line; (line = reader.readLine()) != null; ) {
							msg.append(line);
						}
						// The body text replaces the status code; code -3 tells the caller msg
						// holds the raw server body, with its lines joined without separators.
						onError(-3, msg.toString());
						return;
					}
				} catch (Exception ignored) {
					ignored.printStackTrace();
				}
			}else {
				errorMsg = thr.getMessage();
			}
		}
		onError(code, errorMsg);
	}
	@Override
	public void onComplete() {
	}
	@Override
	public void onNext(final @NonNull T t) {
        try {
            onSuccess(t);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception in onSuccess does not reach the stream; it is reported through the same
            // hook.
            onError(0, e.getMessage());
        }
    }
}
