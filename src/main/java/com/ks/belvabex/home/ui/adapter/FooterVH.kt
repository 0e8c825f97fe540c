/*
 * Footer row holder that looks up its tvFooter text view once, at construction, and exposes it so
 * the footer adapter can set its text.
 */
package com.ks.belvabex.home.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ks.belvabex.home.R

data class FooterVH(val view: View): RecyclerView.ViewHolder(view){

    private val footerText: TextView = itemView.findViewById(R.id.tvFooter)

    fun getFooterText(): TextView {
        return this.footerText
    }

}
