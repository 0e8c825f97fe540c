package app.bridge;

import app.callback3.Function2;
import app.koin.resolve.ParametersHolder;
import model.ApiResponse;

public final class BridgeC implements Function2 {
   
   public BridgeC() {}
   
   /**
    * Needs o1 as ParametersHolder and o2 as ApiResponse; other types throw ClassCastException.
    */
   @Override
   public final Object invoke(Object o1, Object o2) {
      return CourseModuleKt.provideCourseLevelListViewModel((ParametersHolder) o1, (ApiResponse) o2);
   }
}
