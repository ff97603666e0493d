package com.ixlera.sdk.injector.net.model.inject.page.pages;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.inject.model.Text;
import com.ixlera.sdk.injector.net.model.inject.page.BasePage;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageType;

/**
 * Data model representing page with Color as background and texts atop
 *
 * @see BasePage
 */
public class ColorAsBackgroundPage extends BasePage implements Validable {

    /**
     * The only type this class accepts; from() rejects generic data of any other type.
     */
    private static final PageType PAGE_TYPE = PageType.COLOR_AS_BACKGROUND;

    private final Text header;
    private final Text description;

    /**
     * Private, so instances come only from from() after the type check, or from a parcel.
     * validate() runs last, so a returned instance has passed it.
     */
    private ColorAsBackgroundPage(NetGenericPageData pageData) throws ValidationException {
        super(PAGE_TYPE,
                pageData.getIndex(),
                pageData.getAction(),
                pageData.getBackground(),
                pageData.getButton(),
                pageData.getCloseButton()
        );
        // The image in the generic data is not used by this page kind.
        this.header = pageData.getHeader();
        this.description = pageData.getDescription();
        this.validate();
    }

    /**
     * Creates instance of {@link ColorAsBackgroundPage} from {@link NetGenericPageData}
     *
     * @param genericPageData - generic page data
     * @return new instance of {@link ColorAsBackgroundPage}
     * @throws ValidationException when type of source page is different or validation of any field fails
     */
    public static ColorAsBackgroundPage from(NetGenericPageData genericPageData) throws ValidationException {
        // Compares against the derived PageType, so a missing or unknown raw type ends in a
        // wrong-type exception.
        if (PAGE_TYPE.equals(genericPageData.getType())) {
            return new ColorAsBackgroundPage(genericPageData);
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
        // Base parts are validated first, then header, then description. A missing header or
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
        // Base fields are written first; header and description follow in the order the Parcel
        // constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.header);
        dest.writeSerializable(this.description);
    }

    protected ColorAsBackgroundPage(Parcel in) {
        // This path does not call validate(); fields are taken as written.
        super(in);
        this.header = (Text) in.readSerializable();
        this.description = (Text) in.readSerializable();
    }

    public static final Parcelable.Creator<ColorAsBackgroundPage> CREATOR = new Parcelable.Creator<ColorAsBackgroundPage>() {
        @Override
        public ColorAsBackgroundPage createFromParcel(Parcel source) {
            return new ColorAsBackgroundPage(source);
        }

        @Override
        public ColorAsBackgroundPage[] newArray(int size) {
            return new ColorAsBackgroundPage[size];
        }
    };
}
