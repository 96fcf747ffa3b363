package app.wechat.share

/** What became of a share, as the screens show it. */
sealed class ShareEvent(val message: String) {
    class Success(message: String) : ShareEvent(message)
    class Failure(message: String) : ShareEvent(message)
    class Message2(message: String) : ShareEvent(message)
}
