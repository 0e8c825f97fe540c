/*
 * Defines integer codes for the kind of network connection. They are the return values of
 * NetworkUtils.getNetworkType and are marked with the source-only NetworkType annotation. Codes
 * below 0x100 cover no network, mobile and unknown, and codes from 0x101 name a concrete link
 * type. The nested NetworkTypeValues class repeats the same values as static fields and is
 * reachable through DEFAULT.
 */
package app.net;

import org.jetbrains.annotations.NotNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.TYPE, kotlin.annotation.AnnotationTarget.PROPERTY, kotlin.annotation.AnnotationTarget.TYPE_PARAMETER})
public @interface NetworkType {

    // Fields declared in an annotation type are implicitly public static final, so these work as
    // plain int constants in switch cases.
    int NETWORK_NO = 0x000;
    int NETWORK_MOBILE = 0x001;
    int NETWORK_UNKNOWN = 0x002;
    int NETWORK_WIFI = 0x101;
    int NETWORK_2G = 0x102;
    int NETWORK_3G = 0x103;
    int NETWORK_4G = 0x104;
    int NETWORK_5G = 0x105;
    int NETWORK_ETHERNET = 0x106;


    @NotNull NetworkTypeValues DEFAULT = NetworkTypeValues.INSTANCE;
    final class NetworkTypeValues {
        public static final int NETWORK_NO = 0x000;
        public static final int NETWORK_MOBILE = 0x001;
        public static final int NETWORK_UNKNOWN = 0x002;
        public static final int NETWORK_WIFI = 0x101;
        public static final int NETWORK_2G = 0x102;
        public static final int NETWORK_3G = 0x103;
        public static final int NETWORK_4G = 0x104;
        public static final int NETWORK_5G = 0x105;
        public static final int NETWORK_ETHERNET = 0x106;

        public static final NetworkTypeValues INSTANCE = new NetworkTypeValues();

        public NetworkTypeValues() {
        }
    }
}
