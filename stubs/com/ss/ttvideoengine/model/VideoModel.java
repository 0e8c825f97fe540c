// Stand-in for Volcengine TTSDK / TTVideoEngine (com.ss.ttvideoengine, not served): the video info fetched for a vid (never fetched here).
package com.ss.ttvideoengine.model;

public class VideoModel {
}
