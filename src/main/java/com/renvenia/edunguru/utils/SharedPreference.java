/*
 * Keeps the app's user, session, purchase and setting values in one private Android preferences
 * file, each under a string key held in a static field. Every getter reads one key and returns a
 * fixed default when the key is absent, and every setter writes through a fresh Editor and then
 * calls apply(). All instances opened on the same file name share one in-process SharedPreferences
 * object, so a write made through one instance is at once visible through the others. logoutUser
 * wipes the whole file, and after that every getter falls back to its default.
 */
package com.renvenia.edunguru.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SharedPreference {

    /**
     * Name of the preferences file. Changing it leaves all earlier stored values behind in the old
     * file.
     */
    public static final String PREFS_NAME = "EdunGuruAI_Preference";
    /**
     * The key fields are public, static and not final. Reassigning one at runtime changes the key
     * used by every instance, so values written under the old key can no longer be read through
     * the getters.
     */
    public static String USER_NAME = "name";
    public static String USER_LNAME = "lname";
    public static String LESSON = "lesson";
    public static String USER_MAIL = "mail";
    public static String USER_CONTACT = "number";
    public static String USER_COUNTRY = "country";
    public static String USER_GENDER = "gender";
    public static String USER_CITY = "city";
    public static String USER_ROLE = "role";
    /**
     * ACCESS_TOKEN and TOKEN are separate keys. getAccessToken and getTOKEN read different values
     * and have different defaults ("" versus null).
     */
    public static String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static String GEO_LAT = "geo_lat";
    public static String GEO_LANG = "geo_lang";
    public static String PASSWORD = "password";
    public static String OTP = "otp";
    public static String SELECTED_VOICE = "selected_voice";
    public static String SELECTED_QUALITY = "selected_quality";
    public static String TOKEN = "token";
    public static String BOOK_SLOT_TOKEN = "book_slot_token";
    public static String FIREBASE_KEY = "key";
    public static String OBJECT_ID = "object_id";
    public static String LOGGED_IN = "logged_in";
    public static String DEMO_LOGIN = "demo_login";
    public static String TUTORIAL = "tutorial";
    public static String FIREBASE_TOKEN = "firebase_token";
    public static String FIREBASE_UID = "uid";
    public static String PROFILE_ID = "profile_id";
    public static String TOKEN_REMEMBER = "remember_token";
    public static String PURCHASED_ID = "purchased_id";
    public static String USER_IMAGE_URI = "user_image_uri";
    public static String INTERNAL_USER_ID = "internal_user_id";
    public static String INTERNAL_USER_EMAIL = "internal_user_email";
    public static String INTERNAL_USER_TOKEN = "internal_user_token";
    public static String TOTAL_CORRECT_ANS = "total_correct_ans";
    public static String COURSE_EXPIRY_DATE = "course_expiry_date";
    public static String FREE_TRAIL = "free_trail";
    public static String MULTI_COURSE = "multi_course";
    public static String LAST_SYNC_DATE = "LAST_SYNC_DATE";
    public static String IS_ORDER_AVAILABLE = "IS_ORDER_AVAILABLE";
    public static String AB_PURCHASE_TYPE = "ab_purchase_type";
    public static String BG_PURCHASE_TYPE = "BG_PURCHASE_TYPE";
    /**
     * Public, so callers can also read or write any key directly without going through the typed
     * methods.
     */
    public SharedPreferences sharedPreferences;

    public SharedPreference(Context context) {
        // Uses MODE_PRIVATE. Android hands back the same cached object for the same file name
        // within a process, which is why separate instances of this class stay in step.
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

    }

    public boolean getABPurchaseValue() {
        // Reads false until a value has been stored, and again after logoutUser.
        return sharedPreferences.getBoolean(AB_PURCHASE_TYPE, false);
    }

    public void putABPurchaseValue(boolean b) {
        // Each setter follows this pattern: apply() updates the in-memory copy right away, writes
        // to disk in the background and reports no failure to the caller.
        Editor edit = sharedPreferences.edit();
        edit.putBoolean(AB_PURCHASE_TYPE, b);
        edit.apply();
    }

    public boolean getBGPurchaseValue() {
        return sharedPreferences.getBoolean(BG_PURCHASE_TYPE, false);
    }

    public void putBGPurchaseValue(boolean b) {
        Editor edit = sharedPreferences.edit();
        edit.putBoolean(BG_PURCHASE_TYPE, b);
        edit.apply();
    }

    public String getPurchaseId() {
        // Returns null when nothing is stored, so callers must check for null.
        return sharedPreferences.getString(PURCHASED_ID, null);
    }

    public void putPurchaseId(String purchaseId) {
        Editor edit = sharedPreferences.edit();
        edit.putString(PURCHASED_ID, purchaseId);
        edit.apply();
    }

    public String getObjectId() {
        return sharedPreferences.getString(OBJECT_ID, null);
    }

    public void putObjectId(String objId) {
        Editor edit = sharedPreferences.edit();
        edit.putString(OBJECT_ID, objId);
        edit.apply();
    }

    public String getPassword() {
        // Unlike most of the string getters, this one defaults to "" rather than null.
        return sharedPreferences.getString(PASSWORD, "");
    }

    public void putPassword(String pass) {
        Editor edit = sharedPreferences.edit();
        edit.putString(PASSWORD, pass);
        edit.apply();
    }

    public String getOTP() {
        return sharedPreferences.getString(OTP, null);
    }

    public void putOTP(String otp) {
        Editor edit = sharedPreferences.edit();
        edit.putString(OTP, otp);
        edit.apply();
    }

    public String getFirebaseToken() {
        return sharedPreferences.getString(FIREBASE_TOKEN, null);
    }

    public void putFirebaseToken(String fbToken) {
        Editor edit = sharedPreferences.edit();
        edit.putString(FIREBASE_TOKEN, fbToken);
        edit.apply();
    }

    public String getTotalAnsCnt() {
        // The count is stored as a String with a default of "0", so callers have to parse it
        // themselves.
        return sharedPreferences.getString(TOTAL_CORRECT_ANS, "0");
    }

    public void putTotalAnsCnt(String ansCount) {
        Editor edit = sharedPreferences.edit();
        edit.putString(TOTAL_CORRECT_ANS, ansCount);
        edit.apply();
    }

    public String getExpiryDate() {
        return sharedPreferences.getString(COURSE_EXPIRY_DATE, null);
    }

    public void putExpiryDate(String date) {
        Editor edit = sharedPreferences.edit();
        edit.putString(COURSE_EXPIRY_DATE, date);
        edit.apply();
    }

    /**
     * There is no single-value setter for this key. It is written only by putUserInfo.
     */
    public String getProfileId() {
        return sharedPreferences.getString(PROFILE_ID, null);
    }

    public String getFirebaseKey() {
        return sharedPreferences.getString(FIREBASE_KEY, null);
    }

    public void putFirebaseKey(String firebaseKey) {
        Editor edit = sharedPreferences.edit();
        edit.putString(FIREBASE_KEY, firebaseKey);
        edit.apply();
    }

    public String getFirebaseUid() {
        return sharedPreferences.getString(FIREBASE_UID, null);
    }

    /**
     * Writes the same key that getFirebaseUid reads.
     */
    public void putFirebseUID(String uid) {
        Editor edit = sharedPreferences.edit();
        edit.putString(FIREBASE_UID, uid);
        edit.apply();
    }

    public String getTOKEN() {
        return sharedPreferences.getString(TOKEN, null);
    }

    public void putToken(String token) {
        Editor edit = sharedPreferences.edit();
        edit.putString(TOKEN, token);
        edit.apply();
    }

    public String getBookSlotToken() {
        return sharedPreferences.getString(BOOK_SLOT_TOKEN, null);
    }

    public void putBookSlotToken(String token) {
        Editor edit = sharedPreferences.edit();
        edit.putString(BOOK_SLOT_TOKEN, token);
        edit.apply();
    }

    public String getSelectedVoice() {
        // The fallback voice identifier is returned until a voice is stored through
        // putSelectedVoice.
        return sharedPreferences.getString(SELECTED_VOICE, "en-us-x-sfg#female_3-local");
    }

    public void putSelectedVoice(String voice) {
        Editor edit = sharedPreferences.edit();
        edit.putString(SELECTED_VOICE, voice);
        edit.apply();
    }

    public String getSelectedQuality() {
        // Quality is kept as a String, with "240" returned until another value is stored.
        return sharedPreferences.getString(SELECTED_QUALITY, "240");
    }

    public void putSelectedQuality(String quality) {
        Editor edit = sharedPreferences.edit();
        edit.putString(SELECTED_QUALITY, quality);
        edit.apply();
    }

    public String getAccessToken() {
        return sharedPreferences.getString(ACCESS_TOKEN, "");
    }

    public void putAccessToken(String token) {
        Editor edit = sharedPreferences.edit();
        edit.putString(ACCESS_TOKEN, token);
        edit.apply();
    }

    /**
     * Returns null when absent, whereas getGeopoint returns "" for the same key.
     */
    public String getGeoLat() {
        return sharedPreferences.getString(GEO_LAT, null);
    }

    public String getGeoLang() {
        return sharedPreferences.getString(GEO_LANG, null);
    }

    /**
     * Both coordinates go through one editor, so a single apply() stores them together.
     */
    public void putGeopoint(String geoLatVal, String geoLangVal) {
        Editor edit = sharedPreferences.edit();
        edit.putString(GEO_LAT, geoLatVal);
        edit.putString(GEO_LANG, geoLangVal);
        edit.apply();
    }

    /**
     * The returned map is keyed by the GEO_LAT and GEO_LANG key strings themselves. A missing key
     * yields "" because of the default passed to getString.
     */
    public Map<String, String> getGeopoint() {
        Map<String, String> map = new HashMap<>();
        map.put(GEO_LAT, Objects.requireNonNull(sharedPreferences.getString(GEO_LAT, "")));
        map.put(GEO_LANG, Objects.requireNonNull(sharedPreferences.getString(GEO_LANG, "")));
        return map;
    }

    /**
     * The map is keyed by the preference key strings (for example "name" or "mail"), and any
     * missing value is "". USER_LNAME and USER_COUNTRY are not part of it.
     */
    public HashMap<String, String> getUserInfo() {
        HashMap<String, String> user = new HashMap<>();
        user.put(PROFILE_ID, sharedPreferences.getString(PROFILE_ID, ""));
        user.put(USER_NAME, sharedPreferences.getString(USER_NAME, ""));
        user.put(USER_MAIL, sharedPreferences.getString(USER_MAIL, ""));
        user.put(USER_CONTACT, sharedPreferences.getString(USER_CONTACT, ""));
        user.put(USER_GENDER, sharedPreferences.getString(USER_GENDER, ""));
        user.put(USER_CITY, sharedPreferences.getString(USER_CITY, ""));
        user.put(USER_ROLE, sharedPreferences.getString(USER_ROLE, ""));
        user.put(TOKEN_REMEMBER, sharedPreferences.getString(TOKEN_REMEMBER, ""));
        return user;
    }

    /**
     * Callers must keep the parameter order: id, name, mail, mobile, city, gender, role, remember
     * token. The two String parameters city and gender are easy to swap by mistake. All eight keys
     * are stored by one apply().
     */
    public void putUserInfo(String userId, String userName, String mail_id, String mobile, String city, String gender, String role, String remeberToekn) {
        Editor edit = sharedPreferences.edit();
        edit.putString(USER_NAME, userName);
        edit.putString(PROFILE_ID, userId);
        edit.putString(USER_MAIL, mail_id);
        edit.putString(USER_CONTACT, mobile);
        edit.putString(USER_GENDER, gender);
        edit.putString(USER_CITY, city);
        edit.putString(USER_ROLE, role);
        edit.putString(TOKEN_REMEMBER, remeberToekn);
        edit.apply();
    }

    /**
     * Reads the three internal-user keys into a map keyed by those key strings, with "" for any
     * missing value.
     */
    public HashMap<String, String> getInternalUserInfo() {
        HashMap<String, String> user = new HashMap<>();
        user.put(INTERNAL_USER_ID, sharedPreferences.getString(INTERNAL_USER_ID, ""));
        user.put(INTERNAL_USER_EMAIL, sharedPreferences.getString(INTERNAL_USER_EMAIL, ""));
        user.put(INTERNAL_USER_TOKEN, sharedPreferences.getString(INTERNAL_USER_TOKEN, ""));
        return user;
    }

    public void putInternalUserInfo(String id, String email, String token) {
        Editor edit = sharedPreferences.edit();
        edit.putString(INTERNAL_USER_ID, id);
        edit.putString(INTERNAL_USER_EMAIL, email);
        edit.putString(INTERNAL_USER_TOKEN, token);
        edit.apply();
    }

    public Boolean getDemoLogin() {
        // The boolean is autoboxed to Boolean. It is false when absent.
        return sharedPreferences.getBoolean(DEMO_LOGIN, false);
    }

    public void putDemoLogin(Boolean loggedIn) {
        Editor edit = sharedPreferences.edit();
        // Passing a null Boolean here throws on unboxing.
        edit.putBoolean(DEMO_LOGIN, loggedIn);
        edit.apply();
    }


    /**
     * clear() removes every key in the file, not only the user fields. Afterwards purchase flags,
     * the voice, quality and tutorial settings also revert to their defaults. For example,
     * getLoginBoolean() returns true, getTutorialBoolean() returns true and getSelectedQuality()
     * returns "240".
     */
    public void logoutUser() {
        Editor edit = sharedPreferences.edit();
        edit.clear();
        edit.apply();
    }

    public Boolean getTutorialBoolean() {
        // Defaults to true, so it reads true until false has been stored.
        return sharedPreferences.getBoolean(TUTORIAL, true);
    }

    public void putTutorialBoolean(Boolean aBoolean) {
        Editor edit = sharedPreferences.edit();
        edit.putBoolean(TUTORIAL, aBoolean);
        edit.apply();
    }

    public String getUserName() {
        // The getters for name, mail and contact return fixed placeholder strings when nothing is
        // stored, not null.
        return sharedPreferences.getString(USER_NAME, "user");
    }

    public String getUserMail() {
        return sharedPreferences.getString(USER_MAIL, "abc@gmail.com");
    }

    public String getUserContact() {
        return sharedPreferences.getString(USER_CONTACT, "123456789");
    }

    public String getUserRole() {
        // Unlike getUserInfo, which gives "" for the role, this returns null when no role is
        // stored.
        return sharedPreferences.getString(USER_ROLE, null);
    }


    public Boolean getLoginBoolean() {
        // Defaults to true, so a fresh install or a cleared file reads as true until false is
        // written.
        return sharedPreferences.getBoolean(LOGGED_IN, true);
    }

    public void putLoginBoolean(Boolean aBoolean) {
        Editor edit = sharedPreferences.edit();
        edit.putBoolean(LOGGED_IN, aBoolean);
        edit.apply();
    }

    public String getUserImageUri() {
        return sharedPreferences.getString(USER_IMAGE_URI, null);
    }

    public void putUserImageUri(String uri) {
        Editor edit = sharedPreferences.edit();
        edit.putString(USER_IMAGE_URI, uri);
        edit.apply();
    }

    public String getIsFreeTrialUser() {
        // The flag is stored as a String, and "0" is returned when it is absent.
        return sharedPreferences.getString(FREE_TRAIL, "0");
    }

    public void putIsFreeTrialUser(String freeTrailBoolean) {

        Editor edit = sharedPreferences.edit();
        edit.putString(FREE_TRAIL, freeTrailBoolean);
        edit.apply();
    }

    //multicourse
    public boolean getMultiCourseAvailable() {
        // Reads false until putMultiCourseAvailable stores a value.
        return sharedPreferences.getBoolean(MULTI_COURSE, false);
    }

    public void putMultiCourseAvailable(boolean b) {
        Editor edit = sharedPreferences.edit();
        edit.putBoolean(MULTI_COURSE, b);
        edit.apply();
    }

    //lastSyncDate
    public String getLastSyncDate() {
        // Returns "" when no sync date has been stored.
        return sharedPreferences.getString(LAST_SYNC_DATE, "");
    }

    public void putLastSyncDate(String date) {

        Editor edit = sharedPreferences.edit();
        edit.putString(LAST_SYNC_DATE, date);
        edit.apply();
    }

    //lesson
    @SuppressLint("CommitPrefEdits")
    public void putLesson(String lesson) {
        // This is the chained form of the same edit-put-apply pattern. The annotation only
        // silences a lint warning, and apply() is still called.
        sharedPreferences.edit().putString(LESSON, lesson).apply();
    }

    public String getLESSON() {
        // Returns null until putLesson has stored a lesson.
        return sharedPreferences.getString(LESSON, null);
    }

    //getIsOrderAvailable
    public boolean getIsOrderAvailable() {
        // Reads false when absent.
        return sharedPreferences.getBoolean(IS_ORDER_AVAILABLE, false);
    }

    public void putIsOrderAvailable(boolean isOrderAvailable) {
        Editor edit = sharedPreferences.edit();
        edit.putBoolean(IS_ORDER_AVAILABLE, isOrderAvailable);
        edit.apply();

    }
}
