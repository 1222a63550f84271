/*
 * Client adapter whose URL check asks to override loading only when a non-empty pattern is not
 * found anywhere in the URL.
 */
package io.presage;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.regex.Pattern;

public class PatternUrlFilter extends ClientAdapter {

   private final Pattern pattern;
   private final String patternSource;

   // True only for a non-empty pattern that the URL does not match.
   @Override
   public final boolean shouldOverrideUrl(String url) {
      String source = this.patternSource;
      String message = StringDecoder.decode("");
      Checks.checkNotNull(source, message);
      // find searches for the pattern anywhere in the URL, not across the whole of it; for pattern
      // a\d, the url x/a1/y contains a match, so the result is false.
      return source.length() > 0 && !this.pattern.matcher((CharSequence)url).find();
   }

   public PatternUrlFilter(Pattern pattern) {
      this.pattern = pattern;
      this.patternSource = this.pattern.pattern();
   }
}
