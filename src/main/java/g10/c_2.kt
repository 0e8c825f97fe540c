@file:JvmName("c_2")

package g10

/**
 * Takes a Java Class, converts it with kotlin, and passes it to q.
 */
fun <T> a_2.c(
	clazz: Class<*>,
	qualifier: e10.a_2? = null,
	parameters: (() -> d10.a_2)? = null
): T {
	return q(clazz.kotlin, qualifier, parameters)
}

fun <T> a_2.b(
	clazz: Class<*>,
	qualifier: e10.a_2?
): T = c(clazz, qualifier)

fun <T> a_2.a(clazz: Class<*>): T = c(clazz)
