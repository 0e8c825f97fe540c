package app.enumentries

/**
 * The entries of an enum class as a list (what EnumEntryList holds and enumEntriesOf returns).
 */
interface EnumEntries<E : Enum<E>> : List<E>
