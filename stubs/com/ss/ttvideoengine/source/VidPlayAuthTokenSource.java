// Stand-in for Volcengine TTSDK / TTVideoEngine (com.ss.ttvideoengine, not served): a vid with its play-auth token.
package com.ss.ttvideoengine.source;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.strategy.source.StrategySource;

public class VidPlayAuthTokenSource implements StrategySource {
    public final String vid, playAuthToken, encodeType;
    public final Resolution resolution;

    VidPlayAuthTokenSource(Builder b) {
        vid = b.vid;
        playAuthToken = b.playAuthToken;
        encodeType = b.encodeType;
        resolution = b.resolution;
    }

    public static class Builder {
        String vid, playAuthToken, encodeType;
        Resolution resolution;

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder setPlayAuthToken(String token) {
            playAuthToken = token;
            return this;
        }

        public Builder setEncodeType(String encodeType) {
            this.encodeType = encodeType;
            return this;
        }

        public Builder setResolution(Resolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public VidPlayAuthTokenSource build() {
            return new VidPlayAuthTokenSource(this);
        }
    }
}
