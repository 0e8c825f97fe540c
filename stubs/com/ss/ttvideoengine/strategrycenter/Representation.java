// Stand-in for Volcengine TTSDK / TTVideoEngine (com.ss.ttvideoengine, not served): one stream representation of a media.
package com.ss.ttvideoengine.strategrycenter;

public class Representation {
}
