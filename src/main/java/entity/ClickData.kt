package entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A list item that tells its view type (itemType); click handlers receive it in ClickParams. */
interface ClickData : MultiItemEntity
