package app.common

/** The result of HHDoctor.login / loginForThirdId: IM logged in, or the reason it failed. */
interface LoginCallback {
    fun onSuccess()

    fun onFailure(message: String?) {
    }
}
