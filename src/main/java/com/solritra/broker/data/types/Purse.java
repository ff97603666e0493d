/*
 * Holds a purse id and a display label, and can be passed between Android components through a
 * Parcel.
 */
package com.solritra.broker.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.solritra.broker.data.BaseResponse;

public class Purse extends BaseResponse.BaseData implements Parcelable {
    public Long purse_id;
    public String display_purse;

    public Purse() {
    }

    /**
     * Android calls this creator to rebuild purses from a parcel, either one at a time or as typed
     * arrays.
     */
    public static final Parcelable.Creator<Purse> CREATOR = new Parcelable.Creator<Purse>() {
        @Override
        public Purse createFromParcel(Parcel source) {
            return new Purse(source);
        }

        @Override
        public Purse[] newArray(int size) {
            return new Purse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong so that a null id survives the round trip. The
        // write order must match the read order in the Parcel constructor.
        dest.writeValue(this.purse_id);
        dest.writeString(this.display_purse);
    }

    protected Purse(Parcel in) {
        // Reads in the same order the fields were written; the class loader lets readValue rebuild
        // the boxed Long.
        this.purse_id = (Long) in.readValue(Long.class.getClassLoader());
        this.display_purse = in.readString();
    }

}
