/*
 * ARouter service marker type for the product module; it declares no members beyond IProvider.
 */
package com.ks.belvabex.base.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface InitProductProvider : IProvider {
}
