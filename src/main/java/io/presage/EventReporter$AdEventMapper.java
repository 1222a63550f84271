package io.presage;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

final class EventReporter$AdEventMapper extends FunctionReference implements Function1 {

   EventReporter$AdEventMapper(ErrorLogger logger) {
      super(1, logger);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.a(ErrorLogger.class);
   }

   @Override
   public final Object invoke(Object value) {
      ErrorLogger.logError((Throwable) value);
      return Unit.INSTANCE;
   }

   @Override
   public final String b() {
      return StringDecoder.decode("");
   }

   @Override
   public final String c() {
      return StringDecoder.decode("");
   }
}
