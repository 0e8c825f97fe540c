/*
 * Holds the optional album for an audio row; null clears that row.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import com.ks.belvabex.home.model.bean.AlbumInfo

data class HomePlanTypeDefaultAudioVo(val album: AlbumInfo?)
