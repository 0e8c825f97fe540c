// Stand-in for the Skeleton library's SkeletonScreen (com.ethanhua.skeleton, not served): a placeholder
// screen that can be shown and hidden.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
