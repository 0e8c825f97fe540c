package app.event

/*
 * The player's action events under the names the player subscribes to (player.PlayerController2),
 * as control.PlayerController's callers mean them: pauseAction A (pause), startAction B (play a
 * paused audio), stopAction C and playAction D (the audio player's previous and next buttons) and
 * resetAll its Resume (play on).
 */
typealias Next = EmptyModelD

class Resume : ModelBase
class Stop : ModelBase
class Reset : ModelBase
class ResumeConditional : ModelBase

/** The touch event under the name the follow-sing page gives it (codes as in TouchEvent, e.g. -4011). */
typealias PlayerReceiverEvent = TouchEvent

/** A player as event owner, the name ByteDancePlayer gives it (its siblings implement EventOwner). */
typealias IPlayer = EventOwner
