/*
 * Groups the callback contracts that asynchronous network helpers use to hand results back to
 * callers. The outer onSuccess delivers a list of time slots. Every nested interface pairs one
 * success method with one failure method, so an implementer must handle both outcomes.
 */
package com.renvenia.edunguru.interfaces;

import com.renvenia.edunguru.models.InternalLoginModel;
import com.renvenia.edunguru.models.LearnNwinModel;
import com.renvenia.edunguru.models.LessonTagModel;
import com.renvenia.edunguru.models.LoyaltyModel;
import com.renvenia.edunguru.models.RankModel;
import com.renvenia.edunguru.models.RegiUser;
import com.renvenia.edunguru.models.TimeSlotModel;

import java.util.List;

import org.json.JSONObject;

public interface VolleyCallback {

    void onSuccess(List<TimeSlotModel> list);

    interface GetAllLessonTag {
        void onSuccess(List<LessonTagModel> list);

        /**
         * The failure carries no message, unlike the callbacks that pass an error String.
         */
        void onError();
    }

    interface LoyaltyPoints {
        /**
         * Delivers a single LoyaltyModel and a list of them together in one call.
         */
        void onResponse(LoyaltyModel loyaltyModel, List<LoyaltyModel> list);

        void onError(String error);
    }

    interface RankCallback {
        void onRank(List<RankModel> list);

        void onError(String error);
    }

    interface addLoyaltyCallback {
        void onAdd(LoyaltyModel loyaltyModel);

        void onError(String error);
    }

    interface getVideoCallback {
        /**
         * Hands over the raw JSON object, leaving parsing to the implementer.
         */
        void onSuccess(JSONObject jsonObject);

        void onError();
    }


    interface DailyChallengeCallback {
        void onGetChallenges(List<LearnNwinModel> list);

        void onError(String error);
    }

    interface VolleySaveSlot {
        /**
         * Success passes the server response as an unparsed String.
         */
        void success(String response);

        void failure();
    }

    interface CreateChallengeCallback {
        void onSuccess(String res);

        void onFail(String error);
    }

    interface InternalLoginCallback {
        /**
         * LoginHelper.internal_Login fills email, user id and token before calling this.
         */
        void onLogin(InternalLoginModel internalLoginModel);

        void onLoginError(String errorMsg);
    }

    interface VolleyTokenCallback {
        void onGetToken(String token);

        void fail(String error);
    }

    interface RegistrationCallback {
        /**
         * LoginHelper.registerToDatabase passes "already exist" as the error text when a
         * registration is rejected.
         */
        void onRegister(RegiUser regiUser);

        void onRegistrationError(String errorMsg);
    }

}
