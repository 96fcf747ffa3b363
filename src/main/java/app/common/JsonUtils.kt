/*
 * Converts between JSON text and objects using two Gson instances: a configured one for
 * serializing and for whole lists, and a default one for items taken from a keyed array. Each
 * method catches exceptions, prints the stack trace and returns an empty list or "{}" instead of
 * throwing.
 */
package app.common

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.Expose
import java.lang.reflect.Type

object JsonUtils {
    private val gson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .setExclusionStrategies(GsonExclusionStrategy())
        .create()
    private val plainGson: Gson = Gson()

    class GsonExclusionStrategy : ExclusionStrategy {
        // Skips every field that carries @Expose, and skips any class whose simple name starts
        // with Collect.
        override fun shouldSkipField(attributes: FieldAttributes): Boolean = attributes.getAnnotation(Expose::class.java) != null
        override fun shouldSkipClass(clazz: Class<*>): Boolean = clazz.simpleName.startsWith("Collect")
    }

    fun <K> parseList(json: String?, key: String?, clazz: Class<K>?): List<K> {
        val list = ArrayList<K>()
        try {
            val jsonObject: JsonObject = JsonParser.parseString(json).asJsonObject
            // Example: for {"items":null}, or an object without "items", the empty list comes back
            // before parsing; a root that is not an object throws and is caught.
            if (jsonObject.isJsonNull || !jsonObject.has(key) || jsonObject.get(key).isJsonNull) return list
            val array = jsonObject.getAsJsonArray(key)
            for (data in array) {
                // Items are parsed with plainGson, so the Expose and Collect exclusions don't
                // apply here.
                list.add(plainGson.fromJson(data, clazz))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }


    fun toJson2(data: Any?): String {
        try {
            return gson.toJson(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "{}"
    }

    // Parses a JSON array into a list of the given type; an empty list on failure
    fun <T> fromJsonList(json: String?, type: Type?): List<T> {
        var list: List<T> = ArrayList()
        try {
            gson?.let {
                list = it.fromJson(json, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }
}
