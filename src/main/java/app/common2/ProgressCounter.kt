package app.common2

/** The pet page's star counts under the name its view model gives them: IntPair(second, first). */
typealias ProgressCounter = IntPair
