/*
 * Holds one walkthrough inject response, filled by Gson from the JSON keys named in the
 * @SerializedName annotations or rebuilt from a Parcel through CREATOR. getPages turns the raw
 * page data into PageItem objects via the inherited getPageItem on first call and caches them in a
 * transient field that is never parcelled, so an unparcelled copy maps its pages again on first
 * use. getType resolves the raw type string through InjectedScreenType.getByApiName.
 */
package com.ixlera.sdk.injector.net.model.inject.walkthrough;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.Campaign;
import com.ixlera.sdk.injector.net.model.inject.InjectedScreenType;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.resolver.api.BasePageMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for Walkthrough inject response.
 */
public class WalkthroughResponse extends BasePageMapper implements Parcelable {

    /**
     * Android uses this creator to rebuild instances; it hands each Parcel to the protected
     * constructor, which must read fields in write order.
     */
    public static final Parcelable.Creator<WalkthroughResponse> CREATOR = new Parcelable.Creator<WalkthroughResponse>() {
        @Override
        public WalkthroughResponse createFromParcel(Parcel source) {
            return new WalkthroughResponse(source);
        }

        @Override
        public WalkthroughResponse[] newArray(int size) {
            return new WalkthroughResponse[size];
        }
    };
    @SerializedName("type")
    private String type;
    @SerializedName("id")
    private String id;
    @SerializedName("pages")
    private List<NetGenericPageData> pages;
    @SerializedName("is_loop_enabled")
    private boolean isLoopEnabled;
    @SerializedName("are_indicators_visible")
    private boolean areIndicatorsVisible;
    @SerializedName("campaign")
    private Campaign campaign;

    /**
     * Lazily built result of getPages; transient so Gson neither reads nor writes it, and it is
     * not written to the parcel, so it starts null after either path.
     */
    private transient ArrayList<PageItem> pageItems;

    /**
     * Reads fields in exactly the order writeToParcel writes them (id, pages, two flag bytes,
     * campaign, type), so any change to one side must be mirrored in the other.
     */
    protected WalkthroughResponse(Parcel in) {
        this.id = in.readString();
        this.pages = new ArrayList<>();
        this.pages = in.createTypedArrayList(NetGenericPageData.CREATOR);
        this.isLoopEnabled = in.readByte() != 0;
        this.areIndicatorsVisible = in.readByte() != 0;
        // Campaign travels through Java serialization, so writeSerializable only compiles because
        // Campaign is Serializable, and this cast relies on the same object type coming back.
        this.campaign = (Campaign) in.readSerializable();
        this.type = in.readString();
    }

    public boolean areIndicatorsVisible() {
        return areIndicatorsVisible;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public boolean isLoopEnabled() {
        return isLoopEnabled;
    }

    /**
     * @return string id of the walkthrough
     */
    public String getId() {
        return id;
    }

    /**
     * @return mapped list of {@link PageItem}
     */
    public List<PageItem> getPages() {
        // Later calls return the same mutable list instance, so a change made by one caller is
        // seen by every later caller.
        if (this.pageItems != null) {
            return this.pageItems;
        }
        this.pageItems = new ArrayList<>();
        // pages must be non-null here; when the JSON has no "pages" key Gson leaves the field null
        // and this loop throws.
        for (NetGenericPageData page : pages) {
            try {
                this.pageItems.add(getPageItem(page));
            } catch (ValidationException exc) {
                exc.printStackTrace();
            }
        }
        return this.pageItems;
    }

    public String getRawType() {
        return this.type;
    }

    /**
     * @return {@link InjectedScreenType}
     */
    public InjectedScreenType getType() {
        return InjectedScreenType.getByApiName(this.type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeTypedList(this.pages);
        // Each flag is one byte, 1 for true and 0 for false; the constructor reads any non-zero
        // byte back as true.
        dest.writeByte(this.isLoopEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.areIndicatorsVisible ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.campaign);
        dest.writeString(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
