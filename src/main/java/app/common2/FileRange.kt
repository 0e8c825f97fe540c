/*
 * Holds two read-only File references, from and end, unchecked.
 */
package app.common2

import java.io.File

public class FileRange(val from: File, val end: File) {
}
