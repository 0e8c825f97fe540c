package app.resolve.scope

import app.source.lookup.LookupLocation
import cache.JavaResolverCache
import descriptors.ClassDescriptor
import javastructure.JavaClass
import javastructure.JavaClassOrigin
import packages.PackageFragmentProvider

class JavaClassResolver(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {

    /**
     * 解析的类
     */
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // Source classes come only from the cache. A miss returns null without trying the package
        // lookup.
        if (fqName != null && javaClass.origin === JavaClassOrigin.SOURCE) {
            return javaResolverCache.getClassResolvedFromSource(fqName)
        }
        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            // Nested classes are found through their resolved outer class. The result is null if
            // the outer class is unresolved or the classifier isn't a ClassDescriptor.
            return resolveClass(outerClass)?.unsubstitutedInnerClassesScope
                ?.getContributedClassifier(
                    javaClass.name,
                    LookupLocation.FROM_JAVA_LOADER
                ) as? ClassDescriptor?
        }
        if (fqName == null) {
            return null
        }
        // Only the first fragment of the parent package is searched.
        val findClassData = packageFragmentProvider.getPackageFragments(
            fqName.parent()
        ).firstOrNull()
        return findClassData?.findClassifier(javaClass)
    }
}
