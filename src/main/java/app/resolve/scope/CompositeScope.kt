/*
 * Combines several ClassScope instances into one by forwarding each query to every inner scope, in
 * list order.
 */
package app.resolve.scope

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * 聚合组合
 */
class CompositeScope(inner: List<ClassScope>) : ClassScope {
    val scopes = inner
    /**
     * Names are appended scope by scope with no removal of duplicates, so a name offered by two
     * scopes appears twice. An empty scope list gives an empty list.
     */
    override fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name> {
        val list = ArrayList<Name>()
        scopes.forEach {
            list.addAll(it.getFunctionNames(thisDescriptor))
        }
        return list
    }

    override fun getVariableNames(thisDescriptor: ClassDescriptor): List<Name> {
        val list = ArrayList<Name>()
        scopes.forEach {
            list.addAll(it.getVariableNames(thisDescriptor))
        }
        return list
    }

    /**
     * Every inner scope adds into the same result collection, so later scopes run after earlier
     * ones have added their matches, and nothing here filters duplicates.
     */
    override fun collectFunctions(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<CallableDescriptor>) {
        scopes.forEach {
            it.collectFunctions(thisDescriptor, name, result)
        }
    }

    override fun collectClassDescriptors(thisDescriptor: ClassDescriptor, result: MutableList<ClassifierDescriptor>) {
        scopes.forEach {
            it.collectClassDescriptors(thisDescriptor, result)
        }
    }

    override fun collectVariables(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<CallableDescriptor>) {
        scopes.forEach {
            it.collectVariables(thisDescriptor, name, result)
        }
    }
}
