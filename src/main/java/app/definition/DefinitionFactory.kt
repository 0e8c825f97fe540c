package app.definition

import app.keys.Qualifier
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.ext.getFullName
import kotlin.reflect.KClass

/**
 * Создаёт описание зависимости [AppContext] для типа [T] в заданном scope.
 */
inline fun <reified T> createDefinition(
    kind: AudioSessionTracker = AudioSessionTracker.Singleton,
    qualifier: Qualifier? = null,
    noinline definition: Function2<Scope, ParametersHolder, T>,
    secondaryTypes: List<KClass<*>> = emptyList(),
    scopeQualifier: Qualifier
): AppContext<T> = AppContext(
    scopeQualifier = scopeQualifier,
    primaryType = T::class,
    qualifier = qualifier,
    definition = definition,
    kind = kind,
    secondaryTypes = secondaryTypes
)

/**
 * Ключ вида `тип:qualifier:scope`; отсутствующий qualifier даёт пустую строку.
 */
fun qualifiedKey(clazz:  KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String =
    "${getFullName(clazz)}:${qualifier?.value ?: ""}:${scopeQualifier}"
