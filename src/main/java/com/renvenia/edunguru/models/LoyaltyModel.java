/*
 * Holds one loyalty ledger record for a user as plain strings: amounts earned and spent, the
 * resulting balance, an earning type, free-form details and created and updated stamps. Fields are
 * public and can also be reached through matching getters and setters, which read and write them
 * with no checks or conversion.
 */
package com.renvenia.edunguru.models;

public class LoyaltyModel {

    public String userId;
    /**
     * earned, spends and balance are strings, not numbers, so any sum or comparison needs the
     * caller to parse them first, and nothing here keeps balance consistent with the other two.
     */
    public String earned;
    public String spends;
    public String balance;
    public String earningType;
    public String updatedAt;
    public String details;
    public String createdAt;

    public String getBalance() {
        return balance;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDetails() {
        return details;
    }

    public String getEarned() {
        return earned;
    }

    public String getEarningType() {
        return earningType;
    }

    public String getSpends() {
        return spends;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEarned(String earned) {
        this.earned = earned;
    }

    public void setEarningType(String earningType) {
        this.earningType = earningType;
    }

    public void setSpends(String spends) {
        this.spends = spends;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
