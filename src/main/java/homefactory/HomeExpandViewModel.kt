package homefactory

/**
 * The home expand tab's view model.
 */
interface HomeExpandViewModel
