package com.jalvinor.ui.helper

/**
 * Holds the signed-in user; sign-in sets mUserID.
 */
class UserHelper private constructor() {
    var mUserID: String = ""

    companion object {
        val instances = UserHelper()
    }
}
