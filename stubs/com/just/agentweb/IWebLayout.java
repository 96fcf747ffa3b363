// Stands in for AgentWeb's IWebLayout (com.just.agentweb): a custom layout around the WebView (unused).
package com.just.agentweb;

public interface IWebLayout {
}
