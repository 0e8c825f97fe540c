// Stand-in for SVGAPlayer's parsed animation (com.github.yyued:SVGAPlayer-Android, not served); never
// produced here, as nothing is rendered.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private SVGAVideoEntity() {
    }
}
