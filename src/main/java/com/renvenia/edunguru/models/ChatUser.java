/*
 * Chat user record that can travel between Android components as a Parcelable. writeToParcel
 * writes email, name, key, location and ftoken in that order, and the Parcel constructor reads
 * them back in the same order. Adding or moving a field means changing both places, or values land
 * in the wrong fields.
 */
package com.renvenia.edunguru.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatUser implements Parcelable {

    public String email, name, key, ftoken, location;

    public ChatUser(String email, String name, String key, String location) {
        this.email = email;
        this.name = name;
        this.key = key;
        this.location = location;
        this.ftoken = ftoken;
    }


    /**
     * CREATOR uses this constructor to rebuild an instance, so its read order must match
     * writeToParcel exactly.
     */
    public ChatUser(Parcel in) {
        email = in.readString();
        name = in.readString();
        key = in.readString();
        location = in.readString();
        ftoken = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android looks up this static field by name to unparcel
     * single ChatUser objects and arrays of them.
     */
    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            return new ChatUser(in);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };

    public String getEmail() {
        return email;
    }

    public String getFtoken() {
        return ftoken;
    }

    public String getKey() {
        return key;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFtoken(String ftoken) {
        this.ftoken = ftoken;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(name);
        dest.writeString(key);
        dest.writeString(location);
        dest.writeString(ftoken);
    }
}
