/*
 * Moves a KSVideoView between its normal parent and the activity's content frame, and sets screen
 * orientation. Window flags are left to ScreenHelper and cutout handling to NotchUtils.
 * moveToFullscreen and restoreFromFullscreen form a pair. The helpers keep no state, so the caller
 * must save the view's original parent and layout params before moving and pass them back to
 * restore.
 */
package app.display

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.event.impl.EventOwnerHolder
import com.ks.component.videoplayer.view.KSVideoView
import com.tortanix.lib.NotchUtils

class FullscreenHelper {

    companion object{

        fun onOrientationEvent(view: KSVideoView?, activity: Activity, event: EventOwnerHolder){
            view?.state
            // A dirty event picks landscape, otherwise portrait. The player view is not changed.
            if(event.dirty){
                ScreenHelper.setOrientation(activity,ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else{
                ScreenHelper.setOrientation(activity,ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }

        fun moveToFullscreen(ksVideoView: KSVideoView,activity: Activity){
            ScreenHelper.enterFullscreen(activity)

            // A view can belong to only one parent, so it is detached first. addView on a view
            // that still has a parent throws.
            val parentContainer = ksVideoView.parent as ViewGroup?

            parentContainer?.removeView(ksVideoView)

            val params= FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

            // The view is reattached to the android.R.id.content frame with MATCH_PARENT in both
            // directions, so it fills the content area.
            val container=ScreenHelper.findActivity(activity).window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
            container.addView(ksVideoView,params)
            ksVideoView.state

            //异形屏使用缺口全屏
            NotchUtils.setActivityCutoutShortEdges(activity)

        }

        fun restoreFromFullscreen(activity: Activity,ksVideoView: KSVideoView,originParent: ViewGroup,params:ViewGroup.LayoutParams?){

            ScreenHelper.exitFullscreen(activity)
            // Detaches the view from whatever holds it now, normally the content frame, before it
            // goes back to originParent with the saved params.
            val parentContainer = ksVideoView.parent as ViewGroup?
            parentContainer?.removeView(ksVideoView)
            originParent.addView(ksVideoView,params)
            ksVideoView.state
        }
    }

}
