/*
 * Holds a connection flag and a numeric network type, with alias getters and a mapping from type
 * codes to display labels; by default the state is connected with type 257.
 */
package app.net

class NetworkState(
    var connected:Boolean=true,
    // 257: WIFI
    var type:Int=257){

    /** The names the screens read it under. */
    val isAvailable: Boolean get() = connected
    val netType: Int get() = type
    val networkType: Int get() = type

    companion object {
        fun prepare() { }
    }

    fun getTypeName() :String{
        return when(type){
            0->"没有网络"
            1->"pinging"
            257->"WIFI"
            258->"2G"
            259->"3G"
            260->"4G"
            261->"5G"
            262->"ETHERNET"
            else-> "未知网络"
        }
    }
}
