/*
 * Wraps a single page so that a holder can keep any page subclass and still write it to and
 * restore it from a Parcel, by storing the page's concrete class name ahead of the page itself.
 */
package com.ixlera.sdk.injector.net.model.inject.page;

import android.os.Parcel;
import android.os.Parcelable;

public class PageItem<T extends BasePage> implements Parcelable {

    private T item;

    public PageItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    //
    // PARCELABLE
    //

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The concrete class name goes first so the reader can find a class loader that is able to
        // rebuild the page.
        dest.writeString(this.item.getClass().getName());
        dest.writeParcelable(this.item, 0);
    }

    protected PageItem(Parcel in) {
        String className = in.readString();
        try {
            // Reads the page with the loader of the named class. If the class cannot be found, the
            // stack trace is printed and item stays null.
            this.item = (T) in.readParcelable(Class.forName(className).getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<PageItem> CREATOR = new Parcelable.Creator<PageItem>() {
        @Override
        public PageItem createFromParcel(Parcel source) {
            return new PageItem(source);
        }

        @Override
        public PageItem[] newArray(int size) {
            return new PageItem[size];
        }
    };
}
