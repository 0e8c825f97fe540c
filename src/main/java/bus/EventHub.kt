package bus

/**
 * The event bus behind app.events.EventBus (greenrobot's).
 */
typealias EventHub = org.greenrobot.eventbus.EventBus
