@file:JvmName("c_2")

package g10

import org.koin.core.scope.Scope

/**
 * Takes a Java Class, converts it with kotlin, and passes it to get.
 */
fun <T> Scope.c(
	clazz: Class<*>,
	qualifier: org.koin.core.qualifier.Qualifier? = null,
	parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null
): T {
	return get(clazz.kotlin, qualifier, parameters)
}

fun <T> Scope.b(
	clazz: Class<*>,
	qualifier: org.koin.core.qualifier.Qualifier?
): T = c(clazz, qualifier)

fun <T> Scope.a(clazz: Class<*>): T = c(clazz)
