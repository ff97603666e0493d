package com.ixlera.sdk.injector.net.model.inject.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.inject.model.Background;
import com.ixlera.sdk.injector.net.model.inject.model.Button;
import com.ixlera.sdk.injector.net.model.inject.model.CloseButton;
import com.ixlera.sdk.injector.net.model.inject.model.Image;
import com.ixlera.sdk.injector.net.model.inject.model.Text;

/**
 * Flat Gson model holding the union of all page fields. Which fields matter depends on type; the
 * typed page classes are built from it through their from() factories.
 */
public class NetGenericPageData implements Parcelable {

    /**
     * Keys missing from the JSON keep Java defaults: 0 for index, null for every object field.
     */
    @SerializedName("index")
    private int index;
    @SerializedName("type")
    private String type;
    @SerializedName("image")
    private Image image;
    @SerializedName("header")
    private Text header;
    @SerializedName("description")
    private Text description;
    @SerializedName("background")
    private Background background;
    @SerializedName("button")
    private Button button;
    /**
     * The JSON key is snake case, unlike the field name.
     */
    @SerializedName("close_button")
    private CloseButton closeButton;
    @SerializedName("action")
    private Action action;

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
     * Gets description placed in the page
     *
     * @return object with description information
     */
    public Text getDescription() {
        return description;
    }

    /**
     * Gets header placed in the page
     *
     * @return object with header information
     */
    public Text getHeader() {
        return header;
    }

    /**
     * Gets image placed in the page
     *
     * @return object with image information
     */
    public Image getImage() {
        return image;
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
     * Gets type passed to the API as String
     *
     * @return String type of page
     */
    public String getRawType() {
        // Kept unchanged, so an unrecognised value stays visible even when getType() returns
        // UNKNOWN.
        return type;
    }

    /**
     * Gets page type
     *
     * @return object with type of current page
     */
    public PageType getType() {
        // Derived on every call. A missing or unrecognised type string yields PageType.UNKNOWN,
        // never null.
        return PageType.getPageType(type);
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
        // Write order must mirror the Parcel constructor: index, type, image, header, description,
        // background, button, close button, action. This order is independent of the BasePage
        // layout.
        dest.writeInt(this.index);
        dest.writeString(this.type);
        dest.writeSerializable(this.image);
        dest.writeSerializable(this.header);
        dest.writeSerializable(this.description);
        dest.writeSerializable(this.background);
        dest.writeSerializable(this.button);
        dest.writeSerializable(this.closeButton);
        dest.writeSerializable(this.action);
    }


    /**
     * Reads in exactly the order writeToParcel wrote; changing one side alone shifts every later
     * field.
     */
    protected NetGenericPageData(Parcel in) {
        this.index = in.readInt();
        this.type = in.readString();
        this.image = (Image) in.readSerializable();
        this.header = (Text) in.readSerializable();
        this.description = (Text) in.readSerializable();
        this.background = (Background) in.readSerializable();
        this.button = (Button) in.readSerializable();
        this.closeButton = (CloseButton) in.readSerializable();
        this.action = (Action) in.readSerializable();
    }

    public static final Parcelable.Creator<NetGenericPageData> CREATOR = new Parcelable.Creator<NetGenericPageData>() {
        @Override
        public NetGenericPageData createFromParcel(Parcel source) {
            return new NetGenericPageData(source);
        }

        @Override
        public NetGenericPageData[] newArray(int size) {
            return new NetGenericPageData[size];
        }
    };
}
