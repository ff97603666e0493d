/*
 * Adds an image to the shared page parts for the page types that show one. Validation runs the
 * base checks first and then the image check. The parcel layout gains one field after the base
 * fields, and the subclasses with texts append theirs after the image.
 */
package com.ixlera.sdk.injector.net.model.inject.page.pages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.inject.model.Background;
import com.ixlera.sdk.injector.net.model.inject.model.Button;
import com.ixlera.sdk.injector.net.model.inject.model.CloseButton;
import com.ixlera.sdk.injector.net.model.inject.model.Image;
import com.ixlera.sdk.injector.net.model.inject.page.BasePage;
import com.ixlera.sdk.injector.net.model.inject.page.PageType;

/**
 * Intermediate data model representing page with image
 *
 * @see BasePage
 */
public abstract class ImageBasePage extends BasePage {

    private final Image image;

    /**
     * The image is stored unchecked. A null image is caught only when validate() reaches
     * getImage().validate(), where it throws NullPointerException.
     */
    public ImageBasePage(PageType pageType,
                         int index,
                         Action action,
                         Background background,
                         Button button,
                         CloseButton closeButton,
                         Image image
    ) {
        super(pageType, index, action, background, button, closeButton);
        this.image = image;
    }

    /**
     * Gets object with image information
     *
     * @return image's object
     */
    @NonNull
    public Image getImage() {
        return image;
    }

    @Override
    public void validate() throws ValidationException {
        super.validate();
        getImage().validate();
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
        // Base fields must be written first and the image right after them, matching the read
        // order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.image);
    }

    protected ImageBasePage(Parcel in) {
        // super(in) consumes the base fields, so the next serializable in the parcel is the image.
        super(in);
        this.image = (Image) in.readSerializable();
    }

    public static final Parcelable.Creator<ImageTextBelowPage> CREATOR = new Parcelable.Creator<ImageTextBelowPage>() {
        @Override
        public ImageTextBelowPage createFromParcel(Parcel source) {
            return new ImageTextBelowPage(source);
        }

        @Override
        public ImageTextBelowPage[] newArray(int size) {
            return new ImageTextBelowPage[size];
        }
    };
}
