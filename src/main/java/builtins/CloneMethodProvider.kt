package builtins

import annotations.AnnotationSet
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.builtIns
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import storage.StorageProvider

/**
 * Scope holding one function, clone, for containingClass.
 */
internal class CloneMethodProvider(storageManager: StorageProvider, containingClass: ClassDescriptor) :
    GivenFunctionsMemberScope(storageManager, containingClass) {
    companion object CloneCompanion {
        val CLONE_NAME: Name = Name.identifier("clone")
    }
    /**
     * Builds a new descriptor on every call rather than caching one.
     */
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        val cloneFunction = SimpleFunctionDescriptorImpl.create(
            containingClass, AnnotationSet.EMPTY, CLONE_NAME, CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE
        )
        // Declared open and protected, returning the anyType of the containing class's builtIns,
        // with the containing class's this receiver.
        cloneFunction.initialize(
            null, containingClass.thisAsReceiverParameter, emptyList(), emptyList(),
            containingClass.builtIns.anyType, Modality.OPEN, DescriptorVisibilities.PROTECTED
        )
        return listOf(cloneFunction)
    }
}
