package app.bridge;

import app.callback3.Function2;
import app.koin.resolve.ParametersHolder;
import model.ApiResponse;

public final class BridgeLowerI implements Function2 {
   
   public BridgeLowerI() {}
   
   /**
    * Argument order is fixed: ParametersHolder first, ApiResponse second; null passes both casts.
    */
   @Override
   public final Object invoke(Object o1, Object o2) {
      return CourseModuleKt.provideLearnBoxRepository((ParametersHolder) o1, (ApiResponse) o2);
   }
}
