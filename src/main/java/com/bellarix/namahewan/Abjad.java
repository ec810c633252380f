/*
 * Plain data holder for one row: an int abjadId, an abjad string and a namaHewan string, filled
 * either through the three-argument constructor or through the setters.
 */
package com.bellarix.namahewan;

public class Abjad {

    private int abjadId;
    private String abjad;
    private String namaHewan;

    public Abjad() {
    }

    public Abjad(int abjadId, String abjad, String namaHewan) {
        this.abjadId = abjadId;
        this.abjad = abjad;
        this.namaHewan = namaHewan;
    }

    public int getAbjadId() {
        return abjadId;
    }

    /**
     * Takes an Integer and unboxes it into the int field, so passing null throws
     * NullPointerException.
     */
    public void setAbjadId(Integer abjadId) {
        this.abjadId = abjadId;
    }

    public String getAbjad() {
        return abjad;
    }

    public void setAbjad(String abjad) {
        this.abjad = abjad;
    }

    public String getNamaHewan() {
        return namaHewan;
    }

    public void setNamaHewan(String namaHewan) {
        this.namaHewan = namaHewan;
    }
}
