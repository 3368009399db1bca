package com.dradetro.planit.Helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Keyboard, date and picture helpers of the forms. Unlike Validation.isStringNull, isStringNull
 * here is true when the text IS empty.
 */
public class Utils {

    private static final int THUMB_SIZE = 480;

    public static boolean isStringNull(String text) {
        return !Validation.isStringNull(text);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null)
            view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private static Date parse(String pattern, String text) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    /**
     * True when date ("dd-MM-yyyy") lies before today, or is no date at all.
     */
    public static boolean compareDate(String date, String today) {
        try {
            return parse("dd-MM-yyyy", date).before(parse("dd-MM-yyyy", today));
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * True when the start date ("dd-MM-yyyy") is not after the end date.
     */
    public static boolean compareBeforeDate(String startDate, String endDate) {
        try {
            return !parse("dd-MM-yyyy", startDate).after(parse("dd-MM-yyyy", endDate));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * True when the first time ("hh:mm a") lies before the second.
     */
    public static boolean compareBeforeTime(String startTime, String endTime) {
        try {
            return parse("hh:mm a", startTime).before(parse("hh:mm a", endTime));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * A new, empty file for the camera to write its picture to.
     */
    public static File getOutputMediaFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PlanIt");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * A JPEG copy of the picture at path, scaled down to at most 480 px a side, beside
     * getOutputMediaFile's pictures and named after the given time.
     */
    public static File getThumbImage(Calendar calendar, String path) {
        File thumb = new File(getOutputMediaFile().getParentFile(), "THUMB_" + calendar.getTimeInMillis() + ".jpg");
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null)
            return thumb;
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return thumb;
    }
}
