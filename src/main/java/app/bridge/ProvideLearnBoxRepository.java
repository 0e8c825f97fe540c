package app.bridge;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ProvideLearnBoxRepository implements Function2 {
   
   public ProvideLearnBoxRepository() {}
   
   /**
    * Argument order is fixed: Scope first, ParametersHolder second; null passes both casts.
    */
   @Override
   public final Object invoke(Object o1, Object o2) {
      return CourseModuleKt.provideLearnBoxRepository((Scope) o1, (ParametersHolder) o2);
   }
}
