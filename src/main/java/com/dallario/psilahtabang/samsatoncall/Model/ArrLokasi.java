/*
 * Gson wrapper whose "data" array becomes a list of Lokasi; the list stays null when the key is
 * absent.
 */
package com.dallario.psilahtabang.samsatoncall.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArrLokasi {

    @SerializedName("data")
    private List<Lokasi> locations;

    public List<Lokasi> getLocations(){
        return this.locations;
    }
}
