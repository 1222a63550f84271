/*
 * Holds the URL, method, parameter source and optional body stream for one upload. UploadExecutor
 * consumes it. getPath() trims the URL down to a path by cutting at decoded markers.
 */
package io.presage.core;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.InputStream;

public final class HttpRequest {

  public static final String METHOD_GET = StringConstants.StringSet04.textThree;

  public static final String METHOD_POST = StringConstants.StringSet04.textOne;

  public static final String METHOD_PUT = StringConstants.StringSet04.textTwo;

  public static final String URL_PREFIX = StringConstants.StringSet04.textFour;

  public String url;

  public String method;

  public InputStream body;

  Headers headers;

  public HttpRequest(final String url, final String method, final Headers headers) {
    // Requests built this way have a null body.
    this(url, method, headers, null);
  }


  public HttpRequest(final String url, final String method, final Headers headers,
      final InputStream body) {
    this.url = url;
    this.method = method;
    this.headers = headers;
    this.body = body;
  }

  public final String getPath() {
    String path = this.url;
    if (path.startsWith(URL_PREFIX)) {
      // Only URLs that start with URL_PREFIX are trimmed, dropping everything up to 3 characters
      // past the first match of the decoded marker.
      path = path.substring(path.indexOf(StringDecoder.decode("akdA")) + 3);
    }
    // If the second marker is absent, indexOf gives -1 and substring throws
    // StringIndexOutOfBoundsException.
    return path.substring(path.indexOf(StringDecoder.decode("fw==")));
  }
}
