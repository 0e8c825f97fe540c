package startup

/**
 * The startup task that sets up the router.
 */
typealias RouterInitTask = tasks.InitRouterTask
