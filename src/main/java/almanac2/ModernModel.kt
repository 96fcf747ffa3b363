/*
 * Groups eleven nullable lists of title/content items. In this file, only the nested item type
 * defines value equality, so list comparisons rely on ModernItem's equals element by element.
 */
package almanac2

import app.almanac.db2.Entity2

class ModernModel : Entity2() {

    var suitables: List<ModernItem>? = null
    var lucky: List<ModernItem>? = null
    var fortunes: List<ModernItem>? = null
    var horoscopes: List<ModernItem>? = null
    var clashes: List<ModernItem>? = null
    var gods: List<ModernItem>? = null
    var hazards: List<ModernItem>? = null
    var directions: List<ModernItem>? = null
    var tips: List<ModernItem>? = null
    var auspicious: List<ModernItem>? = null
    var festivals: List<ModernItem>? = null


    class ModernItem {
        var title: String? = null
        var content: String? = null

        override fun equals (other: Any ?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ModernItem

            if (title != other.title) return false
            if (content != other.content) return false

            return true
        }

        /**
         * For example, title null and content "a" give 31 * 0 + 97 = 97, the same as any other
         * item holding those two values.
         */
        override fun hashCode (): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (content?.hashCode() ?: 0)
            return result
        }
    }
}
