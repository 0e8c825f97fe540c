/*
 * Resolves Koin instances for Android components, either at once or lazily, through the scope
 * chosen by a(), and exposes the Koin container itself.
 */
@file:JvmName("b_2")

package g00

import android.content.ComponentCallbacks

inline fun <reified T: Any> ComponentCallbacks.a(
	qualifier: org.koin.core.qualifier.Qualifier? = null,
	noinline parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null
): T {
	return a().get(
		T::class,
		qualifier,
		parameters
	)
}

/**
 * Uses the global Koin when the component does not implement KoinComponent.
 */
fun ComponentCallbacks.c(): org.koin.core.Koin {
	return if (this is org.koin.core.component.KoinComponent) {
		this.getKoin()
	} else {
		org.koin.core.context.GlobalContext.get()
	}
}

// 惰性加载：首次取值时才创建实例
inline fun <reified T: Any> ComponentCallbacks.d(
	qualifier: org.koin.core.qualifier.Qualifier? = null,
	mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
	noinline parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null
): Lazy<T> {
	// The scope is looked up inside the lazy block, so it is chosen on first access, not when the
	// delegate is created.
	return lazy(mode) {
		val scope = a()
		scope.get(
			T::class,
			qualifier,
			parameters
		)
	}
}
