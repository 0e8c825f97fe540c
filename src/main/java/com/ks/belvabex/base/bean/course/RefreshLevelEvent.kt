/*
 * Stateless empty class whose instances carry no data beyond their type.
 */
package com.ks.belvabex.base.bean.course

class RefreshLevelEvent {

}
