package app.event

/**
 * Marks what raises player and skin events (skins, hosts); events carry it as their owner.
 */
interface EventOwner
