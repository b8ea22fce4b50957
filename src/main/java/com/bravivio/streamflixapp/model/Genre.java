/*
 * Plain holder for a genre's name and background value, filled through the two-argument
 * constructor and read through its getters.
 */
package com.bravivio.streamflixapp.model;

public class Genre {

    String genrebg;
    String genrename;

    public Genre() {
    }

    public Genre(String genrename, String genrebg) {
        this.genrename = genrename;
        this.genrebg = genrebg;
    }

    public String getGenrebg() {
        return genrebg;
    }

    public String getGenrename() {
        return genrename;
    }

}
