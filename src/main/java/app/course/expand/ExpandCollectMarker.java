/*
 * Declares no members, so implementing it only tags a type.
 */
package app.course.expand;

public interface ExpandCollectMarker {
}
