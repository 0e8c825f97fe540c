package app.logger

/** Log levels of the Koin logger (Logger, PrintLogger, SilentLogger), lowest first; NONE lets nothing through. */
enum class Level {
    DEBUG, INFO, ERROR, NONE
}
