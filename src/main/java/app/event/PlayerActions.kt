package app.event

/*
 * The player's action events (player.PlayerController2 subscribes to them), as
 * control.PlayerController's callers mean them: pauseAction Pause (pause), startAction Start (play a
 * paused audio), stopAction Pre and playAction Next (the audio player's previous and next buttons) and
 * resetAll its Resume (play on).
 */

class Resume : ModelBase
class Stop : ModelBase
class Reset : ModelBase
class ResumeConditional : ModelBase

/** The touch event under the name the follow-sing page gives it (codes as in TouchEvent, e.g. -4011). */
typealias PlayerReceiverEvent = TouchEvent

/** A player as event owner, the name ByteDancePlayer gives it (its siblings implement EventOwner). */
typealias IPlayer = EventOwner
