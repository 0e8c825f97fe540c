// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served): told when a header's
// finish animation ends.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
