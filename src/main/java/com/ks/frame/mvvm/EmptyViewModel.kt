package com.ks.frame.mvvm

/**
 * 无任何实现的空 ViewModel
 */
class EmptyViewModel : BaseViewModel()
