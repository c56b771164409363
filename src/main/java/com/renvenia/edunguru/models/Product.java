/*
 * Gson mapping for one order product: the JSON key id fills product_id, and the nested pivot
 * object becomes a ProductDetailModel.
 */
package com.renvenia.edunguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    /**
     * Renaming the field is harmless, but changing the annotation stops the id from decoding.
     */
    @Expose
    @SerializedName("id")
    public String product_id;

    @Expose
    @SerializedName("pivot")
    public ProductDetailModel pivot;

    public ProductDetailModel getPivot() {
        return pivot;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setPivot(ProductDetailModel pivot) {
        this.pivot = pivot;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
