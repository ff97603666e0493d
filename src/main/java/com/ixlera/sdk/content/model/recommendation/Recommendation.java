/*
 * Holds one recommended product as Gson reads it from the recommendations JSON: each field is
 * filled from the key named in its @SerializedName, and the getters and setters only read and
 * write those fields. Callers reach these objects through
 * RecommendationResponse.getRecommendations, which walks content, then recommendations, then
 * recommended. @Expose marks every field for Gson setups that handle exposed fields only.
 */
package com.ixlera.sdk.content.model.recommendation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.content.model.BaseModel;

import java.util.List;

public class Recommendation extends BaseModel {

    /**
     * The three list fields start as null, so a response that leaves out the key gives null rather
     * than an empty list, and callers must check before iterating.
     */
    @SerializedName("sizes")
    @Expose
    private List<String> sizes = null;

    @SerializedName("additionalImageLinks")
    @Expose
    private List<String> additionalImageLinks = null;

    /**
     * Each entry is a RecommendationAtribute object parsed from the customAttributes array.
     */
    @SerializedName("customAttributes")
    @Expose
    private List<RecommendationAtribute> customAttributes = null;

    /**
     * Prices are kept as the strings the server sends, and nothing here parses them into numbers,
     * so any numeric handling is left to the caller.
     */
    @SerializedName("priceValue")
    @Expose
    private String priceValue;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("category")
    @Expose
    private String category;

    /**
     * Read from the productRetailerPartNo key, while RecommendationRequestBody sends a product id
     * under product:retailer_part_no, so the JSON names differ between request and response.
     */
    @SerializedName("productRetailerPartNo")
    @Expose
    private String productRetailerPartNo;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("effectivePrice")
    @Expose
    private String effectivePrice;

    @SerializedName("brand")
    @Expose
    private String brand;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("priceCurrency")
    @Expose
    private String priceCurrency;

    @SerializedName("imageLink")
    @Expose
    private String imageLink;

    @SerializedName("color")
    @Expose
    private String color;

    /**
     * Like the other price fields, this stays null when the key is missing.
     */
    @SerializedName("salePriceValue")
    @Expose
    private String salePriceValue;

    /**
     * List getters return the stored list itself, not a copy, so changing the returned list
     * changes this object.
     */
    public List<String> getAdditionalImageLinks() {
        return additionalImageLinks;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getColor() {
        return color;
    }

    public List<RecommendationAtribute> getCustomAttributes() {
        return customAttributes;
    }

    public String getDescription() {
        return description;
    }

    public String getEffectivePrice() {
        return effectivePrice;
    }

    public String getGender() {
        return gender;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getLink() {
        return link;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public String getProductRetailerPartNo() {
        return productRetailerPartNo;
    }

    public String getSalePriceValue() {
        return salePriceValue;
    }

    public List<String> getSizes() {
        return sizes;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters replace the field outright, and a null argument clears it.
     */
    public void setAdditionalImageLinks(List<String> additionalImageLinks) {
        this.additionalImageLinks = additionalImageLinks;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCustomAttributes(List<RecommendationAtribute> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEffectivePrice(String effectivePrice) {
        this.effectivePrice = effectivePrice;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public void setProductRetailerPartNo(String productRetailerPartNo) {
        this.productRetailerPartNo = productRetailerPartNo;
    }

    public void setSalePriceValue(String salePriceValue) {
        this.salePriceValue = salePriceValue;
    }

    public void setSizes(List<String> sizes) {
        this.sizes = sizes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
