/*
 * Creates a fresh CourseOverHandler on every invocation and returns it as Object through the
 * no-argument function interface.
 */
package app.course.expand;

import kotlin.jvm.functions.Function0;

public final class DefaultStoreFactory implements Function0<Object> {

  public DefaultStoreFactory() {}

  @Override
  public Object invoke() {
    return new CourseOverHandler();
  }

  // 参数未使用
  public DefaultStoreFactory(int unused) {}

}
