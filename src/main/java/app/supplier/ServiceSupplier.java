/*
 * Kotlin zero-argument function whose invoke returns the value of ErrorReport.report().
 */
package app.supplier;

public final class ServiceSupplier implements kotlin.jvm.functions.Function0 {
  public ServiceSupplier() {
  }

  @Override
  public final Object invoke() {
    return ErrorReport.report();
  }
}
