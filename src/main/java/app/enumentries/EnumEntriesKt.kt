package app.enumentries

/**
 * Returns a new instance of the [EnumEntries] collection initialized with the given entries.
 */
@SinceKotlin("1.8")
@PublishedApi
internal fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntries<E> = EnumEntryList(entries)

/**
 * The provider is called immediately and once, when this function runs.
 */
@SinceKotlin("1.8")
@PublishedApi
internal fun <E : Enum<E>> enumEntriesFromProvider(entriesProvider: () -> Array<E>): EnumEntries<E> =
    EnumEntryList(entriesProvider())

@SinceKotlin("2.0")
@Suppress("NOTHING_TO_INLINE")
public inline fun <T : Enum<T>> emptyEnumEntries(): EnumEntries<T> = throw NotImplementedError()
