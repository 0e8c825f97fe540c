/*
 * Empty marker interface that declares no members for implementers to provide.
 */
package com.ks.belvabex.course.model.bean

interface IUiState
