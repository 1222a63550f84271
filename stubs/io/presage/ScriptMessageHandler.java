/*
 * Stand-in for the SDK's handler of the messages of an ad's script: tryHandle answers whether it took the message.
 */
package io.presage;

public interface ScriptMessageHandler {

    boolean tryHandle(String message, AdWebView webView, ScriptRequest request);
}
