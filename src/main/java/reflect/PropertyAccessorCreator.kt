package reflect

import pv.t0_2
import pv.y_2
import sv.l_2

class PropertyAccessorCreator(
    private val container: DeclarationContainer,
) : l_2<Accessor<*>, Unit>() {

    /**
     * y_2 descriptors always map to a setter accessor.
     */
    override fun g(descriptor: y_2, data: Unit): Accessor<*> =
        PropertySetterImpl(container, descriptor)

    override fun d(descriptor: t0_2, data: Unit): Accessor<*> {
        // Counts the non-null results of P() and T(), so only 0, 1 or 2 occur and the else
        // branches cannot be reached.
        val realReceiverCount = listOfNotNull(descriptor.P(), descriptor.T()).size
        // R() picks the static family, then the receiver count picks the arity.
        return if (descriptor.R()) {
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
