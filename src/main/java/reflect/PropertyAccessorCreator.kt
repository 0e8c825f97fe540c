/*
 * Turns descriptors into kotlin-reflect callable implementations, each bound to the container
 * given at construction. A function descriptor becomes a KFunctionImpl. A property descriptor is
 * first split by isVar between the KMutableProperty and KProperty implementations, and then by how
 * many receivers it has. Other descriptor kinds are left to the base visitor's default handling.
 * The file-level suppression is needed because every type it builds is internal to kotlin-reflect.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package reflect

import kotlin.reflect.jvm.internal.KCallableImpl as Accessor
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl as DeclarationContainer
import kotlin.reflect.jvm.internal.KFunctionImpl as PropertySetterImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl as StaticGetterNoReceiver
import kotlin.reflect.jvm.internal.KMutableProperty1Impl as StaticGetterOneReceiver
import kotlin.reflect.jvm.internal.KMutableProperty2Impl as StaticGetterTwoReceivers
import kotlin.reflect.jvm.internal.KProperty0Impl as GetterNoReceiver
import kotlin.reflect.jvm.internal.KProperty1Impl as GetterOneReceiver
import kotlin.reflect.jvm.internal.KProperty2Impl as GetterTwoReceivers
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorVisitorEmptyBodies

/**
 * The Unit data argument carries nothing and is ignored by both overrides.
 */
internal class PropertyAccessorCreator(
    private val container: DeclarationContainer,
) : DeclarationDescriptorVisitorEmptyBodies<Accessor<*>, Unit>() {

    /**
     * FunctionDescriptor descriptors always map to a setter accessor.
     */
    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Unit): Accessor<*> =
        PropertySetterImpl(container, descriptor)

    /**
     * For example, a top-level property has no receivers, and a member property has one dispatch
     * receiver. An extension declared inside a class has both receivers, giving 2.
     */
    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Unit): Accessor<*> {
        // Counts the non-null results of dispatchReceiverParameter and extensionReceiverParameter, so only 0, 1 or 2 occur and the else
        // branches cannot be reached.
        val realReceiverCount = listOfNotNull(descriptor.dispatchReceiverParameter, descriptor.extensionReceiverParameter).size
        // isVar picks the static family, then the receiver count picks the arity.
        return if (descriptor.isVar) {
            when (realReceiverCount) {
                // A top-level var arrives here and becomes a KMutableProperty0Impl under its
                // alias; the type arguments are Any? because the property's real types are not
                // known statically.
                0 -> StaticGetterNoReceiver<Any?>(container, descriptor)
                1 -> StaticGetterOneReceiver<Any?, Any?>(container, descriptor)
                2 -> StaticGetterTwoReceivers<Any?, Any?, Any?>(container, descriptor)
                else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
            }
        } else {
            when (realReceiverCount) {
                // A top-level val with no receivers arrives here and becomes a KProperty0Impl; a
                // member val takes branch 1 below.
                0 -> GetterNoReceiver<Any?>(container, descriptor)
                1 -> GetterOneReceiver<Any?, Any?>(container, descriptor)
                2 -> GetterTwoReceivers<Any?, Any?, Any?>(container, descriptor)
                else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
            }
        }
    }
}
