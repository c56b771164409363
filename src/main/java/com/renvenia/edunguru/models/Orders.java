/*
 * Gson target for an order record: the @SerializedName annotations map snake_case JSON keys onto
 * same-named public fields, and the products array becomes a list of Product objects, each
 * carrying its nested pivot detail. Getters and setters read and write the fields directly, and
 * amount, status, phone and cart all stay as strings.
 */
package com.renvenia.edunguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Orders {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("user_id")
    public String user_id;

    @Expose
    @SerializedName("first_name")
    public String first_name;

    @Expose
    @SerializedName("last_name")
    public String last_name;

    /**
     * The amount is kept exactly as the JSON string it arrived as, so any arithmetic on it needs
     * parsing by the caller.
     */
    @Expose
    @SerializedName("order_amt")
    public String order_amt;

    @Expose
    @SerializedName("payment_status")
    public String payment_status;

    @Expose
    @SerializedName("payment_method")
    public String payment_method;

    @Expose
    @SerializedName("phone_no")
    public String phone_no;

    @Expose
    @SerializedName("cart")
    public String cart;

    /**
     * If the JSON has no products key, this list stays null, so callers must check before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("products")
    public List<Product> products;


    public String getCart() {
        return cart;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getId() {
        return id;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getOrder_amt() {
        return order_amt;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCart(String cart) {
        this.cart = cart;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setOrder_amt(String order_amt) {
        this.order_amt = order_amt;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
