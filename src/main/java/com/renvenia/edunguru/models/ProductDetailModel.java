/*
 * Gson mapping for the pivot object of an order product, linking an order id to a product id
 * together with details, a purchase type and an expiry date, all kept as strings. The accessors
 * read and write the public fields unchanged.
 */
package com.renvenia.edunguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetailModel {

    @Expose
    @SerializedName("order_id")
    public String order_id;

    @Expose
    @SerializedName("prod_id")
    public String prod_id;

    @Expose
    @SerializedName("product_details")
    public String product_details;

    /**
     * The JSON key is spelled purches_type; the annotation must match the incoming key exactly, or
     * the field stays null after decoding.
     */
    @Expose
    @SerializedName("purches_type")
    public String purches_type;

    @Expose
    @SerializedName("expiry_date")
    public String expiry_date;

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getProd_id() {
        return prod_id;
    }

    public String getProduct_details() {
        return product_details;
    }

    public String getPurches_type() {
        return purches_type;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }

    public void setProduct_details(String product_details) {
        this.product_details = product_details;
    }

    public void setPurches_type(String purches_type) {
        this.purches_type = purches_type;
    }
}
