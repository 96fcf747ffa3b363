/*
 * Closed set of six content kinds that ShareRequest maps to executors.
 */
package app.wechat.share

sealed class ShareType {
    object Image : ShareType()
    object Video : ShareType()
    object Webpage : ShareType()
    object Text : ShareType()
    object MiniProgram : ShareType()
    object Music : ShareType()
}
