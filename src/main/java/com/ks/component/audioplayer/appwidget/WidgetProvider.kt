package com.ks.component.audioplayer.appwidget

import android.appwidget.AppWidgetProvider

/**
 * 播放器桌面小部件。KsPlayerService 把播放开始、暂停、完成的广播直接交给它的 onReceive。
 */
class WidgetProvider : AppWidgetProvider()
