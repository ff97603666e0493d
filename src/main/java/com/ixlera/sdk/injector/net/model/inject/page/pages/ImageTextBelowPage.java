package com.ixlera.sdk.injector.net.model.inject.page.pages;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.inject.model.Text;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageType;

/**
 * Data model representing page with Image and texts under image
 *
 * @see ImageBasePage
 */
public class ImageTextBelowPage extends ImageBasePage implements Validable {

    /**
     * The only type this class accepts; from() rejects generic data of any other type.
     */
    private static final PageType PAGE_TYPE = PageType.IMAGE_TEXT_BELOW;

    private final Text header;
    private final Text description;

    /**
     * Private, so instances come only from from() after the type check, or from a parcel.
     * validate() runs after header and description are set.
     */
    private ImageTextBelowPage(NetGenericPageData pageData) throws ValidationException {
        super(PAGE_TYPE,
                pageData.getIndex(),
                pageData.getAction(),
                pageData.getBackground(),
                pageData.getButton(),
                pageData.getCloseButton(),
                pageData.getImage()
        );
        // Header and description come from the same generic data as the image and base fields.
        this.header = pageData.getHeader();
        this.description = pageData.getDescription();
        this.validate();
    }

    /**
     * Creates instance of {@link ImageTextBelowPage} from {@link NetGenericPageData}
     *
     * @param genericPageData - generic page data
     * @return new instance of {@link ImageTextBelowPage}
     * @throws ValidationException when type of source page is different or validation of any field fails
     */
    public static ImageTextBelowPage from(NetGenericPageData genericPageData) throws ValidationException {
        // Compares against the derived PageType, so a missing or unknown raw type ends in a
        // wrong-type exception.
        if (PAGE_TYPE.equals(genericPageData.getType())) {
            return new ImageTextBelowPage(genericPageData);
        }
        throw ValidationException.createWrongTypeException(PAGE_TYPE.getApiName(), genericPageData.getType());
    }

    /**
     * Gets text representing description of the page
     *
     * @return object with description's text information
     */
    public Text getDescription() {
        return description;
    }

    /**
     * Gets text representing header of the page
     *
     * @return object with header's text information
     */
    public Text getHeader() {
        return header;
    }

    @Override
    public void validate() throws ValidationException {
        // Order of checks: base parts, image, header, description. A missing header or
        // description fails as an empty field.
        super.validate();
        if (getHeader() == null) {
            throw ValidationException.createEmptyFieldException("header");
        }
        getHeader().validate();
        if (getDescription() == null) {
            throw ValidationException.createEmptyFieldException("description");
        }
        getDescription().validate();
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
        // Layout: base fields, image, then header and description, matching the read order below.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.header);
        dest.writeSerializable(this.description);
    }

    protected ImageTextBelowPage(Parcel in) {
        // This path does not call validate(); fields are taken as written.
        super(in);
        this.header = (Text) in.readSerializable();
        this.description = (Text) in.readSerializable();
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
