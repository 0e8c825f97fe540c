/*
 * Declares an empty result type with no fields or behavior.
 */
package com.ks.belvabex.course.model.bean

class ExpandVideoResult
