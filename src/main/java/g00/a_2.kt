@file:JvmName("a_2")

package g00

import android.content.ComponentCallbacks

// 按组件类型取其作用域，其余情况取全局容器的根作用域
fun ComponentCallbacks.a(): g10.a_2 {
	// Branch order matters: a value matching more than one type takes the first branch.
	return when (this) {
		is k00.a_2 -> this.c()
		is v00.c_2 -> this.c()
		is v00.a_2 -> this.b().a.d
		else -> w00.b_2.a.get().a.d
	}
}
