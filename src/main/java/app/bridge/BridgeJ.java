package app.bridge;

import app.callback3.Function2;
import app.koin.resolve.ParametersHolder;
import model.ApiResponse;

public final class BridgeJ implements Function2 {
   
   public BridgeJ() {}
   
   /**
    * Argument order is fixed: ParametersHolder first, ApiResponse second, else ClassCastException.
    */
   @Override
   public final Object invoke(Object o1, Object o2) {
      return CourseModuleKt.provideProgressStore((ParametersHolder) o1, (ApiResponse) o2);
   }
}
