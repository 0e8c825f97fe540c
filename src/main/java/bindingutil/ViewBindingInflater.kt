package bindingutil

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ViewBindingInflater {
    /**
     * Inflates the ViewBinding named by the first ViewBinding type argument found up the class's
     * superclasses, through the binding class's static inflate(LayoutInflater).
     */
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflate(aClass: Class<*>, inflater: LayoutInflater): VB {
        var type: Class<*>? = aClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                for (argument in superType.actualTypeArguments) {
                    if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                        return argument.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
                    }
                }
            }
            type = type.superclass
        }
        throw IllegalStateException("no ViewBinding type argument on ${aClass.name}")
    }
}
