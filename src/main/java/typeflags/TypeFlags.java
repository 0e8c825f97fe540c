/*
 * Two media type codes: image is 0, video is 1.
 */
package typeflags;

public final class TypeFlags {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
}
