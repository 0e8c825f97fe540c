/*
 * Chooses the Koin scope that an Android ComponentCallbacks resolves dependencies from.
 */
@file:JvmName("a_2")

package g00

import android.content.ComponentCallbacks

// 按组件类型取其作用域，其余情况取全局容器的根作用域
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun ComponentCallbacks.a(): org.koin.core.scope.Scope {
	// Branches are tried in order, so a component with its own scope uses that scope rather than a
	// root scope.
	return when (this) {
		is org.koin.android.scope.AndroidScopeComponent -> this.scope
		is org.koin.core.component.KoinScopeComponent -> this.scope
		is org.koin.core.component.KoinComponent -> this.getKoin().scopeRegistry.rootScope
		else -> org.koin.core.context.GlobalContext.get().scopeRegistry.rootScope
	}
}
