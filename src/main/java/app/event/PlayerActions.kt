package app.event

/*
 * The player's action events under the names the player subscribes to (player.PlayerController2);
 * the controllers send the same classes as EmptyModelA..D (control.PlayerController: pauseAction A,
 * startAction B, stopAction C, playAction D).
 */
typealias Pause = EmptyModelA
typealias Start = EmptyModelB
typealias Stop = EmptyModelC
typealias Resume = EmptyModelD

class Reset : ModelBase
class ResumeConditional : ModelBase
class Pre : ModelBase
class Next : ModelBase

/** The touch event under the name the follow-sing page gives it (codes as in TouchEvent, e.g. -4011). */
typealias PlayerReceiverEvent = TouchEvent

/** A player as event owner, the name ByteDancePlayer gives it (its siblings implement EventOwner). */
typealias IPlayer = EventOwner
