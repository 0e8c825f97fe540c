/*
 * Pairs a converter from one serializable item type to another with the factory that builds view
 * holders for the converted type.
 */
package carbon.recycler;

import java.io.Serializable;

import adapter.ItemConverter;

public class ConverterBinding<TypeFrom extends Serializable, TypeTo extends Serializable> {
    public ItemConverter<TypeFrom, TypeTo> converter;
    public ViewHolderFactory<TypeTo> factory;
    public ConverterBinding(ItemConverter<TypeFrom, TypeTo> converter, ViewHolderFactory<TypeTo> factory) {
        this.converter = converter;
        this.factory = factory;
    }
}
