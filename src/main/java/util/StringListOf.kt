package util

/**
 * The non-empty strings, in their order.
 */
fun stringListOf(vararg strings: String): List<String> = strings.filter { it.isNotEmpty() }
