/*
 * Drives one ad web view through loading. The constructor installs a client adapter, load stores
 * the listener and starts loading the content, and the adapter turns page events into loaded,
 * failure or error notices. On success an event is sent and the ad is stored in AdCache with a
 * weak reference to its owner. On failure or error the adapter is removed so no more callbacks
 * arrive, and destroy clears both the listener and the adapter before destroying the view.
 */
package io.presage;

import android.webkit.WebView;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.lang.ref.WeakReference;

public final class WebViewController implements WebViewLifecycle {

   private final AdData config;
   private final AdCache handler;
   private final AdListener owner;
   private final AdWebView webView;
   /**
    * May be null; callbacks that fire before load or after destroy find no listener and notify
    * nobody.
    */
   private LoadListener listener;
   private boolean finished;

   private static void releaseWebView(WebView view, AdData config) {
      WebViewHelper.destroyWebView(view);
      EventBus.send((SdkEvent)(new AdWebViewEvent(StringDecoder.decode(""), config)));
   }

   private final void onFailure() {
      LoadListener current = this.listener;
      if(current != null) {
         current.onFailure();
      }

      this.detachClientAdapter();
   }

   private final void onError() {
      EventBus.send((SdkEvent)(new AdWebViewEvent(StringDecoder.decode(""), this.config)));
      LoadListener current = this.listener;
      if(current != null) {
         current.onError();
      }

      this.detachClientAdapter();
   }

   private final void onLoaded() {
      EventBus.send((SdkEvent)(new AdWebViewEvent(StringDecoder.decode(""), this.config)));
      // The owner is held weakly, so the cache entry does not keep it from being
      // garbage-collected.
      AdCache.put(new CacheEntry(new WeakReference<>(this.owner), this.webView, this.config));
      LoadListener current = this.listener;
      if(current != null) {
         current.onLoaded();
      }

   }

   @Override
   public final void load(LoadListener listener) {
      this.listener = listener;
      WebViewSetup.loadContent(this.webView, this.config);
   }

   @Override
   public final boolean isLoaded() {
      return this.finished;
   }

   @Override
   public final void destroy() {
      this.listener = (LoadListener)null;
      this.detachClientAdapter();
      WebViewHelper.destroyWebView((WebView)this.webView);
   }

   private final void attachClientAdapter() {
      this.webView.setClientAdapter((ClientAdapter)(new ClientAdapter() {
         @Override
         public final void onPageLoaded(WebView view, String url) {
            // Set before onLoaded runs, so isLoaded already reports true to any listener that
            // checks it.
            WebViewController.this.finished = true;
            WebViewController.this.onLoaded();
         }

         @Override
         public final void onPageFailure() {
            // On failure the view is destroyed and an event sent first; then the listener is told
            // and the adapter detached.
            WebViewController.releaseWebView((WebView)WebViewController.this.webView, WebViewController.this.config);
            WebViewController.this.onFailure();
         }

         @Override
         public final void onPageError() {
            WebViewController.this.onError();
         }
      }));
   }

   private final void detachClientAdapter() {
      this.webView.setClientAdapter((ClientAdapter)null);
   }

   public WebViewController(AdWebView webView, AdData config, AdCache handler, AdListener owner) {
      this.webView = webView;
      this.config = config;
      this.handler = handler;
      this.owner = owner;
      // Installed during construction, so page callbacks are already wired when load starts
      // loading content.
      this.attachClientAdapter();
   }
}
