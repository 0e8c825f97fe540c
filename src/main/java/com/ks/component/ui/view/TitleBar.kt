/*
 * A title bar that inflates its layout into itself and is configured from XML attributes. The
 * constructor reads every attribute into read-only fields, then calls initViews. initViews finds
 * the child views and applies the title style, back icon and background. It then shows either the
 * right text or the right image, never both. The setters change the child views directly, so they
 * rely on initViews having run.
 */
package com.ks.component.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util.dp2px
import com.ks.component.ui.R

class TitleBar : FrameLayout {
    private lateinit var fl_back: FrameLayout
    private lateinit var tv_title: TextView
    private lateinit var iv_back: ImageView
    private lateinit var fl_root: FrameLayout
    private lateinit var rightLayout: FrameLayout
    private lateinit var iv_right: ImageView
    private lateinit var tv_right: TextView

    /**
     * Codes for the right-hand view type. The bar_right_view attribute defaults to 0x02, which
     * shows text, and any other value shows the image.
     */
    private val rightViewText = 0x02
    private val rightViewImage = 0x01
    private val title: String?
    private val titleColor: Int
    private val titleSize: Int
    private val titleBold: Boolean
    private val backIconRes: Int
    private val rightIconRes: Int?
    private val rightText: String?
    private val rightTextColor: Int
    private val rightViewType: Int
    private val backgroundRes: Int

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)

        this.title = array.getString(R.styleable.TitleBar_bar_title)
        // Colors are stored as resource ids and resolved later with getColor. getResourceId
        // returns the default for a value that is not a resource reference, so a literal color
        // falls back to the default.
        this.titleColor =
            array.getResourceId(R.styleable.TitleBar_bar_title_color, R.color.ui_color_4a4a4a)
        this.titleSize =
            array.getDimensionPixelSize(
                R.styleable.TitleBar_bar_title_size,
                dp2px(17)
            )
        this.titleBold = array.getBoolean(R.styleable.TitleBar_bar_title_is_bold, true)
        this.backIconRes = array.getResourceId(R.styleable.TitleBar_bar_back_icon, R.drawable.icon_return_3x)
        // 0 means no right icon was given, in which case initViews leaves the layout's own image
        // in place.
        this.rightIconRes = array.getResourceId(R.styleable.TitleBar_bar_right_icon, 0)
        this.rightText = array.getString(R.styleable.TitleBar_bar_right_text)
        this.rightTextColor =
            array.getResourceId(R.styleable.TitleBar_bar_right_text_color, R.color.ui_color_4a4a4a)

        this.rightViewType = array.getInt(R.styleable.TitleBar_bar_right_view, 0x02)
        this.backgroundRes =
            array.getResourceId(R.styleable.TitleBar_bar_background, R.color.ui_color_ffffff)
        array.recycle()


        // This must run last, after every field above is set, because initViews reads them and
        // assigns the lateinit views that the setters use.
        initViews()

    }

    fun initViews() {
        LayoutInflater.from(context)
            .inflate(R.layout.home_layout_tool_bar, this)
        fl_back = findViewById(R.id.fl_back)
        rightLayout = findViewById(R.id.fl_right)
        iv_back = findViewById(R.id.iv_back)
        tv_title = findViewById(R.id.tv_title)
        fl_root = findViewById(R.id.fl_root)
        iv_right = findViewById(R.id.iv_right)
        tv_right = findViewById(R.id.tv_right)

        tv_title.run {
            // When no title is given, none of the size, color or bold settings are applied either,
            // so the layout's own title styling stays.
            this@TitleBar.title?.let {
                text = it
                setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
                setTextColor(this@TitleBar.context.resources.getColor(titleColor))
                typeface = Typeface.defaultFromStyle(if (titleBold) Typeface.BOLD else Typeface.NORMAL)
            }
        }

        iv_back.run {
            setImageResource(backIconRes)
        }

        fl_root.run {
            setBackgroundResource(backgroundRes)
        }

        if (rightViewType == rightViewText) {
            tv_right.run {
                text = rightText
                visibility = View.VISIBLE
                setTextColor(this@TitleBar.context.resources.getColor(rightTextColor))
            }
            iv_right.run {
                visibility = View.GONE
            }
        } else {
            tv_right.run {
                visibility = View.GONE
            }
            iv_right.run {
                visibility = View.VISIBLE
                if (rightIconRes != null && rightIconRes != 0) {
                    setImageResource(rightIconRes)
                }
            }
        }

        // Only an Activity context gets back handling. Any other context makes the click do
        // nothing.
        fl_back.setOnClickListener {
            if (context is Activity) {
                (context as Activity).onBackPressed()
            }
        }

    }

    fun getRIGHT_VIEW_IMAGE(): Int {
        return rightViewImage
    }

    fun getRIGHT_VIEW_TEXT(): Int {
        return rightViewText
    }

    fun setBackIconRes(backIcon: Int) {
        iv_back.setImageResource(backIcon)
    }

    fun setRightIconRes(rightIcon: Int) {
        iv_right.setImageResource(rightIcon)
    }

    /**
     * This only changes the text, so the text is seen only when the bar was built with the text
     * right view type.
     */
    fun setrightText(text:String){
        tv_right.text = text
    }

}
