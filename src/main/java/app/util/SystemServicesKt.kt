/*
 * Exposes platform system services as nullable Context extension properties, each resolved by its
 * class through androidx getSystemService. Each property is a getter with no backing field, so
 * every read repeats the lookup. The result is null when the running platform has no service
 * registered for that class. getAnySystemService does the same lookup for any service type named
 * at the call site.
 */
package app.util

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.SearchManager
import android.app.UiModeManager
import android.app.job.JobScheduler
import android.content.ClipboardManager
import android.content.Context
import android.hardware.SensorManager
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaRouter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.PowerManager
import android.os.Vibrator
import android.os.storage.StorageManager
import android.telephony.CarrierConfigManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService

/**
 * The property is nullable because a service may be absent on some devices or API levels, so
 * callers must handle null.
 */
val Context.accessibilityManager: AccessibilityManager? get() = getSystemService()

val Context.activityManager: ActivityManager? get() = getSystemService()

val Context.alarmManager: AlarmManager? get() = getSystemService()

val Context.audioManager: AudioManager? get() = getSystemService()

val Context.batteryManager: BatteryManager? get() = getSystemService()

val Context.carrierConfigManager: CarrierConfigManager? get() = getSystemService()

val Context.clipboardManager: ClipboardManager? get() = getSystemService()

val Context.connectivityManager: ConnectivityManager? get() = getSystemService()

val Context.downloadManager: DownloadManager? get() = getSystemService()

val Context.inputMethodManager: InputMethodManager? get() = getSystemService()

val Context.jobScheduler: JobScheduler? get() = getSystemService()

val Context.keyguardManager: KeyguardManager? get() = getSystemService()

/**
 * Activity declares its own layoutInflater member, and in Kotlin a member wins over an extension,
 * so on an Activity receiver this non-null member is used instead.
 */
val Context.layoutInflater: LayoutInflater? get() = getSystemService()

val Context.locationManager: LocationManager? get() = getSystemService()

val Context.mediaRouter: MediaRouter? get() = getSystemService()

val Context.notificationManager: NotificationManager? get() = getSystemService()

val Context.powerManager: PowerManager? get() = getSystemService()

val Context.searchManager: SearchManager? get() = getSystemService()

val Context.sensorManager: SensorManager? get() = getSystemService()

val Context.storageManager: StorageManager? get() = getSystemService()

val Context.subscriptionManager: SubscriptionManager? get() = getSystemService()

/**
 * The reified type names the service class without passing a Class object; for example,
 * getAnySystemService<Vibrator>() returns the same as vibrator.
 */
inline fun <reified T : Any> Context.getAnySystemService(): T? {
    return getSystemService()
}

val Context.telephonyManager: TelephonyManager? get() = getSystemService()

val Context.uiModeManager: UiModeManager? get() = getSystemService()

val Context.vibrator: Vibrator? get() = getSystemService()

/**
 * Activity also has a windowManager member, which takes precedence over this extension when the
 * receiver is typed as an Activity.
 */
val Context.windowManager: WindowManager? get() = getSystemService()

val Context.wifiManager: WifiManager? get() = getSystemService()
