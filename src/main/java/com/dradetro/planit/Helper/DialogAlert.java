/*
 * Builds every dialog through AlertDialog.Builder, and all but the review dialog take the app name
 * as title from one helper. Dialogs that take an OnItemClick call it from a button's lambda;
 * buttons given null just close the dialog with no callback. The join dialog adds a text field and
 * asks the back end before it answers.
 */
package com.dradetro.planit.Helper;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dradetro.planit.Model.PromocodeExitsResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's dialogs. Those with a callback report the choice as a position: OK and Yes are 1, No
 * is 0; the login prompt gives 1 for Log In and 2 for Sign Up; the join dialog gives 1 for a right
 * promo code, 0 for a wrong one and 3 for none.
 */
public class DialogAlert {

    private static AlertDialog.Builder builder(Context context, String message) {
        return new AlertDialog.Builder(context).setTitle(R.string.app_name).setMessage(message);
    }

    public static void alertDialogBox(Context context, String message) {
        builder(context, message).setPositiveButton(R.string.ok, null).show();
    }

    /**
     * Shows the same dialog as alertDialogBox, under a second name.
     */
    public static void show_alert_dialog(Context context, String message) {
        alertDialogBox(context, message);
    }

    public static void alertDialogBoxWithOKCliCk(Context context, String message, final OnItemClick onItemClick) {
        // Not cancelable, so Back and taps outside are ignored and the dialog closes only through
        // OK and its callback.
        builder(context, message).setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> onItemClick.onClickItemListner(1)).show();
    }

    public static void alertDialogBoxWithYesNo(Context context, String message, final OnItemClick onItemClick) {
        // Cancelable, so Back or a tap outside closes it without reporting either 0 or 1.
        builder(context, message)
                .setPositiveButton(R.string.yes, (dialog, which) -> onItemClick.onClickItemListner(1))
                .setNegativeButton(R.string.no, (dialog, which) -> onItemClick.onClickItemListner(0)).show();
    }

    public static void alertDialogWith3button(Context context, String message, final OnItemClick onItemClick) {
        builder(context, message)
                .setPositiveButton(R.string.log_in, (dialog, which) -> onItemClick.onClickItemListner(1))
                .setNegativeButton(R.string.sign_up, (dialog, which) -> onItemClick.onClickItemListner(2))
                .setNeutralButton(R.string.cancel, (dialog, which) -> onItemClick.onClickItemListner(0)).show();
    }

    /**
     * Takes its own title instead of the app name; the not-now button closes the dialog without a
     * callback.
     */
    public static void alertDialogBoxReview(Context context, String title, String message, final OnItemClick onItemClick) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.rate_review, (dialog, which) -> onItemClick.onClickItemListner(1))
                .setNegativeButton(R.string.not_now, null).show();
    }

    /**
     * Asks for the event's promo code; Join checks it with the back end (promocodeExists) before
     * calling back.
     */
    public static void alertDialogBoxJoin(final Context context, final int eventId, String message, final OnItemClick onItemClick) {
        // Created anew for each call and read later by the Join lambda, which closes over it.
        final EditText etPromoCode = new EditText(context);
        etPromoCode.setInputType(InputType.TYPE_CLASS_TEXT);
        etPromoCode.setHint(R.string.promo_code);
        builder(context, message).setView(etPromoCode)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.join, (dialog, which) -> {
                    // Trimmed first, so "  " counts as no code and " AB1 " is sent as "AB1".
                    String code = etPromoCode.getText().toString().trim();
                    // With no code it reports 3 at once and sends no request.
                    if (code.length() == 0) {
                        onItemClick.onClickItemListner(3);
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("event_id", "" + eventId);
                    map.put("promo_code", code);
                    // user_id is the id stored at sign-in, as in the other requests.
                    map.put("user_id", "" + Validation.getIntData(context, "user_id"));
                    ApiClient.getClient().create(ApiInterface.class).PromocodeExists(map).enqueue(new Callback<PromocodeExitsResponce>() {
                        @Override
                        public void onResponse(Call<PromocodeExitsResponce> call, Response<PromocodeExitsResponce> response) {
                            // A reply with a body reports 1 for "yes" and 0 for anything else,
                            // after the dialog has already closed; with no body the callback is
                            // not called and only the generic message shows.
                            if (response.body() != null)
                                onItemClick.onClickItemListner(response.body().getSuccess().equals("yes") ? 1 : 0);
                            else
                                alertDialogBox(context, context.getString(R.string.null_responce));
                        }

                        @Override
                        public void onFailure(Call<PromocodeExitsResponce> call, Throwable t) {
                            // A network or parsing failure also skips the callback and shows only
                            // the generic message.
                            alertDialogBox(context, context.getString(R.string.null_responce));
                        }
                    });
                }).show();
    }
}
