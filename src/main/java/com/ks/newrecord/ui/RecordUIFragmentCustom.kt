/*
 * Record screen fragment that inflates fragment_record_with_ui and caches findViewById results in
 * a map keyed by view id. The map is created on first lookup and emptied in onDestroyView, so
 * lookups after the view is recreated search the new hierarchy. newInstance stores the given
 * config, which may be null, under "KEY_ARGUMENT" in the arguments bundle.
 */
package com.ks.newrecord.ui

import android.os.Bundle
import android.view.View
import com.ks.newrecord.config.CameraCustomConfig
import com.ks.recordvideo.R

class RecordUIFragmentCustom : RecordUIFragment() {

    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache!!.clear()
        }
    }

    fun getCachedView(id: Int): View? {
        if (this.viewCache == null) {
            this.viewCache = java.util.HashMap()
        }
        var view: View? = this.viewCache!![id]
        // A null result is stored too, but since get returns null for it, a missing id is searched
        // again on every call.
        if (view == null) {
            val theView = this.view ?: return null
            view = theView.findViewById(id)
            this.viewCache!!.put(id, view)
        }
        return view
    }

    override fun getLayoutId(): Int = R.layout.fragment_record_with_ui

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        @JvmStatic
        fun newInstance(config: CameraCustomConfig?): RecordUIFragmentCustom {
            val fragment = RecordUIFragmentCustom()
            val args = Bundle()
            args.putSerializable("KEY_ARGUMENT", config)
            fragment.arguments = args
            return fragment
        }
    }
}
