/*
 * Holds one title's data in public fields and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR rebuilds an instance
 * through the protected constructor, which reads them back in that same order. isTV and movieviews
 * are not written, so a copy read from a parcel has isTV null and movieviews 0.
 */
package com.bravivio.streamflixapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Movie implements Parcelable {

    /**
     * Parcel and Intent extras use this static CREATOR to rebuild Movie objects and arrays when
     * reading.
     */
    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };
    /**
     * Boxed Boolean: it is null until assigned, and unboxing it through getTV in a boolean context
     * throws.
     */
    public Boolean isTV;
    public String moviebanner;
    public String movieimdb;
    public String movieyear;
    public String movieduration;
    public String movieinfo;
    public String moviedesc;
    public String movielink;
    public String movieposter;
    public String movietrailer;
    public String moviekey;
    public String moviename;
    public String newseason;
    public int rec_season;
    public int rec_ep;
    public float movierating;
    public long moviecurrentpostion;
    public int movieviews;

    // Constructor
    public Movie() {
    }

    // Parcelling part
    protected Movie(Parcel in) {
        // Parcel values are read by position, so this sequence must match writeToParcel field for
        // field; reordering or adding a field on only one side shifts every later value.
        this.moviebanner = in.readString();
        this.movieimdb = in.readString();
        this.movieyear = in.readString();
        this.movieduration = in.readString();
        this.movieinfo = in.readString();
        this.moviedesc = in.readString();
        this.movielink = in.readString();
        this.moviename = in.readString();
        this.movieposter = in.readString();
        this.movietrailer = in.readString();
        this.moviekey = in.readString();
        this.movierating = in.readFloat();
        this.moviecurrentpostion = in.readLong();
        this.newseason = in.readString();
        this.rec_season = in.readInt();
        this.rec_ep = in.readInt();

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }

    public String getMoviebanner() {
        return moviebanner;
    }

    public long getMoviecurrentpostion() {
        return moviecurrentpostion;
    }

    public String getMoviedesc() {
        return moviedesc;
    }


    public String getMovieduration() {
        return movieduration;
    }


    public String getMovieimdb() {
        return movieimdb;
    }

    public String getMovieinfo() {
        return movieinfo;
    }

    public String getMoviekey() {
        return moviekey;
    }

    public String getMovielink() {
        return movielink;
    }

    public String getMoviename() {
        return moviename;
    }

    public String getMovieposter() {
        return movieposter;
    }

    public float getMovierating() {
        return movierating;
    }

    public String getMovietrailer() {
        return movietrailer;
    }

    public int getMovieviews() {
        return movieviews;
    }

    public String getMovieyear() {
        return movieyear;
    }

    public String getNewseason() {
        return newseason;
    }

    /**
     * The only setter; every other field is written directly or by the parcel constructor.
     */
    public void setNewseason(String s) {
        newseason = s;
    }

    public int getRec_season() {
        return rec_season;
    }

    public Boolean getTV() {
        return isTV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in the Movie(Parcel) constructor.
        dest.writeString(this.moviebanner);
        dest.writeString(this.movieimdb);
        dest.writeString(this.movieyear);
        dest.writeString(this.movieduration);
        dest.writeString(this.movieinfo);
        dest.writeString(this.moviedesc);
        dest.writeString(this.movielink);
        dest.writeString(this.moviename);
        dest.writeString(this.movieposter);
        dest.writeString(this.movietrailer);
        dest.writeString(this.moviekey);
        dest.writeFloat(this.movierating);
        dest.writeLong(this.moviecurrentpostion);
        dest.writeString(this.newseason);
        dest.writeInt(this.rec_season);
        dest.writeInt(this.rec_ep);

    }

}
