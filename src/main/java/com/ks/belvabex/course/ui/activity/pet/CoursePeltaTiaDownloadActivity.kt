/*
 * Hosts a navigation host fragment for downloading new pet resources and builds its graph at
 * runtime before any screen is shown. In initListeners the graph is inflated, its start screen is
 * chosen by connection type, and the launch intent's resource list and download type are attached
 * as graph arguments. Only then is the graph assigned to the controller, so the start screen
 * receives those arguments. Closing uses a bottom slide animation, and up navigation is delegated
 * to the same controller.
 */
package com.ks.belvabex.course.ui.activity.pet

import android.graphics.Color
import androidx.navigation.NavArgument
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.util.isMobile
import app.util.isWifiConnected
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.R
import com.ks.belvabex.course.databinding.CourseActivityPetResourceDownloadBinding
import com.ks.belvabex.course.model.bean.PeltaTiaBean

/**
 * 下载新宠物所需资源界面
 */
class CoursePeltaTiaDownloadActivity :
    AbsActivity<CourseActivityPetResourceDownloadBinding, EmptyViewModel>() {

    /**
     * Starts empty and is replaced by the intent list in initListeners, where it also becomes the
     * default value of the graph argument.
     */
    private var peltaTiaList: ArrayList<PeltaTiaBean> = arrayListOf()
    override fun initView2() {

    }

    override fun initListeners() {

        val navHostFragment =
            supportFragmentManager
                .findFragmentById(com.ks.belvabex.course.R.id.pet_nav_host_fragment) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater

        val graph = inflater.inflate(com.ks.belvabex.course.R.navigation.course_pet_source_download)
        // Mobile is checked first, so it wins if both checks pass; if neither passes, the start
        // screen declared in the navigation resource is kept.
        when {

            this@CoursePeltaTiaDownloadActivity.isMobile() -> {

                graph.setStartDestination(com.ks.belvabex.course.R.id.course_pet_source_download_mobile)
            }


            this@CoursePeltaTiaDownloadActivity.isWifiConnected() -> {
                graph.setStartDestination(com.ks.belvabex.course.R.id.course_pet_source_download_wifi)
            }

        }
        // 添加参数
        peltaTiaList =
            intent.getParcelableArrayListExtra("pet_source_data_list") ?: arrayListOf()
        // 将集合传递到导航图中
        graph.addArgument(
            "pet_source_data_list",
            NavArgument.Builder().setDefaultValue(peltaTiaList) // 设置默认值为petSourceList
                .build()
        )

        // 将下载类型传递到导航图中
        val peltaTiaDownloadType = intent.getIntExtra("pet_source_download_type", 0)
        graph.addArgument(
            "pet_source_download_type",
            NavArgument.Builder().setDefaultValue(peltaTiaDownloadType)
                .build()
        )

        // Must come after the addArgument calls, because assigning the graph navigates to the
        // start screen, which reads these default values.
        navHostFragment.navController.graph = graph
    }

    override fun initData2() {
        setStatusBarColor(Color.parseColor("#99000000"))
    }

    override fun finish() {
        super.finish()
        //使用底部进出动画
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
    }


    override fun onSupportNavigateUp(): Boolean {
        //返回

        return Navigation
            .findNavController(this, com.ks.belvabex.course.R.id.pet_nav_host_fragment)
            .navigateUp()
    }
}
