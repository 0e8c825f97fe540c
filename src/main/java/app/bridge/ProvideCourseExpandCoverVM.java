package app.bridge;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ProvideCourseExpandCoverVM implements Function2 {
   
   public ProvideCourseExpandCoverVM() {}
   
   /**
    * Argument order is fixed: Scope first, ParametersHolder second, else ClassCastException.
    */
   @Override
   public final Object invoke(Object o1, Object o2) {
      return CourseModuleKt.provideCourseExpandCoverVM((Scope) o1, (ParametersHolder) o2);
   }
}
