/*
 * Closed integer range from first to last inclusive, built on IntProgression, with value equality
 * in which every empty range counts as equal to every other.
 */
package io.presage;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class IntRange extends IntProgression {

   public static final IntRange.Companion Companion = new IntRange.Companion((byte)0);
   /**
    * Shared empty range: first 1 is above last 0, so isEmpty is true.
    */
   private static final IntRange EMPTY = new IntRange(1, 0);

   @Override
   public final boolean isEmpty() {
      return this.getFirst() > this.getLast();
   }

   @Override
   public final boolean equals(Object other) {
      if(other instanceof IntRange) {
         // Two empty ranges are equal whatever their bounds, so the bound checks run only when at
         // least one side is non-empty; for example 5..3 equals 1..0.
         if(!this.isEmpty() || !((IntRange)other).isEmpty()) {
            int first = this.getFirst();
            IntRange range = (IntRange)other;
            if(first != range.getFirst()) {
               return false;
            }

            if(this.getLast() != ((IntRange)other).getLast()) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Every empty range hashes to -1 to stay consistent with equals; otherwise 2..4 gives 2*31+4
      // = 66.
      return this.isEmpty()?-1:this.getFirst() * 31 + this.getLast();
   }

   @Override
   public final String toString() {
      return this.getFirst() + StringDecoder.decode("fkY=") + this.getLast();
   }

   public IntRange(int start, int endInclusive) {
      super(start, endInclusive);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(byte marker) {
         this();
      }
   }
}
