package app.bridge;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

public final class ConfigureViewModels implements Function1 {
   
   public ConfigureViewModels() {}
   
   /**
    * The single argument must be a Module; other types throw ClassCastException.
    */
   @Override
   public final Object invoke(Object o) {
      return CourseModuleKt.configureViewModels((Module) o);
   }
}
