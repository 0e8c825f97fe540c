package bus

/**
 * The subscriber mark of the event bus behind bus.EventHub (greenrobot's).
 */
typealias Subscribe = org.greenrobot.eventbus.Subscribe
