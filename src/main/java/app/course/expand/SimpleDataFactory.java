package app.course.expand;

import kotlin.jvm.functions.Function0;

import course.repository.ExpandRepositoryImpl;

public final class SimpleDataFactory implements Function0<Object> {

  public SimpleDataFactory() {}

  /**
   * Builds a new ExpandRepositoryImpl on every call.
   */
  @Override
  public Object invoke() {
    return new ExpandRepositoryImpl();
  }

  // 参数未使用
  public SimpleDataFactory(int unused) {}

}
