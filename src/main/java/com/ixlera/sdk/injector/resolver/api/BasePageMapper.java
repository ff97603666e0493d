/*
 * Gives page mappers a shared step that turns one network page description into a PageItem. It
 * dispatches on the page type to the matching page class's from factory and wraps the result.
 * Unrecognized types are logged as a user error and yield null, so callers must handle a null
 * item.
 */
package com.ixlera.sdk.injector.resolver.api;

import com.ixlera.sdk.core.utils.IxleraLh;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ColorAsBackgroundPage;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageAsBackgroundPage;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageTextAtopPage;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageTextBelowPage;

public abstract class BasePageMapper {

    /**
     * A ValidationException thrown by any from factory propagates to the caller. A type outside
     * the four cases falls out of the switch to the logging path below. A null type makes the
     * switch itself throw NullPointerException.
     */
    protected PageItem getPageItem(NetGenericPageData itemData) throws ValidationException {
        switch (itemData.getType()) {
            case COLOR_AS_BACKGROUND:
                ColorAsBackgroundPage colorAsBackgroundPage = ColorAsBackgroundPage.from(itemData);
                return new PageItem(colorAsBackgroundPage);
            case IMAGE_AS_BACKGROUND:
                ImageAsBackgroundPage imgAsBcgPage = ImageAsBackgroundPage.from(itemData);
                return new PageItem(imgAsBcgPage);
            case IMAGE_TEXT_ATOP:
                ImageTextAtopPage imgTextAtopPage = ImageTextAtopPage.from(itemData);
                return new PageItem(imgTextAtopPage);
            case IMAGE_TEXT_BELOW:
                ImageTextBelowPage colorTextBelowImage = ImageTextBelowPage.from(itemData);
                return new PageItem(colorTextBelowImage);
        }
        IxleraLh.logUserError("Unknown page type: " + itemData.getRawType());
        return null;
    }
}
