package app.belvabex

/** The child's sex as the account stores it (user.sex): 0 not given, 1 boy, 2 girl. */
object UserSex {
    enum class SexType(val value: Int) {
        UnKonwn(0),
        Boy(1),
        Girl(2)
    }
}
