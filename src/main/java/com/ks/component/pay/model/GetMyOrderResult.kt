/*
 * Declares an empty class with no fields; @Keep stops the shrinker from removing it.
 */
package com.ks.component.pay.model

import androidx.annotation.Keep

@Keep
class GetMyOrderResult {
}
