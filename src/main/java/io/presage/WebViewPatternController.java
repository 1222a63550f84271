/*
 * Loads an ad URL in a web view and, when the page loads, fails or errors, tells the listener it
 * loaded and destroys the view. The constructor compiles the URL pattern from the config and
 * installs an adapter that both filters URLs by that pattern and reacts to page events. Before the
 * view is destroyed, that adapter is replaced by a plain PatternUrlFilter, so page events no
 * longer reach this object.
 */
package io.presage;

import android.webkit.WebSettings;
import android.webkit.WebView;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.regex.Pattern;

public final class WebViewPatternController implements WebViewLifecycle {

   private final AdWebView webView;
   private final AdData config;
   private final Pattern pattern;
   private LoadListener listener;
   private boolean finished;

   @Override
   public final void load(LoadListener listener) {
      this.listener = listener;
      // JavaScript is switched off only when the config asks for it, and this is done before
      // loadUrl so the setting is in place when the page starts loading.
      if(this.config.shouldDisableJavaScript()) {
         WebSettings settings = this.webView.getSettings();
         String message = StringDecoder.decode("");
         Checks.checkNotNull(settings, message);
         settings.setJavaScriptEnabled(false);
      }

      this.webView.loadUrl(this.config.getUrl());
   }

   @Override
   public final boolean isLoaded() {
      return this.finished;
   }

   @Override
   public final void destroy() {
      this.listener = (LoadListener)null;
      this.attachFilterAdapter();
      WebViewHelper.destroyWebView((WebView)this.webView);
   }

   /**
    * Reached on success, failure and error alike, so the listener always gets onLoaded; only the
    * finished flag tells a real load apart from the other two cases.
    */
   private final void handleMatch() {
      LoadListener current = this.listener;
      if(current != null) {
         current.onLoaded();
      }

      this.attachFilterAdapter();
      WebViewHelper.destroyWebView((WebView)this.webView);
   }

   private final void attachClientAdapter() {
      AdWebView view = this.webView;
      Pattern urlPattern = this.pattern;
      String message = StringDecoder.decode("");
      Checks.checkNotNull(urlPattern, message);
      view.setClientAdapter((ClientAdapter)(new PatternUrlFilter(urlPattern) {
         @Override
         public final void onPageLoaded(WebView view, String url) {
            WebViewPatternController.this.finished = true;
            WebViewPatternController.this.handleMatch();
         }

         @Override
         public final void onPageFailure() {
            WebViewPatternController.this.handleMatch();
         }

         @Override
         public final void onPageError() {
            WebViewPatternController.this.handleMatch();
         }
      }));
   }

   private final void attachFilterAdapter() {
      AdWebView view = this.webView;
      Pattern urlPattern = this.pattern;
      String message = StringDecoder.decode("");
      Checks.checkNotNull(urlPattern, message);
      view.setClientAdapter((ClientAdapter)(new PatternUrlFilter(urlPattern)));
   }

   public WebViewPatternController(AdWebView webView, AdData config) {
      this.webView = webView;
      this.config = config;
      // Pattern.compile throws PatternSyntaxException for an invalid pattern in the config, and in
      // that case the controller is never built.
      this.pattern = Pattern.compile(this.config.getUrlPattern());
      this.attachClientAdapter();
   }
}
