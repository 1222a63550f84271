/*
 * Wraps a compiled Pattern with split, containsMatchIn and toString helpers. For serialization it
 * swaps in a SerializedPattern holding only the pattern text and flags, and that holder compiles a
 * fresh wrapper when the object is read back.
 */
package io.presage;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SerializableRegex implements Serializable {

   public static final Companion Companion = new Companion((byte)0);
   private final Pattern pattern;

   /**
    * With no match, the whole input is the only element; otherwise the pieces between matches are
    * kept, including empty ones, so splitting a,,b on a comma gives a, an empty string and b.
    */
   public final List<String> split(CharSequence input) {
      Matcher matcher = this.pattern.matcher(input);
      if(!matcher.find()) {
         return CollectionUtils.listOf(input.toString());
      } else {
         ArrayList<String> parts = new ArrayList<>(10);
         int lastEnd = 0;

         do {
            parts.add(input.subSequence(lastEnd, matcher.start()).toString());
            lastEnd = matcher.end();
         } while(matcher.find());

         // The text after the last match is always added, so a trailing separator yields a final
         // empty element; for example, a, gives a and an empty string.
         parts.add(input.subSequence(lastEnd, input.length()).toString());
         return parts;
      }
   }

   public final boolean containsMatchIn(CharSequence input) {
      return this.pattern.matcher(input).find();
   }

   @Override
   public final String toString() {
      String text = this.pattern.toString();
      String message = StringDecoder.decode("");
      Checks.checkNotNull(text, message);
      return text;
   }

   public SerializableRegex(Pattern pattern) {
      this.pattern = pattern;
   }

   public SerializableRegex(String pattern) {
      this((Pattern)Pattern.compile(pattern));
   }

   /**
    * Java serialization calls writeReplace, so the stream holds a SerializedPattern rather than
    * this object.
    */
   private final Object writeReplace() {
      String source = this.pattern.pattern();
      String message = StringDecoder.decode("");
      Checks.checkNotNull(source, message);
      int flags = this.pattern.flags();
      return new SerializedPattern(source, flags);
   }

   static final class SerializedPattern implements Serializable {

      private static final long serialVersionUID = 0L;
      public static final SerializableRegex.SerializedPattern.Companion Companion = new SerializableRegex.SerializedPattern.Companion((byte)0);
      private final String pattern;
      private final int flags;

      /**
       * Called on deserialization: recompiles the saved text with its saved flags and returns a
       * new SerializableRegex in place of this holder.
       */
      private final Object readResolve() {
         Pattern compiled = Pattern.compile(this.pattern, this.flags);
         String message = StringDecoder.decode("");
         Checks.checkNotNull(compiled, message);
         return new SerializableRegex(compiled);
      }

      public SerializedPattern(String pattern, int flags) {
         this.pattern = pattern;
         this.flags = flags;
      }

      public static final class Companion {
         private Companion() {
         }

         public Companion(byte marker) {
            this();
         }
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(byte marker) {
         this();
      }
   }
}
