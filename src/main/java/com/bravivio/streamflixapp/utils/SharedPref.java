/*
 * Persists the app's settings and small saved values in one private SharedPreferences file, read
 * and written through paired getters and setters that share one string key per value. Each getter
 * supplies its own default when the key has never been written, and each setter commits through
 * apply(). Keys are plain string literals repeated in each getter and setter pair, so a getter and
 * its setter must use the same spelling. Only getRingtoneName goes beyond a stored value, turning
 * the saved ringtone URI into a title to display.
 */
package com.bravivio.streamflixapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.bravivio.streamflixapp.R;

public class SharedPref {
    /**
     * Serves both as the default stored ringtone and as a sentinel: getRingtoneName compares
     * against it to choose the localized default label.
     */
    private static final String default_ringtone_url = "content://settings/system/notification_sound";
    private final SharedPreferences sharedPreferences;
    /**
     * Kept for string resources and ringtone lookup in getRingtoneName.
     */
    private final Context context;

    public SharedPref(Context context) {
        this.context = context;
        // Every accessor reads and writes this one "MAIN_PREF" file, so separate instances see the
        // same values.
        sharedPreferences = context.getSharedPreferences("MAIN_PREF", Context.MODE_PRIVATE);
    }

    public boolean getIntro() {
        // Returns true until setIntro(false) has been stored, so a fresh install reports a first
        // run.
        return sharedPreferences.getBoolean("IsFirstTime", true);
    }

    public void setIntro(boolean b) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        sharedPreferences.edit().putBoolean("IsFirstTime", b).apply();
    }

    public boolean getTest() {
        return sharedPreferences.getBoolean("IsTest", false);
    }

    public void setTest(boolean b) {
        sharedPreferences.edit().putBoolean("IsTest", b).apply();
    }

    public long getPremium() {
        // Returns 0L when nothing has been stored.
        return sharedPreferences.getLong("PREMIUM", 0L);
    }

    public void setPremium(long premium) {
        sharedPreferences.edit().putLong("PREMIUM", premium).apply();
    }

    public String getPremiumType() {
        // Returns null until a type is stored; the same holds for getData, getFav and getRec, so
        // callers must check for null.
        return sharedPreferences.getString("TYPE", null);
    }

    public void setPremiumType(String type) {
        sharedPreferences.edit().putString("TYPE", type).apply();
    }

    public String getBanner() {
        // Returns this fixed string until setBanner stores another value.
        return sharedPreferences.getString("BANNER", "chilflix-1671168174");
    }

    public void setBanner(String banner) {
        sharedPreferences.edit().putString("BANNER", banner).apply();
    }

    public String getData() {
        return sharedPreferences.getString("DATA", null);
    }

    public void setData(String data) {
        sharedPreferences.edit().putString("DATA", data).apply();
    }

    public int getPic() {
        return sharedPreferences.getInt("Current", 0);
    }

    public void setPic(int i) {
        sharedPreferences.edit().putInt("Current", i).apply();
    }

    public void setFav(String data) {
        sharedPreferences.edit().putString("FAV", data).apply();
    }

    public String getFav() {
        return sharedPreferences.getString("FAV", null);
    }

    public String getRec() {
        return sharedPreferences.getString("REC", null);
    }

    public void setRec(String data) {
        sharedPreferences.edit().putString("REC", data).apply();
    }


    public Boolean showNote() {
        return sharedPreferences.getBoolean("FIRST_NOTE", true);
    }


    /**
     * The Boolean is unboxed into putBoolean's primitive parameter, so passing null throws
     * NullPointerException; the same holds for the other Boolean and Long setters.
     */
    public void setNote(Boolean data) {
        sharedPreferences.edit().putBoolean("FIRST_NOTE", data).apply();
    }
    public Boolean ADMdl() {
        return sharedPreferences.getBoolean("ADM_MODE", true);
    }
    public void setADMdl(Boolean data) {
        sharedPreferences.edit().putBoolean("ADM_MODE", data).apply();
    }
    public void setDLMode(Boolean data) {
        sharedPreferences.edit().putBoolean("DL_MODE", data).apply();
    }
    public Boolean showDLMode() {
        return sharedPreferences.getBoolean("DL_MODE", true);
    }

    public void setDLNote(Boolean data) {
        sharedPreferences.edit().putBoolean("DL_NOTE", data).apply();
    }
    public Boolean showDLNote() {
        return sharedPreferences.getBoolean("DL_NOTE", true);
    }
    /**
     * Defaults to false, unlike most flags here, which default to true.
     */
    public Boolean isDownloading() {
        return sharedPreferences.getBoolean("IS_DOWNLOADING", false);
    }
    public void setDownloading(Boolean data) {
        sharedPreferences.edit().putBoolean("IS_DOWNLOADING", data).apply();
    }

    /**
     * Stored as a long; getWelcomeTime returns 0L when it was never set.
     */
    public void setWelcomeTime(Long data) {
        sharedPreferences.edit().putLong("WELCOME_TIME", data).apply();
    }
    public long getWelcomeTime() {
        return sharedPreferences.getLong("WELCOME_TIME", 0L);
    }

    public void setUpdateBadge(Long data) {
        sharedPreferences.edit().putLong("UPDATE_BADGE", data).apply();
    }
    public long getUpdateBadge() {
        return sharedPreferences.getLong("UPDATE_BADGE", 0L);
    }

    public void setVibration(boolean b) {
        sharedPreferences.edit().putBoolean("SETTINGS_VIBRATION", b).apply();
    }
    public boolean getVibration() {
        return sharedPreferences.getBoolean("SETTINGS_VIBRATION", true);
    }
    public void setImageCache(boolean b) {
        sharedPreferences.edit().putBoolean("SETTINGS_IMG_CACHE", b).apply();
    }
    public boolean getImageCache() {
        return sharedPreferences.getBoolean("SETTINGS_IMG_CACHE", true);
    }
    public void setCW(boolean b) {
        sharedPreferences.edit().putBoolean("SETTINGS_CW", b).apply();
    }
    public boolean getCW() {
        return sharedPreferences.getBoolean("SETTINGS_CW", true);
    }

    /**
     * Push Notification Settings
     * @param d Value
     */
    public void setPushNotification(boolean d) {
        sharedPreferences.edit().putBoolean("SETTINGS_PUSH_NOTIF", d).apply();
    }

    /**
     * Push Notification Settings
     * @return value
     */
    public boolean getPushNotification() {
        return sharedPreferences.getBoolean("SETTINGS_PUSH_NOTIF", true);
    }

    public String getRingtone() {
        return sharedPreferences.getString("SETTINGS_RINGTONE", default_ringtone_url);
    }

    public void setRingtone(String data) {
        sharedPreferences.edit().putString("SETTINGS_RINGTONE", data).apply();
    }

    public String getRingtoneName() {
        String d = getRingtone();
        // An exact string match with the default URI skips RingtoneManager entirely.
        if (d.equals(default_ringtone_url)) {
            return context.getString(R.string.ringtone_default);
        } else {
            Ringtone ringtone = RingtoneManager.getRingtone(context, Uri.parse(d));
            // RingtoneManager returns null when it cannot build a Ringtone for the URI, so the
            // default label is used instead.
            if (ringtone == null) return context.getString(R.string.ringtone_default);
            return ringtone.getTitle(context);
        }
    }
}
