package com.ks.frame.evaluate.lanvatia.param

/** 对齐的置信度 */
const val EN_GOP_ADJUST = 0.80

/** 对齐的置信度 */
const val CN_GOP_ADJUST = 0.80
