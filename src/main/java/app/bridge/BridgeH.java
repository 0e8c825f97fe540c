package app.bridge;

import app.callback3.Function2;
import app.koin.resolve.ParametersHolder;
import model.ApiResponse;

public final class BridgeH implements Function2 {
   
   public BridgeH() {}
   
   /**
    * Argument order is fixed: ParametersHolder first, ApiResponse second, else ClassCastException.
    */
   @Override
   public final Object invoke(Object o1, Object o2) {
      return CourseModuleKt.provideNewPetInfoViewModel((ParametersHolder) o1, (ApiResponse) o2);
   }
}
