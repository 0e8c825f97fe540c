package media

/**
 * One player kernel offered to the plan config: its plan id, the class that implements it and a
 * name for logs.
 */
data class PlayerEntry(val id: Int, val className: String, val name: String)
