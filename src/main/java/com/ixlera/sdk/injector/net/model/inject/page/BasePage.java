/*
 * Holds the parts every page shares (index, type, action, background, button and close button) and
 * builds the UI fragment that shows a page. Subclasses pass these parts through the public
 * constructor, add their own fields and call validate themselves. They extend the parcel layout by
 * writing their own fields after the ones written here. getFragment picks a fragment by the page's
 * runtime class, so a page class with no branch there gets null.
 */
package com.ixlera.sdk.injector.net.model.inject.page;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.inject.model.Background;
import com.ixlera.sdk.injector.net.model.inject.model.Button;
import com.ixlera.sdk.injector.net.model.inject.model.CloseButton;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ColorAsBackgroundPage;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageAsBackgroundPage;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageTextAtopPage;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageTextBelowPage;
import com.ixlera.sdk.injector.ui.pages.ColorAsBackgroundFragment;
import com.ixlera.sdk.injector.ui.pages.ImageAsBackgroundFragment;
import com.ixlera.sdk.injector.ui.pages.ImageTextAtopFragment;
import com.ixlera.sdk.injector.ui.pages.ImageTextBelowFragment;

public abstract class BasePage implements Parcelable, Validable {

    private final Action action;
    private final Background background;
    private final Button button;
    private final CloseButton closeButton;
    private final int index;
    private final PageType pageType;

    /**
     * Stores the parts as given without checking them. Nothing is validated until validate() runs,
     * which the subclasses shown call at the end of their own constructors.
     */
    public BasePage(@NonNull PageType pageType,
                    int index,
                    @NonNull Action action,
                    @NonNull Background background,
                    @NonNull Button button,
                    @NonNull CloseButton closeButton
    ) {
        this.pageType = pageType;
        this.index = index;
        this.action = action;
        this.closeButton = closeButton;
        this.background = background;
        this.button = button;
    }

    /**
     * Gets action which should be executed on click
     *
     * @return object with information about the action
     */
    public Action getAction() {
        return action;
    }

    /**
     * Gets background of the page
     *
     * @return object with background information
     */
    public Background getBackground() {
        return background;
    }

    /**
     * Gets button placed in the page
     *
     * @return object with button information
     */
    public Button getButton() {
        return button;
    }

    /**
     * Gets close button placed in the page
     *
     * @return object with close button information
     */
    public CloseButton getCloseButton() {
        return closeButton;
    }

    /**
     * Gets fragment created based on provided page data
     *
     * @return instance of {@link Fragment}
     */
    @Nullable
    public Fragment getFragment() {
        // Each branch tests one leaf class and casts to it. Any other subclass falls through to
        // null, so a new page class needs its own branch here before it can be displayed.
        if (this instanceof ImageAsBackgroundPage) {
            return ImageAsBackgroundFragment.newInstance((ImageAsBackgroundPage) this);
        } else if (this instanceof ImageTextAtopPage) {
            return ImageTextAtopFragment.newInstance((ImageTextAtopPage) this);
        } else if (this instanceof ColorAsBackgroundPage) {
            return ColorAsBackgroundFragment.newInstance((ColorAsBackgroundPage) this);
        } else if (this instanceof ImageTextBelowPage) {
            return ImageTextBelowFragment.newInstance((ImageTextBelowPage) this);
        } else {
            return null;
        }
    }

    /**
     * Gets raw index used in API call response
     *
     * @return int index
     */
    public int getIndex() {
        return index;
    }

    /**
     * Gets page type
     *
     * @return object with type of current page
     */
    public PageType getPageType() {
        return pageType;
    }

    @Override
    public void validate() throws ValidationException {
        // Checks the four shared parts in this order and stops at the first failure. A null part
        // throws NullPointerException here rather than ValidationException, because nothing tests
        // for null first.
        getAction().validate();
        getBackground().validate();
        getButton().validate();
        getCloseButton().validate();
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
        // The order written here is the order the Parcel constructor reads back. Subclasses append
        // their fields after these, so inserting or moving a line here shifts every later read.
        dest.writeInt(this.index);
        dest.writeSerializable(this.action);
        dest.writeSerializable(this.background);
        // Stores the enum as its ordinal, or -1 for null. For example, IMAGE_AS_BACKGROUND is
        // written as 1 and read back as PageType.values()[1], so writer and reader must see the
        // same constant order.
        dest.writeInt(this.pageType == null ? -1 : this.pageType.ordinal());
        dest.writeSerializable(this.button);
        dest.writeSerializable(this.closeButton);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Subclass Parcel constructors must call this
     * first, before reading their own fields.
     */
    protected BasePage(Parcel in) {
        this.index = in.readInt();
        this.action = (Action) in.readSerializable();
        this.background = (Background) in.readSerializable();
        int tmpPageType = in.readInt();
        this.pageType = tmpPageType == -1 ? null : PageType.values()[tmpPageType];
        this.button = (Button) in.readSerializable();
        this.closeButton = (CloseButton) in.readSerializable();
    }

}
