package lib.base.module.audio.viewmodel

/**
 * The audio article view model's type (AudioArticleVMImpl implements it; nothing calls a member).
 */
interface AudioArticleVM
