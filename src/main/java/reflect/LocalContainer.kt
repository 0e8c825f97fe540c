/*
 * Provides one shared declaration container for local functions, lambdas, anonymous functions,
 * local variables and typealiases. Every shown member except getLocalProperty throws
 * KotlinReflectionInternalError, so reflective lookups on these declarations fail at once. The
 * file-level suppression lets it subclass kotlin-reflect's internal container type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package reflect

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl as DeclarationContainer
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.KCallable
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

/**
 * [DeclarationContainer] for local functions, lambdas, anonymous functions, local variables, and
 * typealiases.
 */
internal object LocalContainer : DeclarationContainer() {

    override val constructorDescriptors: Collection<ConstructorDescriptor>
        get() = unsupported()

    override val members: Collection<KCallable<*>>
        get() = unsupported()

    /**
     * This is the only override that returns normally; it gives null for any index, so index
     * lookups find nothing.
     */
    override fun getLocalProperty(index: Int): PropertyDescriptor? {
        return null
    }

    override fun getFunctions(name: Name): Collection<FunctionDescriptor> {
        return unsupported()
    }

    override fun getProperties(name: Name): Collection<PropertyDescriptor> {
        return unsupported()
    }

    override val jClass: Class<*>
        get() = unsupported()

    /**
     * The Nothing return type lets every throwing member use this call as a value of its own
     * declared type.
     */
    private fun unsupported(): Nothing =
        throw KotlinReflectionInternalError(
            "Introspecting local functions, lambdas, anonymous functions, local variables and " +
                "typealiases is not yet fully supported in Kotlin reflection")
}
