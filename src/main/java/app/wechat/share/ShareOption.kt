/*
 * Sealed share options with a single Default case, the Builder's fallback.
 */
package app.wechat.share

sealed class ShareOption {
    object Default : ShareOption()
}
