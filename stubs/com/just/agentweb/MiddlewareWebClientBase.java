// Stands in for AgentWeb's MiddlewareWebClientBase (com.just.agentweb): the WebView client of the page.
package com.just.agentweb;

public class MiddlewareWebClientBase extends WebViewClient {
}
