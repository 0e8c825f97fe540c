/*
 * Base event holding a nullable key and code; the key-only constructor sets code to 0.
 */
package de

abstract class Event {
    var key: String?
    var code: Int?

    constructor() : this(null)

    constructor(key: String?) : this(key, 0)

    constructor(key: String? = null, code: Int? = null) {
        this.key = key
        this.code = code
    }
}
