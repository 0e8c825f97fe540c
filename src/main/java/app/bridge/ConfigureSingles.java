package app.bridge;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

public final class ConfigureSingles implements Function1 {
   
   public ConfigureSingles() {}
   
   /**
    * The single argument must be a Module; null passes the cast, other types throw.
    */
   @Override
   public final Object invoke(Object o) {
      return CourseModuleKt.configureSingles((Module) o);
   }
}
