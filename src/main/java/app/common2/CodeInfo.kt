/*
 * Pairs an integer code with a text string, both read-only.
 */
package app.common2

public class CodeInfo(val code: Int, val info: String) {
}
