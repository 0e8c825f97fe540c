// Stand-in for uCrop (com.yalantis.ucrop, com.github.yalantis:ucrop, not served): what the crop fragment reports to its activity.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
