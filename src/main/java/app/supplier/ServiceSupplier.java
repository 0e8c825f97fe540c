package app.supplier;

public final class ServiceSupplier implements wu.a_2 {
  public ServiceSupplier() {
  }

  @Override
  public final Object invoke() {
    return ErrorReport.report();
  }
}
