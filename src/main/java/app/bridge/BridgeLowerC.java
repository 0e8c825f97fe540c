package app.bridge;

import app.callback3.Function2;
import app.koin.resolve.ParametersHolder;
import model.ApiResponse;

public final class BridgeLowerC implements Function2 {
   
   public BridgeLowerC() {}
   
   /**
    * Argument order is fixed: ParametersHolder first, ApiResponse second, else ClassCastException.
    */
   @Override
   public final Object invoke(Object o1, Object o2) {
      return CourseModuleKt.provideCourseExpandVM((ParametersHolder) o1, (ApiResponse) o2);
   }
}
