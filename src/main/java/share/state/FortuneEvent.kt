/*
 * Either a loading state holding an integer or a success holding a string.
 */
package share.state

sealed class FortuneEvent {

    data class Loading(val loading: Int = 0) : FortuneEvent()

    data class Success(val success: String) : FortuneEvent()
}
