package app.bridge;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ProvideUnitRepository implements Function2 {
   
   public ProvideUnitRepository() {}
   
   /**
    * Needs o1 as Scope and o2 as ParametersHolder; other types throw ClassCastException.
    */
   @Override
   public final Object invoke(Object o1, Object o2) {
      return CourseModuleKt.provideSearchRepository((Scope) o1, (ParametersHolder) o2);
   }
}
