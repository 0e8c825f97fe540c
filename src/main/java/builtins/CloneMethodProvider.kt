package builtins

import annotations.AnnotationSet
import descriptorimpl.FunctionImpl
import descriptors.AccessLevels
import descriptors.ClassDescription
import descriptors.FunctionDescription
import descriptors.MemberDescription
import descriptors.ModalityKind
import descriptors.SourceInfo
import descriptorutil.DescriptorHelpers
import names.SymbolName
import scopes.FixedFunctionsScope
import storage.StorageProvider

/**
 * Scope holding one function, clone, for containingClass.
 */
internal class CloneMethodProvider(storageManager: StorageProvider, containingClass: ClassDescription) :
    FixedFunctionsScope(storageManager, containingClass) {
    companion object CloneCompanion {
        val CLONE_NAME: SymbolName = SymbolName.identifier("clone")
    }
    /**
     * Builds a new descriptor on every call rather than caching one.
     */
    override fun getfunctions(): List<FunctionDescription> {
        val cloneFunction = FunctionImpl.create(
            containingClass, AnnotationSet.EMPTY, CLONE_NAME, MemberDescription.Kind.DECLARATION, SourceInfo.NONE
        )
        // Declared open and protected, returning the baseType() of the containing class's types,
        // with the containing class's this receiver.
        cloneFunction.initialize(
            null, containingClass.thisReceiver(), emptyList(), emptyList(),
            DescriptorHelpers.typesOf(containingClass).baseType(), ModalityKind.OPEN, AccessLevels.PROTECTED
        )
        return listOf(cloneFunction)
    }
}
