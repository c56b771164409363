package com.renvenia.edunguru.models.profilemodule;

/**
 * Gson model of the profile picture upload reply: the same "meta" envelope and "data" payload as
 * GetProfileResponse, with the stored picture's URL in data.
 */
public class UploadProfileResponse extends GetProfileResponse {
}
