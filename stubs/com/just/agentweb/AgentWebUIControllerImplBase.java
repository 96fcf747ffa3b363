// Stands in for AgentWeb's AgentWebUIControllerImplBase (com.just.agentweb): no dialogs of its own.
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
}
