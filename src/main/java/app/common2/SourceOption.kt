/*
 * Pairs a source string with an enabled flag, both read-only.
 */
package app.common2

public class SourceOption(
    public val source: String,
    public val enabled: Boolean
) {
}
