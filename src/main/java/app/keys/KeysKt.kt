/*
 * Shortcut builders for Koin qualifiers; the 2 and 3 variants produce the same keys as the
 * unnumbered ones.
 */
package app.keys

import org.koin.core.qualifier.Qualifier

import java.util.Locale

inline fun <reified T> typeKey(): TypeKey = TypeKey(T::class)
/**
 * The enum's toString is lowercased with the default locale, so a constant named PLAYER gives the
 * key player.
 */
fun <E : Enum<E>> Enum<E>.enumKey(): Qualifier = StringKey(toString().lowercase(Locale.getDefault()))
fun stringKey(name: String): StringKey = StringKey(name)

inline fun <reified T> typeKey2(): TypeKey  = TypeKey(T::class)
fun <E : Enum<E>> enumKey2(enum: Enum<E>): Qualifier = enum.enumKey()
fun stringKey2(name: String): StringKey = StringKey(name)

inline fun <reified T> typeKey3(): TypeKey  = TypeKey(T::class)
fun <E : Enum<E>> enumKey3(enum: Enum<E>): Qualifier = enum.enumKey()
fun stringKey3(name: String): StringKey = StringKey(name)
