/*
 * Every method takes the class being resolved; the name methods return lists, while the three
 * collect methods append descriptors to a collection the caller owns, so several scopes can fill
 * one result.
 */
package app.resolve.scope

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Extra members a scope adds to a class (what CompositeScope joins): names, then the descriptors.
 */
interface ClassScope {
    fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name>
    fun getVariableNames(thisDescriptor: ClassDescriptor): List<Name>
    fun collectFunctions(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<CallableDescriptor>)
    /**
     * Unlike the other two collect methods, this one takes no name and fills a MutableList.
     */
    fun collectClassDescriptors(thisDescriptor: ClassDescriptor, result: MutableList<ClassifierDescriptor>)
    fun collectVariables(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<CallableDescriptor>)
}
