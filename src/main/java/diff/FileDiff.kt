/*
 * Holds the result of comparing two named files, including the difference count.
 */
package diff

class FileDiff(
    val identical: Boolean,
    val leftFile: String,
    val rightFile: String,
    val diffCount: Int,
)
