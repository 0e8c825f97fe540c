package app.span

import android.content.Context
import android.graphics.Bitmap
import android.text.style.ImageSpan

/**
 * An icon set into text, aligned as [verticalAlignment] says (ImageSpan.ALIGN_BOTTOM and the like).
 */
class IconImageSpan(context: Context, bitmap: Bitmap, verticalAlignment: Int) :
    ImageSpan(context, bitmap, verticalAlignment)
