package com.belmenix.app.entities.domain

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * Full URL address and text representing that address
 *
 * @property url the full URL address
 * @property text the text representing that address
 *
 * */
data class Link(val url: String, val text: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes url then text; createFromParcel reads them back in that same order, so both must
     * change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(text)
    }

    class Creator : Parcelable.Creator<Link> {
        override fun createFromParcel(`in`: Parcel) = Link(`in`.readString()!!, `in`.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Link?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = Creator()
    }
}
