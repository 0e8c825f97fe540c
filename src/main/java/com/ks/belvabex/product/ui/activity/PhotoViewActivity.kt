/*
 * Full-screen image gallery reached through ARouter. It reads a list of image URI strings from the
 * "list_img" extra, shows one PhotoDraweeView per entry in a ViewPager, and keeps a position/total
 * label in the title bar in step with the selected page. The download icon passes the current
 * page's URL to downloadImage on an IO coroutine. downloadImage decodes the image, re-encodes it
 * as a JPEG in the app download directory and registers it with the media store, then the result
 * is shown as a toast on the main thread. picList is set once in initData2 and shared by the
 * adapter, the page listener and the download click.
 */
package com.ks.belvabex.product.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.product.R
import com.ks.belvabex.product.databinding.ProductActivityPhotoViewBinding
import app.util.setOnClick
import app.util.showShortToast
import diskcache.DiskManagerBase
import me.relex.photodraweeview.PhotoDraweeView
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.util.UUID

@Route(path = "/ks_belvabex_product/photo_preview")
class PhotoViewActivity : AbsActivity<ProductActivityPhotoViewBinding, EmptyViewModel>() {
    /**
     * Assigned in initData2, and every listener below reads it, so it must be set before any of
     * them runs.
     */
    private lateinit var picList: ArrayList<String>

    override fun initView2() {
    }

    override fun initData2() {
        // This is an unchecked cast, so the extra must hold an ArrayList<String>. A missing extra
        // yields null, and casting null to this non-null type throws.
        picList = intent.getSerializableExtra("list_img") as ArrayList<String>

        binding.viewPager.adapter = SamplePagerAdapter(picList, this@PhotoViewActivity)
        // The label starts at 1 because the pager opens on item 0. For example, a 5-image list
        // shows 1 of 5 through the product_image_index format.
        binding.titleBar.setrightText(getString(R.string.product_image_index, 1, picList.size))
        binding.titleBar.findViewById<View>(com.ks.component.ui.R.id.fl_back).setOnClick {
            onBackPressed()
        }

        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // position is zero-based, so the label adds one: selecting position 2 of 5 shows 3 of
            // 5.
            override fun onPageSelected(position: Int) {
                binding.titleBar.setrightText(
                    getString(
                        R.string.product_image_index,
                        position + 1,
                        picList.size
                    )
                )
            }
        })

        binding.ivDownload.setOnClickListener {
            // The URL is read on the click thread before switching to IO, so swiping to another
            // page after the click does not change which image is saved.
            val url = picList[binding.viewPager.currentItem]
            GlobalScope.launch(Dispatchers.IO) {
                val success = downloadImage(url)
                // The toast is posted on the main thread. A false result covers empty URLs,
                // undecodable data and any thrown exception alike.
                GlobalScope.launch(Dispatchers.Main) {
                    if (success) {
                        this@PhotoViewActivity.showShortToast(getString(R.string.product_image_download_success))
                    } else {
                        this@PhotoViewActivity.showShortToast(getString(R.string.product_image_download_failed))
                    }
                }
            }
        }
    }

    override fun initListeners() {

    }

    /**
     * Builds one view per page on demand. The key object the pager keeps is the view itself, which
     * is why isViewFromObject compares by identity and destroyItem removes that same view.
     */
    class SamplePagerAdapter(val picList: List<String>, val context: Context) :
        PagerAdapter() {

        override fun getCount(): Int {
            return picList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val photoView = PhotoDraweeView(context)
            // Each entry is parsed as a URI, so the list must hold URI strings the view can load.
            photoView.setPhotoUri(Uri.parse(picList[position]))
            container.addView(
                photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return photoView
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View?)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    /**
     * 下载图片
     */
    suspend fun downloadImage(imgUrl: String): Boolean {
        // An empty URL returns false without opening any connection.
        if (TextUtils.isEmpty(imgUrl)) {
            return false
        }
        // Any exception from URL parsing, the network read, the file write or the media store call
        // is printed and turned into false, so the caller only ever sees a Boolean.
        try {
            val url = URL(imgUrl)
            val `in`: InputStream = url.openStream()
            // use closes the input stream after decoding. decodeStream returns null for data it
            // cannot decode, and that ends with false before any file is written.
            val bitmap: Bitmap = `in`.use { BitmapFactory.decodeStream(it) } ?: return false
            // The random UUID name means each download creates a new file and never overwrites an
            // earlier one.
            val downloadFile = File(
                DiskManagerBase.getInstance().getDownloadDir(),
                "${UUID.randomUUID()}.jpg"
            )
            val fos =
                BufferedOutputStream(FileOutputStream(downloadFile))
            fos.use {
                // Re-encodes the image as JPEG at quality 100 whatever the source format was, so
                // the .jpg name matches the bytes written.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
            }

            // Adds the file to the media store and then asks the media scanner to index the file
            // itself.
            MediaStore.Images.Media.insertImage(
                contentResolver,
                downloadFile.absolutePath,
                "ks_course_image",
                null
            )
            val uri = Uri.fromFile(downloadFile)
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
