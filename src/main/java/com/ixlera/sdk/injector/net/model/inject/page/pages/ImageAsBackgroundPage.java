/*
 * Builds, from network page data, the page whose only content beyond the shared parts is an image.
 * from() accepts the data only when its type string maps to IMAGE_AS_BACKGROUND. The private
 * constructor then validates at once, so every instance made this way has passed the base and
 * image checks. The class adds no fields, so its parcel layout is exactly that of ImageBasePage.
 */
package com.ixlera.sdk.injector.net.model.inject.page.pages;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageType;

/**
 * Data model representing page with Image as background
 * @see ImageBasePage
 */
public class ImageAsBackgroundPage extends ImageBasePage implements Validable {

    private static final PageType PAGE_TYPE = PageType.IMAGE_AS_BACKGROUND;

    /**
     * Passes the network fields straight to ImageBasePage and then validates. A
     * ValidationException thrown here reaches the caller of from(), and no page is returned.
     */
    private ImageAsBackgroundPage(NetGenericPageData pageData) throws ValidationException {
        super(PAGE_TYPE,
                pageData.getIndex(),
                pageData.getAction(),
                pageData.getBackground(),
                pageData.getButton(),
                pageData.getCloseButton(),
                pageData.getImage()
        );
        this.validate();
    }

    /**
     * Creates instance of {@link ImageAsBackgroundPage} from {@link NetGenericPageData}
     *
     * @param genericPageData - generic page data
     * @return new instance of {@link ImageAsBackgroundPage}
     * @throws ValidationException when type of source page is different or validation of any field fails
     */
    public static ImageAsBackgroundPage from(NetGenericPageData genericPageData) throws ValidationException {
        // getType() maps the raw string, so "image_as_background" matches. A missing or
        // unrecognised type becomes UNKNOWN and leads to the wrong-type exception below.
        if (PAGE_TYPE.equals(genericPageData.getType())) {
            return new ImageAsBackgroundPage(genericPageData);
        }
        throw ValidationException.createWrongTypeException(PAGE_TYPE.getApiName(), genericPageData.getType());
    }

    @Override
    public void validate() throws ValidationException {
        // Adds no checks of its own: the base parts are checked first, then the image.
        super.validate();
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
        super.writeToParcel(dest, flags);
    }

    /**
     * Restoring from a Parcel does not call validate(), unlike the constructor that takes network
     * data.
     */
    protected ImageAsBackgroundPage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ImageAsBackgroundPage> CREATOR = new Parcelable.Creator<ImageAsBackgroundPage>() {
        @Override
        public ImageAsBackgroundPage createFromParcel(Parcel source) {
            return new ImageAsBackgroundPage(source);
        }

        @Override
        public ImageAsBackgroundPage[] newArray(int size) {
            return new ImageAsBackgroundPage[size];
        }
    };
}
