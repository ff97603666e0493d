package com.ixlera.sdk.event.model.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Data model class representing basic product information that is used in eCommerce transaction events.
 * In order to provide optimal event parametrization, product's SKU and quantity should be sent.
 * Other properties of the product - such as image url and product categories - are not required.
 */
public final class Product implements Serializable {

    /**
     * Every field is boxed or a reference, so an unset one stays null; Gson leaves null fields out
     * of the JSON by default.
     */
    @SerializedName("categories")
    private List<String> categories;

    @SerializedName("discountPercent")
    private Float discountPercent;

    @SerializedName("discountPrice")
    private UnitPrice discountPrice;

    /**
     * The field name differs from the JSON key here and at netPrice. Fields can be renamed freely,
     * but changing a SerializedName changes the payload.
     */
    @SerializedName("finalUnitPrice")
    private UnitPrice finalPrice;

    @SerializedName("image")
    private String image;

    @SerializedName("name")
    private String name;

    @SerializedName("netUnitPrice")
    private UnitPrice netPrice;

    @SerializedName("quantity")
    private Integer quantity;

    @SerializedName("regularPrice")
    private UnitPrice regularPrice;

    @SerializedName("sku")
    private String sku;

    @SerializedName("tax")
    private Float tax;

    @SerializedName("url")
    private String url;

    /**
     * Set categories for the product
     *
     * @param categories product categories
     */
    public void setCategories(List<String> categories) {
        // Keeps the caller's list itself, so later changes to that list show up in this product.
        this.categories = categories;
    }

    /**
     * Set discount percent for this product's price
     *
     * @param discount percent of discount
     */
    public void setDiscountPercent(float discount) {
        // No range check. Once set, a field cannot be cleared back to null through these primitive
        // setters.
        discountPercent = discount;
    }

    /**
     * Set discounted price for the product
     *
     * @param price price after discount
     */
    public void setDiscountPrice(UnitPrice price) {
        this.discountPrice = price;
    }

    /**
     * Set final price for the product
     *
     * @param price final price after all taxes and discounts
     */
    public void setFinalPrice(UnitPrice price) {
        this.finalPrice = price;
    }

    /**
     * Set image url for the product
     *
     * @param image full url to image in product galleries
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Set a name for the product
     *
     * @param name product name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set net price for the product
     *
     * @param price net price before taxes
     */
    public void setNetPrice(UnitPrice price) {
        this.netPrice = price;
    }

    /**
     * Set quantity of the product
     *
     * @param quantity quantity of products
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Set regular (before discount) price for the product
     *
     * @param price price before discount
     */
    public void setRegularPrice(UnitPrice price) {
        this.regularPrice = price;
    }

    /**
     * Set SKU for the product
     *
     * @param sku product's stock keeping unit
     */
    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Set tax level for the product (as a percentage, i.e. tax of 25% should be set as "0.25" value)
     *
     * @param tax percent of tax
     */
    public void setTax(float tax) {
        // A fraction, not a whole percent: 25% is 0.25, and 25 would mean 2500%.
        this.tax = tax;
    }

    /**
     * Set url to the product
     *
     * @param url full url to product page
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
