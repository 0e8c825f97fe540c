package app.event

/**
 * Marks the action events sent through the event hub (Toggle, the empty and holder models).
 */
interface ModelBase
