package app.bridge;

import kotlin.jvm.functions.Function1;
import flow.Flow2;

public final class BridgeSingleP implements Function1 {
   
   public BridgeSingleP() {}
   
   /**
    * The single argument must be a Flow2; null passes the cast, other types throw.
    */
   @Override
   public final Object invoke(Object o) {
      return CourseModuleKt.configureSingles((Flow2) o);
   }
}
