package app.reflect

import kotlin.reflect.KClass

/** The full JVM name of [type], the text a Koin type qualifier (app.keys.TypeKey) carries. */
fun typeName(type: KClass<*>): String = type.java.name
