/*
 * A banner template that Gson reads from JSON and that Android components pass to each other as a
 * Parcelable. fromJson parses and then validates. validate rejects a page only when its type is
 * UNKNOWN and accepts a banner with no page at all. getPage converts the raw page data into a
 * PageItem through the inherited getPageItem. The parcel constructor and writeToParcel must
 * process campaign, trigger, notification, autoDisappear and page in the same order.
 */
package com.ixlera.sdk.injector.net.model.push.banner;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.Campaign;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.net.model.inject.page.PageType;
import com.ixlera.sdk.injector.net.model.push.model.banner.AutoDisappear;
import com.ixlera.sdk.injector.net.model.push.notification.SimpleNotification;
import com.ixlera.sdk.injector.resolver.api.BasePageMapper;

public class TemplateBanner extends BasePageMapper implements Parcelable, Validable {

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<TemplateBanner> CREATOR = new Creator<TemplateBanner>() {
        @Override
        public TemplateBanner createFromParcel(Parcel in) {
            return new TemplateBanner(in);
        }

        @Override
        public TemplateBanner[] newArray(int size) {
            return new TemplateBanner[size];
        }
    };
    @SerializedName("campaign")
    private Campaign campaign;
    @SerializedName("notification")
    private SimpleNotification notification;
    @SerializedName("auto_disappear")
    private AutoDisappear autoDisappear;
    @SerializedName("trigger")
    private String trigger;
    @SerializedName("page")
    private NetGenericPageData page;

    /**
     * Reads in exactly the order writeToParcel writes; swapping any two reads misassigns or fails
     * the casts.
     */
    protected TemplateBanner(Parcel in) {
        campaign = (Campaign) in.readSerializable();
        trigger = in.readString();
        notification = (SimpleNotification) in.readSerializable();
        autoDisappear = (AutoDisappear) in.readSerializable();
        // The NetGenericPageData class loader lets the parcel instantiate the page type.
        page = in.readParcelable(NetGenericPageData.class.getClassLoader());
    }

    public static TemplateBanner fromJson(String json, Gson gson) {
        TemplateBanner templateBanner = null;
        try {
            templateBanner = gson.fromJson(json, TemplateBanner.class);
            // If Gson returns null, for example on null input, the validate call throws, and the
            // catch returns null; an object that fails validation is still returned.
            templateBanner.validate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return templateBanner;
    }

    public AutoDisappear getAutoDisappear() {
        return autoDisappear;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public SimpleNotification getNotification() {
        return notification;
    }

    public PageItem getPage() {
        try {
            // The inherited mapper throws ValidationException for page data it cannot map; that
            // case is logged and reported as null.
            return getPageItem(page);
        } catch (ValidationException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getTrigger() {
        return trigger;
    }

    public boolean hasTrigger() {
        // Only null counts as absent; an empty string still counts as a trigger.
        return trigger != null;
    }

    @Override
    public void validate() throws ValidationException {
        if (page == null) {
            return;
        }

        // For example, a page whose type resolves to UNKNOWN fails with an invalid-value exception
        // naming UNKNOWN's API name.
        if (page.getType() == PageType.UNKNOWN) {
            throw ValidationException.createInvalidValueException(PageType.UNKNOWN.getApiName());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(campaign);
        dest.writeString(trigger);
        dest.writeSerializable(notification);
        dest.writeSerializable(autoDisappear);
        dest.writeParcelable(page, flags);
    }
}
