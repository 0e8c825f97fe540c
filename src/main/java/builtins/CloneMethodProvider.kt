/*
 * Supplies a Kotlin reflection member scope that declares one function, clone, for the given
 * class. GivenFunctionsMemberScope obtains the declared functions from computeDeclaredFunctions,
 * which creates the descriptor with no annotations and no source, initializes it, and returns it
 * in a one-element list. The storage manager and containing class are passed straight to the
 * superclass.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.storage.StorageManager as StorageProvider

internal class CloneMethodProvider(storageManager: StorageProvider, containingClass: ClassDescriptor) :
    GivenFunctionsMemberScope(storageManager, containingClass) {
    companion object CloneCompanion {
        /**
         * Single shared name for the only function this scope declares.
         */
        val CLONE_NAME: Name = Name.identifier("clone")
    }
    /**
     * Builds a new descriptor on each call; it is incomplete until initialize sets its receivers,
     * parameters, return type, modality and visibility, so it must not be returned before that
     * step.
     */
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // DECLARATION marks the function as declared in this class rather than inherited or
        // synthesized.
        val cloneFunction = SimpleFunctionDescriptorImpl.create(
            containingClass, AnnotationsImpl(emptyList()), CLONE_NAME, CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE
        )
        // Declared open and protected, returning the anyType of the containing class's builtIns,
        // with the containing class's this receiver.
        cloneFunction.initialize(
            null, containingClass.thisAsReceiverParameter, emptyList(), emptyList(), emptyList(),
            DescriptorUtilsKt.getBuiltIns(containingClass).anyType, Modality.OPEN, DescriptorVisibilities.PROTECTED
        )
        return listOf(cloneFunction)
    }

    // The library's own default for a member scope (this copy sees MemberScope without its defaults).
    override fun recordLookup(name: Name, location: LookupLocation) = MemberScope.DefaultImpls.recordLookup(this, name, location)
}
