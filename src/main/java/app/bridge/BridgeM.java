package app.bridge;

import kotlin.jvm.functions.Function1;
import flow.Flow2;

public final class BridgeM implements Function1 {
   
   public BridgeM() {}
   
   /**
    * The single argument must be a Flow2; other types throw ClassCastException.
    */
   @Override
   public final Object invoke(Object o) {
      return CourseModuleKt.configureViewModels((Flow2) o);
   }
}
