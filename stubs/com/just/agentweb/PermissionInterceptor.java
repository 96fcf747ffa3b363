// Stands in for AgentWeb's PermissionInterceptor (com.just.agentweb): no permissions are asked.
package com.just.agentweb;

public interface PermissionInterceptor {
}
