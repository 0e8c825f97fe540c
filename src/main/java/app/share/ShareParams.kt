/*
 * Models share requests as an abstract base holding the fields common to every share: activity,
 * title, description, image, url and a @Platform integer shareType. Each nested subclass fixes
 * shareType to its own constant and adds its own payload fields, so a consumer can tell requests
 * apart by either value. No subclass constructor forwards activity, so it starts null and must be
 * assigned afterwards through its var.
 */
package app.share

import android.app.Activity
import android.graphics.Bitmap

/**
 * Common parameters of a share request; [shareType] tells which kind of share it is.
 */
abstract class ShareParams(

    var activity: Activity? = null,
    var title: String? = null,
    var description: String? = null,
    var image: Bitmap? = null,
    var url: String? = null,
    @Platform
    val shareType: Int
){

    /**
     * Only shareType 16 reaches the base, so title, description, image and url also start null
     * here and text is the sole payload until the inherited vars are set.
     */
    class TextShareParams(var text:String
    ) : ShareParams(shareType = 16)

    /**
     * shareType 17; name, bitmap and data are separate from the inherited image, so the base image
     * and this bitmap may hold different values.
     */
    class ImageShareParams(
        var name: String? = null,
        var bitmap: Bitmap? = null,
        var data: ByteArray? = null,
        title: String? = null,
        description: String? = null,
        image: Bitmap? = null,
        url: String? = null
        ) : ShareParams(title = title, description = description,image = image ,url = url,shareType = 17)

    /**
     * This has the same fields as MiniAppShareParams. Only shareType, 22 against 18, tells the two
     * apart.
     */
    class WeappShareParams(var userName :String? = null,
                           var path :String? = null,
                           title: String? = null,
                           description: String? = null,
                           image: Bitmap? = null,
                           url: String? = null) : ShareParams(title = title, description = description,image = image ,url = url,shareType = 22)

    /**
     * shareType 18, with the same fields as the type-22 class above.
     */
    class MiniAppShareParams(var userName :String? = null,
                             var path :String? = null,
                             title: String? = null,
                             description: String? = null,
                             image: Bitmap? = null,
                             url: String? = null) : ShareParams(title = title, description = description,image = image ,url = url,shareType = 18)

    /**
     * shareType 20; every argument has a default, so it can be built with none.
     */
    class ContentShareParams(var content: String? = null,
                             title: String? = null,
                             description: String? = null,
                             image: Bitmap? = null,
                             url: String? = null
    ) : ShareParams(title = title, description = description,image = image,url = url,shareType = 20)

    /**
     * shareType 19; pageUrl is required and non-null, distinct from the optional inherited url.
     */
    class PageUrlShareParams(var pageUrl: String,
                             title: String? = null,
                             description: String? = null,
                             image: Bitmap? = null,
                             url: String? = null
                                  ) : ShareParams(title = title, description = description,image = image,url = url,shareType = 19)

    /**
     * shareType 21; programId is required, and userName and path must be passed explicitly though
     * nullable, while type defaults to 0.
     */
    class MiniProgramShareParams(var programId: String,
                                 var userName :String?,
                                 var path :String?,
                                 var type: Int? = 0,
                                 title: String? = null,
                                 description: String? = null,
                                 image: Bitmap? = null,
                                 url: String? = null
                                 ) : ShareParams(title = title, description = description,image = image,url = url,shareType = 21)

}
