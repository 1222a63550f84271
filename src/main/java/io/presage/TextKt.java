/*
 * Static text-search helpers for CharSequence: the index of a substring, a dot or a single char,
 * containment, region comparison and range replacement. Plain String inputs go straight to
 * String.indexOf, while other sequences are scanned char by char over a closed IntRange of start
 * positions. Several methods hand their work to StringUtils.
 */
package io.presage;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

class TextKt extends TextSearchBase {
   public static final int indexOfString(CharSequence text, String string) {
      // For a non-String text, the scan bound passed on is text.length() and the search is
      // case-sensitive.
      return !(text instanceof String)?indexOfDelegate(text, (CharSequence)string, text.length(), false):((String)text).indexOf(string, 0);
   }

   public static final int indexOfDot(CharSequence text, int startIndex) {
      return !(text instanceof String)?StringUtils.indexOfAny(text, new char[]{'.'}, startIndex):((String)text).indexOf('.', startIndex);
   }

   public static final boolean contains(CharSequence text, CharSequence other) {
      // A String needle goes through StringUtils, and any other needle uses the char-by-char scan;
      // either way, a non-negative index means it was found.
      return (other instanceof String)?StringUtils.indexOfStringDelegate(text, (String)other) >= 0:indexOfDelegate(text, other, text.length(), false) >= 0;
   }

   private static final int indexOfInternal(CharSequence text, CharSequence chars, int startIndex, boolean ignoreCase) {
      int start = Ranges.coerceAtLeastZero(0);
      // Candidate start positions run from 0 up to startIndex clamped to the text length; for
      // example, startIndex 10 on a 4-char text tries positions 0 through 4.
      IntProgression indices = (IntProgression)(new IntRange(start, Ranges.coerceAtMost(startIndex, text.length())));
      int index;
      int last;
      if(text instanceof String && chars instanceof String) {
         index = indices.getFirst();
         last = indices.getLast();
         int step = indices.getStep();
         // The sign of step sets the direction; a range already past its last bound in that
         // direction is skipped and the method returns -1.
         if(step >= 0?index <= last:index >= last) {
            do {
               if(StringUtils.stringRegionMatches((String)chars, (String)text, index, chars.length(), ignoreCase)) {
                  return index;
               }

               // Checking index == last before adding step ends the loop exactly at the last
               // position instead of overshooting it.
               if(index == last) {
                  break;
               }

               index += step;
            } while(true);
         }
      } else {
         index = indices.getFirst();
         last = indices.getLast();
         int step = indices.getStep();
         if(step >= 0?index <= last:index >= last) {
            do {
               if(StringUtils.regionMatches(chars, text, index, chars.length(), ignoreCase)) {
                  return index;
               }

               if(index == last) {
                  break;
               }

               index += step;
            } while(true);
         }
      }

      return -1;
   }

   public static final int lastIndex(CharSequence text) {
      return text.length() - 1;
   }

   public static final CharSequence replaceRange(CharSequence text, int startIndex, int endIndex, CharSequence replacement) {
      // An end before start is rejected before anything is copied; otherwise the text before
      // startIndex, the replacement and the text from endIndex on are joined, so abcdef with 1..3
      // and X gives aXdef.
      if(endIndex < startIndex) {
         String prefix = StringDecoder.decode("");
         throw new IndexOutOfBoundsException(prefix + endIndex + StringDecoder.decode("") + startIndex + StringDecoder.decode(""));
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(text, 0, startIndex);
         builder.append(replacement);
         builder.append(text, endIndex, text.length());
         return (CharSequence)builder;
      }
   }

   public static int indexOfStringDelegate(CharSequence text, String string) {
      return StringUtils.indexOfString(text, string);
   }

   public static boolean containsDelegate(CharSequence text, CharSequence string) {
      return StringUtils.contains(text, string);
   }

   // Bit 2 of flags means startIndex was not given and defaults to 0.
   public static int indexOfWithFlags(CharSequence text, int startIndex, int flags) {
      return StringUtils.indexOfDot(text, (flags & 2) != 0?0:startIndex);
   }

   public static final int indexOfAny(CharSequence text, char[] chars, int startIndex) {
      if(text instanceof String) {
         // On the String path, the search uses the one char that CharArrays.single returns.
         char single = CharArrays.single(chars);
         return ((String)text).indexOf(single, startIndex);
      }

      // A negative start is raised to 0 and the scan stops at the last index, so an empty text or
      // a start past the end gives -1.
      int index = Ranges.coerceAtLeastZero(startIndex);
      int end = StringUtils.lastIndex(text);
      if(index <= end) {
         while(true) {
            char current = text.charAt(index);
            boolean found = false;
            // only the first given char is compared
            for(int charIndex = 0; charIndex <= 0; ++charIndex) {
               if(CharComparison.charsEqual(chars[charIndex], current, false)) {
                  found = true;
                  break;
               }
            }

            if(found) {
               return index;
            }

            if(index == end) {
               return -1;
            }

            ++index;
         }
      }

      return -1;
   }

   public static final boolean regionMatches(CharSequence text, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
      // The bounds check returns false for a negative offset, or when length runs past either
      // sequence, before any charAt call can throw; text is always compared from position 0.
      if(otherOffset >= 0 && text.length() - length >= 0 && otherOffset <= other.length() - length) {
         for(int index = 0; index < length; ++index) {
            char char1 = text.charAt(0 + index);
            char char2 = other.charAt(otherOffset + index);
            if(!CharComparison.charsEqual(char1, char2, ignoreCase)) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   private static int indexOfDelegate(CharSequence text, CharSequence string, int startIndex, boolean ignoreCase) {
      return indexOfInternal(text, string, startIndex, false);
   }
}
