/*
 * Tri-state flag: value starts at -1, which is neither offValue nor onValue.
 */
package app.event

class  Toggle:ModelBase {
     var value =-1

    companion object{

        val offValue = 0

        val onValue = 1
    }
}
