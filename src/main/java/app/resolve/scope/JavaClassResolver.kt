/*
 * Finds the ClassDescriptor for a Java class by trying, in order, the cache of classes resolved
 * from source, the inner-class scope of its resolved outer class, and the package fragment for its
 * package. The first branch that applies decides the result.
 */
package app.resolve.scope

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment

class JavaClassResolver(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {

    /**
     * 解析的类
     */
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // A named class of source origin is answered only from the cache, and a null from the
        // cache is returned without trying the other paths.
        if (fqName != null && javaClass.lightClassOriginKind === LightClassOriginKind.SOURCE) {
            return javaResolverCache.getClassResolvedFromSource(fqName)
        }
        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            // A nested class recurses up to its outermost class, then looks up its simple name in
            // each outer class's inner-classes scope. A null anywhere along the chain, or a
            // classifier that is not a ClassDescriptor, gives null.
            return resolveClass(outerClass)?.unsubstitutedInnerClassesScope
                ?.getContributedClassifier(
                    javaClass.name,
                    NoLookupLocation.FROM_JAVA_LOADER
                ) as? ClassDescriptor?
        }
        if (fqName == null) {
            return null
        }
        // Only the first fragment of the parent package is consulted; for a.b.C that is the first
        // fragment of a.b.
        val findClassData = packageFragmentProvider.getPackageFragments(
            fqName.parent()
        ).firstOrNull()
        return (findClassData as? LazyJavaPackageFragment)?.`findClassifierByJavaClass$descriptors_jvm`(javaClass)
    }
}
