package app.bridge;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ProvideBaseViewModel implements Function2 {
   
   public ProvideBaseViewModel() {}
   
   /**
    * Needs o1 as Scope and o2 as ParametersHolder; null passes both casts.
    */
   @Override
   public final Object invoke(Object o1, Object o2) {
      return CourseModuleKt.provideBaseViewModel((Scope) o1, (ParametersHolder) o2);
   }
}
