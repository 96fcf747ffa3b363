package app.log

object UrlQueryParser {

    fun findQueryParam(url: String, findKey: String): String? {

        // The URL is split on "?" and "&". A segment matches when it holds exactly one "=", e.g.
        // "p?x=1" gives "1".
        for (keyValue in url.split("?", "&")) {
            val pairs = keyValue.split("=")

            if (pairs.size == 2) {
                val key = pairs[0]
                val value = pairs[1]

                if (findKey == key) {
                    return value
                }
            }
        }
        return null
    }
}
