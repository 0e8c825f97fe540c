@file:JvmName("b_2")

package g00

import android.content.ComponentCallbacks

inline fun <reified T: Any> ComponentCallbacks.a(
	qualifier: e10.a_2? = null,
	noinline parameters: (() -> d10.a_2)? = null
): T {
	// Looks the value up again on every call; d caches it after the first access.
	return a().q(
		T::class,
		qualifier,
		parameters
	)
}

fun ComponentCallbacks.c(): t00.a_2 {
	return if (this is v00.a_2) {
		this.b()
	} else {
		w00.b_2.a.get()
	}
}

// 惰性加载：首次取值时才创建实例
inline fun <reified T: Any> ComponentCallbacks.d(
	qualifier: e10.a_2? = null,
	mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
	noinline parameters: (() -> d10.a_2)? = null
): Lazy<T> {
	// Both the scope lookup and the resolution wait until first access, then the result is reused.
	return lazy(mode) {
		val scope = a()
		scope.q(
			T::class,
			qualifier,
			parameters
		)
	}
}
