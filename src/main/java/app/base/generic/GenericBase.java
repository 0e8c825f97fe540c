/*
 * Generic subclass of AbstractBase that adds no members of its own.
 */
package app.base.generic;

import base.AbstractBase;

public class GenericBase<T> extends AbstractBase<T> {


}
