package reflect

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorVisitorEmptyBodies

class PropertyAccessorCreator(
    private val container: DeclarationContainer,
) : DeclarationDescriptorVisitorEmptyBodies<Accessor<*>, Unit>() {

    /**
     * FunctionDescriptor descriptors always map to a setter accessor.
     */
    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Unit): Accessor<*> =
        PropertySetterImpl(container, descriptor)

    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Unit): Accessor<*> {
        // Counts the non-null results of dispatchReceiverParameter and extensionReceiverParameter, so only 0, 1 or 2 occur and the else
        // branches cannot be reached.
        val realReceiverCount = listOfNotNull(descriptor.dispatchReceiverParameter, descriptor.extensionReceiverParameter).size
        // isVar picks the static family, then the receiver count picks the arity.
        return if (descriptor.isVar) {
            when (realReceiverCount) {
                0 -> StaticGetterNoReceiver(container, descriptor)
                1 -> StaticGetterOneReceiver(container, descriptor)
                2 -> StaticGetterTwoReceivers(container, descriptor)
                else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
            }
        } else {
            when (realReceiverCount) {
                0 -> GetterNoReceiver(container, descriptor)
                1 -> GetterOneReceiver(container, descriptor)
                2 -> GetterTwoReceivers(container, descriptor)
                else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
            }
        }
    }
}
