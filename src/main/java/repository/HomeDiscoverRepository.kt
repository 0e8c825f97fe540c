package repository

/**
 * The repository the discover tab's view model reads.
 */
typealias HomeDiscoverRepository = home.repository.HomeRepositoryImpl
