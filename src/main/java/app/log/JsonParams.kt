/*
 * Subclasses convert themselves to and from a JSONObject, and create and toMap build on that pair
 * in opposite directions.
 */
package app.log

import org.json.JSONObject

abstract class JsonParams {

    abstract fun toJson(): JSONObject

    abstract fun fromJson(json: JSONObject)

    companion object {
        fun <T : JsonParams> create(jsonObject: JSONObject?, clz: Class<T>): T? {
            if (jsonObject != null) {
                // The class passed in needs a public no-argument constructor; a null JSONObject
                // returns null instead.
                val instance = clz.getConstructor().newInstance()
                instance.fromJson(jsonObject)
                return instance
            }
            return null
        }
    }


    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        val json = toJson()
        val keys = with(json) {
            val it = this.keys()
            it
        }

        for (key in keys) {
            // Each value is stored as its toString text, so nested objects appear as JSON strings.
            map[key] = json.get(key).toString()
        }

        return map
    }
}
