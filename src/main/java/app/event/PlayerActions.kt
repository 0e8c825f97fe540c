package app.event

/*
 * The player's action events (player.PlayerController2 subscribes to them), as
 * control.PlayerController's callers mean them: pauseAction Pause (pause), startAction Start (play a
 * paused audio), previousAction Pre and nextAction Next (the audio player's previous and next buttons) and
 * resumeAction its Resume (play on).
 */

class Resume : ModelBase
class Stop : ModelBase
class Reset : ModelBase
class ResumeConditional : ModelBase
