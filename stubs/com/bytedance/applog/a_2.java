// Stands in for the AppLog analytics SDK's config type that app.analytics.HeaderProvider builds headers from; nothing reads it here.
package com.bytedance.applog;

public class a_2 {
}
