package app.belvabex

/** The child's sex as the account stores it (user.sex): 0 girl, 1 boy, 2 not given (the sign-in and person tab read it so). */
object UserSex {
    enum class SexType(val value: Int) {
        UnKonwn(2),
        Boy(1),
        Girl(0)
    }
}
