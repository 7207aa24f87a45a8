/*
 * One process-wide token value, empty unless some code sets it.
 */
package app.video.core.user

/**
 * No sign-in exists: everything belongs to the one local user, whose token is empty.
 */
object UserManager {
    object User {
        var token: String = ""
    }
}
