package app.bridge;

import app.callback3.Function2;
import app.koin.resolve.ParametersHolder;
import model.ApiResponse;

public final class BridgeR implements Function2 {
   
   public BridgeR() {}
   
   /**
    * Needs o1 as ParametersHolder and o2 as ApiResponse; null passes both casts.
    */
   @Override
   public final Object invoke(Object o1, Object o2) {
      return CourseModuleKt.provideCourseMiddleSpeechViewModel((ParametersHolder) o1, (ApiResponse) o2);
   }
}
