/*
 * Holds a mobile number and SMS code and carries them across a Parcel; writeToParcel writes mobile
 * then smsCode, and Creator reads two strings back in that same order, so the two must change
 * together.
 */
package com.ks.component.baselogin.bean

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmStatic
import zx.KeepMarker

@KeepMarker
data class LoginParam(
	var mobile: String? = "",
	var smsCode: String? = ""
) : Parcelable {
	companion object {
		@JvmStatic
		fun forMobile(mobile: String, smsCode: String) = LoginParam(mobile, smsCode)
		
		@JvmField
		val CREATOR: Parcelable.Creator<LoginParam> = Creator()
	}
	
	class Creator : Parcelable.Creator<LoginParam> {
		override fun createFromParcel(parcel: Parcel): LoginParam {
			// Reads in write order; readString can return null, which is why both fields are
			// nullable.
			return LoginParam(parcel.readString(), parcel.readString())
		}
		
		override fun newArray(size: Int): Array<LoginParam?> {
			return arrayOfNulls(size)
		}
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.run {
			writeString(mobile)
			writeString(smsCode)
		}
	}
}
