/*
 * Builds six Charset constants once, when the class is first initialized, by looking each one up
 * by name and checking that the result is non-null before storing it in its final field.
 */
package io.presage;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.nio.charset.Charset;

public final class CharsetConstants {

   /**
    * Single shared instance; the private constructor keeps any other from being made.
    */
   public static final CharsetConstants instance = new CharsetConstants();
   public static final Charset firstCharset;
   public static final Charset secondCharset;
   public static final Charset thirdCharset;
   public static final Charset fourthCharset;
   public static final Charset fifthCharset;
   public static final Charset sixthCharset;

   static {
      // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException for a
      // bad or unknown name, and any exception in this static block fails class initialization, so
      // every later use of the class errors as well.
      Charset charset = Charset.forName(StringDecoder.decode(""));
      String message = StringDecoder.decode("");
      Checks.checkNotNull(charset, message);
      firstCharset = charset;
      charset = Charset.forName(StringDecoder.decode(""));
      message = StringDecoder.decode("");
      Checks.checkNotNull(charset, message);
      secondCharset = charset;
      charset = Charset.forName(StringDecoder.decode(""));
      message = StringDecoder.decode("");
      Checks.checkNotNull(charset, message);
      thirdCharset = charset;
      charset = Charset.forName(StringDecoder.decode(""));
      message = StringDecoder.decode("");
      Checks.checkNotNull(charset, message);
      fourthCharset = charset;
      charset = Charset.forName(StringDecoder.decode(""));
      message = StringDecoder.decode("");
      Checks.checkNotNull(charset, message);
      fifthCharset = charset;
      charset = Charset.forName(StringDecoder.decode(""));
      message = StringDecoder.decode("");
      Checks.checkNotNull(charset, message);
      sixthCharset = charset;
   }

   private CharsetConstants() {
   }

}
