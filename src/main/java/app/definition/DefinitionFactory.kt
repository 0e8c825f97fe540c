package app.definition

import org.koin.core.qualifier.Qualifier
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.ext.getFullName
import kotlin.reflect.KClass

/**
 * Создаёт описание зависимости [BeanDefinition] для типа [T] в заданном scope.
 */
inline fun <reified T> createDefinition(
    kind: Kind = Kind.Singleton,
    qualifier: Qualifier? = null,
    noinline definition: Function2<Scope, ParametersHolder, T>,
    secondaryTypes: List<KClass<*>> = emptyList(),
    scopeQualifier: Qualifier
): BeanDefinition<T> = BeanDefinition(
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
    "${clazz.getFullName()}:${qualifier?.value ?: ""}:${scopeQualifier}"
